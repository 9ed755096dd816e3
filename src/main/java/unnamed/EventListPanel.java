/*
 * Builds two sorted DataNode subsets over one EventSource. The main list is narrowed by a state
 * filter; the history list is narrowed by an OID filter taken from the entry picked in the main
 * list. Listeners added in start and removed in onStopped refresh each table model and its
 * selection when its subset changes. A change in the main selection updates currentRecord, points
 * the history filter at that entry, and fires an update. Both subsets share one RowComparator, so
 * sort column and direction are the same in both tables. Notifications can be batched, so several
 * changes fire a single update.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class EventListPanel extends BaseFrame implements ProjectConfig {
    private final DataNode mainSubset;
    private final DataNode historySubset;

    private final RowComparator sorter = new RowComparator("Sorter");
    private final OidFilter oidFilter = new OidFilter("EventOIDFilter");
    /**
     * isDirty tests for state 1, and setReadOnly(true) sets it; setReadOnly(false) sets state 0.
     */
    private final StateFilterType stateFilter = new StateFilterType("StateFilter");

    private final EventTableModel mainModel;
    private final EventTableModel historyModel;

    private final SelectionHolder selectionModel;
    private final SelectionHolder detailModel;

    private final ChangeListener2 mainListener;
    private final ChangeListener2 historyListener;
    private final ListSelectionListener selectionListener;

    private boolean enabled = true;

    /**
     * currentRecord is the last non-null entry picked in the main selection; it is kept when the
     * selection goes empty, and resetSelection reselects it. lastRecord is the last entry from
     * getModelType that selectLatest has handled.
     */
    private HistoryEntry currentRecord = null;
    private HistoryEntry lastRecord = null;

    /**
     * While batching is on, notifyChanged only counts calls; endBatch then fires at most one
     * update.
     */
    private boolean batching = false;
    private int pendingCount = 0;

    public EventListPanel(String name, EventSource events) {
        super(name);

        if (events == null) {
            throw new IllegalArgumentException();
        }

        mainListener = new SubsetListener(this);
        historyListener = new HistoryListener(this);
        selectionListener = new SelectionChangeListener(this);

        mainSubset = new DataNode(name + "MainSubset", events);
        historySubset = new DataNode(name + "HistorySubset", events);

        // Each subset gets the shared sorter plus its own filter as a child node.
        mainSubset.setComparator(sorter);
        mainSubset.addChildNode(stateFilter);

        historySubset.setComparator(sorter);
        historySubset.addChildNode(oidFilter);

        // The two anonymous models differ only in which subset supplies the rows. Sort queries and
        // changes go through the panel, so both tables report the same sort state.
        mainModel = new EventTableModel() {
            private final EventList events = mainSubset;

            {
                assert (events != null);
            }

            // Returns the table column of the current sort key, or -1 when the key is outside
            // 0..5.
            public int getRowLimit() {
                return EventListPanel.this.getSortOrderIndex();
            }

            public boolean isLoaded() {
                return EventListPanel.this.isSortAscending();
            }

            // The argument is a column index. A valid column becomes the new sort order; anything
            // outside 0..getColumnCount()-1 throws IndexOutOfBoundsException.
            public void selectRow(int column) {
                if (column >= 0 && column < getColumnCount()) {
                    EventListPanel.this.setSortOrder(column);
                }
                else {
                    throw new IndexOutOfBoundsException();
                }
            }

            public List getRows() {
                return events.getItems();
            }
        };

        historyModel = new EventTableModel() {
            private final EventList events = historySubset;

            {
                assert (events != null);
            }

            public int getRowLimit() {
                return EventListPanel.this.getSortOrderIndex();
            }

            public boolean isLoaded() {
                return EventListPanel.this.isSortAscending();
            }

            public void selectRow(int column) {
                if (column >= 0 && column < getColumnCount()) {
                    EventListPanel.this.setSortOrder(column);
                }
                else {
                    throw new IndexOutOfBoundsException();
                }
            }

            public List getRows() {
                return events.getItems();
            }
        };

        // Only the main selection has a listener. The history selection is driven from
        // updateCurrent and refreshHistory.
        selectionModel = new EventSelectionModel(this);
        detailModel = new DetailSelectionModel(this);

        selectionModel.addListSelectionListener(selectionListener);

        addDependency(mainSubset);
        addDependency(historySubset);
    }

    public boolean isDirty() {
        return stateFilter.getState() == 1;
    }

    public void setReadOnly(boolean value) {
        // Nothing happens, and no update fires, when the requested mode already matches.
        if (isDirty() != value) {
            // Batched so that the filter change, the selection of row 0 and notifyChanged produce
            // one update. Selection events raised inside the batch can also reach notifyChanged
            // through updateCurrent, and those are counted too.
            beginBatch();

            int newMode = 0;

            if (value) {
                newMode = 1;
            }

            stateFilter.setState(newMode);

            // selectIndex does nothing when the filtered list is empty.
            if (selectionModel.isSelectionEmpty()) {
                selectionModel.selectIndex(0);
            }

            notifyChanged();
            endBatch();
        }
    }

    public String getName8() {
        String result = null;

        if (currentRecord != null) {
            result = currentRecord.getDisplayName();
        }

        return result;
    }

    public boolean hasSelection() {
        return currentRecord != null;
    }

    /**
     * Builds an HTML table for currentRecord with rows for the name, the state and severity (code
     * and text), and notes. The notes row shows one icon with an empty note when there is no
     * alias, and another icon next to the alias otherwise. When there is no record, a fixed HTML
     * message is returned.
     */
    public String getFilePath() {
        String result = null;

        if (currentRecord != null) {
            String image;
            String note;

            if (currentRecord.getAlias() == null) {
                image = IconLoader.loadIcon(this, "state_null16.gif").getDescription();
                image = HtmlBuilder.imageTagFor(image);
                note = "";
            }
            else {
                image = IconLoader.loadIcon(this, "edit16.gif").getDescription();
                image = HtmlBuilder.imageTagFor(image);
                note = currentRecord.getAlias();
            }

            HtmlBuilder builder = new HtmlBuilder();

            builder.startDocument();
            builder.startTableWith("");
            builder.addRow(new String[] { HtmlBuilder.cell("Event name:"), HtmlBuilder.emptyCell(),
                    HtmlBuilder.cell(currentRecord.getName()) });
            builder.addRow(new String[] { HtmlBuilder.cell("State:"),
                    HtmlBuilder.cell(HtmlBuilder.hexByte(currentRecord.getState().getCode())),
                    HtmlBuilder.cell(currentRecord.getState().getText()) });
            builder.addRow(new String[] { HtmlBuilder.cell("Severity:"),
                    HtmlBuilder.cell(HtmlBuilder.hexByte(currentRecord.getStatus().getCode())),
                    HtmlBuilder.cell(currentRecord.getStatus().getText()) });
            builder.addRow(new String[] { HtmlBuilder.cell("Notes:"), HtmlBuilder.cell(image),
                    HtmlBuilder.cell(note) });
            builder.endTable();
            builder.endDocument();

            result = builder.toHtml();
        }

        if (result == null) {
            result = "<html><body><font face=\"Arial, Helvetica, sans-serif\" size=\"3\">Help is not available for this event.</font></body></html>";
        }

        return result;
    }

    /**
     * Writes the main subset's rows to target as CSV, in their current sorted and filtered order,
     * one line per entry. The columns are category label, state, status, display name, timestamp
     * formatted in the entry's own time zone, and the alias or an empty string. After the file is
     * saved, its directory becomes the export directory and an update fires.
     */
    public void load(File target) throws IOException {
        Assertions2.requireNonNull(target);

        CsvWriter csv = new CsvWriter();
        List events = mainSubset.getItems();

        HistoryEntry ent;

        for (int i = 0; i < events.size(); i++) {
            ent = (HistoryEntry) events.get(i);

            csv.addRow(new Object[] { ent.getCategory().getSettings().getLabel(), ent.getState(), ent.getStatus(),
                    ent.getDisplayName(),
                    DateFormatter.format(ent.getTimestamp().getDate(), "EE dd-MMM-yyyy  HH:mm:ss (z)",
                            ent.getTimestamp().getTimeZone(), false),
                    (ent.hasAlias()) ? ent.getAlias() : "" });
        }

        csv.save(target);
        FileUtils.setExportDirectory(target);

        fireUpdate();
    }

    /**
     * enabled also decides whether refreshMain auto-selects the latest entry. An update fires only
     * when the value changes.
     */
    public void setVisible(boolean value) {
        if (enabled != value) {
            enabled = value;
            notifyChanged();
        }
    }

    public boolean hasLength() {
        return enabled;
    }

    public EventTableModel3 getStartPoint() {
        return mainModel;
    }

    public EventTableModel3 getEndPoint() {
        return historyModel;
    }

    public ListSelectionModel getRowSelection() {
        return selectionModel;
    }

    public ListSelectionModel getHistoryRowSelection() {
        return detailModel;
    }

    /**
     * Listeners are attached before super.start() and the first refreshMain. onStopped runs in the
     * reverse order, detaching them before super.onStopped().
     */
    public void start() {
        mainSubset.addListener(mainListener);
        historySubset.addListener(historyListener);

        super.start();
        refreshMain();
    }

    public void onStopped() {
        mainSubset.removeListener(mainListener);
        historySubset.removeListener(historyListener);

        super.onStopped();
    }

    /**
     * After the table reloads, the latest entry is auto-selected when enabled and new. Otherwise
     * currentRecord is reselected, and the selection is cleared if that record is no longer in the
     * list.
     */
    private void refreshMain() {
        mainModel.fireTableDataChanged();

        boolean selected = false;

        if (enabled) {
            selected = selectLatest();
        }

        if (!selected) {
            selectionModel.resetSelection();
        }
    }

    private void refreshHistory() {
        historyModel.fireTableDataChanged();
        detailModel.resetSelection();
    }

    /**
     * An empty selection is ignored, so currentRecord keeps the last picked entry. The history
     * filter and detail selection are refreshed on every call, but an update fires only when the
     * entry differs, by equals, from the previous one.
     */
    private void updateCurrent() {
        HistoryEntry current = selectionModel.getSelectedEntry();

        if (current != null) {
            boolean slaveChanged = false;

            if (currentRecord == null || !currentRecord.equals(current)) {
                slaveChanged = true;
            }

            currentRecord = current;
            oidFilter.setOid(current.getVersion());
            detailModel.setEntry(current);

            if (slaveChanged) {
                notifyChanged();
            }
        }
    }

    // Maps a table column index to the sorter's column key.
    private void setSortOrder(int columnIndex) {
        int oldSortColumn;

        switch (columnIndex) {
        case 0:
            oldSortColumn = 0;
            break;

        case 1:
            oldSortColumn = 2;
            break;

        case 2:
            oldSortColumn = 1;
            break;

        case 3:
            oldSortColumn = 5;
            break;

        case 4:
            oldSortColumn = 3;
            break;

        case 5:
            oldSortColumn = 4;
            break;

        default:
            oldSortColumn = 4;
        }

        // Clicking the column that is already sorted flips the flag; a different column starts
        // with false. Example: the sorter is on key 2 and ascending, and table column 1 maps to
        // key 2, so setSort(2, false) is called.
        boolean sortEvent = false;

        if (sorter.getSortColumn() == oldSortColumn) {
            sortEvent = !sorter.isAscending();
        }

        sorter.setSort(oldSortColumn, sortEvent);
    }

    /**
     * Returns the opposite of sorter.isAscending(); the table models expose this as isLoaded.
     */
    private boolean isSortAscending() {
        if (sorter.isAscending()) {
            return false;
        }

        return true;
    }

    // Maps the sorter's column key back to the table column index.
    private int getSortOrderIndex() {
        // Example: key 5 maps back to column 3, the reverse of setSortOrder(3), which maps column
        // 3 to key 5.
        int columnIndex = -1;

        switch (sorter.getSortColumn()) {
        case 0:
            columnIndex = 0;
            break;

        case 1:
            columnIndex = 2;
            break;

        case 2:
            columnIndex = 1;
            break;

        case 3:
            columnIndex = 4;
            break;

        case 4:
            columnIndex = 5;
            break;

        case 5:
            columnIndex = 3;
            break;
        }

        return columnIndex;
    }

    /**
     * Selects mainSubset.getModelType() only the first time that exact instance is seen, compared
     * by identity. lastRecord is updated even when the entry is filtered out, so that entry is not
     * tried again later.
     */
    private boolean selectLatest() {
        boolean selected = false;

        HistoryEntry ent = mainSubset.getModelType();

        if (ent != null) {
            if (lastRecord != ent) {
                lastRecord = ent;

                if (mainSubset.getItems().contains(ent)) {
                    selectionModel.selectEntry(lastRecord, true);
                    selected = true;
                }
            }
        }

        return selected;
    }

    private void notifyChanged() {
        if (batching) {
            pendingCount++;
        }
        else {
            fireUpdate();
        }
    }

    private void beginBatch() {
        assert (!batching);
        assert (pendingCount == 0);

        batching = true;
        pendingCount = 0;
    }

    /**
     * batching is cleared before notifyChanged, so the one deferred update really fires; the count
     * is reset afterwards.
     */
    private void endBatch() {
        assert (batching);

        batching = false;

        if (pendingCount > 0) {
            notifyChanged();
        }

        pendingCount = 0;
    }

    private static class SubsetListener implements ChangeListener2 {
        private final EventListPanel panel;

        SubsetListener(EventListPanel panel) {
            this.panel = panel;
        }

        public void onChange(EventAttributes event) {
            panel.refreshMain();
        }
    }

    private static class HistoryListener implements ChangeListener2 {
        private final EventListPanel panel;

        HistoryListener(EventListPanel panel) {
            this.panel = panel;
        }

        public void onChange(EventAttributes event) {
            panel.refreshHistory();
        }
    }

    private static class SelectionChangeListener implements ListSelectionListener {
        private final EventListPanel panel;

        SelectionChangeListener(EventListPanel panel) {
            this.panel = panel;
        }

        /**
         * Adjusting events are skipped, so updateCurrent runs once per finished selection change.
         */
        public void valueChanged(ListSelectionEvent event) {
            if (!event.getValueIsAdjusting()) {
                panel.updateCurrent();
            }
        }
    }

    /** Single selection over the rows of one subset, by history entry. */
    private abstract static class SelectionHolder extends DefaultListSelectionModel {
        final EventListPanel panel;

        SelectionHolder(EventListPanel panel) {
            this.panel = panel;
            setSelectionMode(SINGLE_SELECTION);
        }

        abstract List rows();

        /**
         * Returns null for no selection, and also for an index left over after the rows shrank.
         */
        HistoryEntry getSelectedEntry() {
            int index = getMinSelectionIndex();
            return index >= 0 && index < rows().size() ? (HistoryEntry) rows().get(index) : null;
        }

        void selectIndex(int index) {
            if (index >= 0 && index < rows().size()) {
                setSelectionInterval(index, index);
            }
        }

        /**
         * An entry missing from rows clears the selection. With force, the interval is set even
         * when that index is already the minimum selected index.
         */
        void selectEntry(HistoryEntry entry, boolean force) {
            int index = rows().indexOf(entry);
            if (index < 0) {
                clearSelection();
            } else if (force || getMinSelectionIndex() != index) {
                setSelectionInterval(index, index);
            }
        }

        void setEntry(HistoryEntry entry) {
            selectEntry(entry, false);
        }

        /**
         * Reselects the panel's currentRecord in this model's rows; a null or missing record
         * clears the selection.
         */
        void resetSelection() {
            selectEntry(panel.currentRecord, true);
        }
    }

    private static class EventSelectionModel extends SelectionHolder {
        EventSelectionModel(EventListPanel panel) {
            super(panel);
        }

        List rows() {
            return panel.mainSubset.getItems();
        }
    }

    private static class DetailSelectionModel extends SelectionHolder {
        DetailSelectionModel(EventListPanel panel) {
            super(panel);
        }

        List rows() {
            return panel.historySubset.getItems();
        }
    }
}
