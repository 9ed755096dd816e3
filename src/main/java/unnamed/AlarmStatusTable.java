/*
 * Shows one read-only row per non-hidden port from the port service, with location, OK, status and
 * HTML description columns. start builds the rows. After that, port-service events rebuild the
 * descriptions, and channel-source events rebuild the OK and status columns along with the flag
 * isValid returns. The rows array shares its indexes with the table rows and stays null until
 * start runs, so the row-based methods need start first. Selection is single-row, and every
 * selection event fires an update.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class AlarmStatusTable extends BaseFrame implements PortStatus {
    /**
     * Placeholder for the status column, set by reload until the first channel event. It shows the
     * same Unknown label and description that refreshStatuses uses for a location with no channel
     * state.
     */
    private static final DescribedValue UNKNOWN_STATUS = new DescribedValue() {
        private final String label;

        private final String description;

        {
            if (null != null) {
                label = ((ComponentState) null).getLabel();
                description = ((ComponentState) null).getDescription();
            } else {
                label = "Unknown";
                description = "Status can not be determined";
            }
        }

        public String toString() {
            return label;
        }

        public String getDescription() {
            return description;
        }
    };

    /**
     * Is given a StatusGridModel, whose cells all report non-editable and whose reads come back to
     * this controller. It holds both the cell values and the selection.
     */
    private TableController controller = new TableController(new StatusGridModel());

    private final PortService portService;

    private final ChannelSource3 channelSource;

    private final HtmlBuilder descriptionBuilder = new HtmlBuilder();

    private boolean columnsInitialised = false;

    /**
     * Recomputed by every refreshStatuses pass. It is true when at least one row's channel state
     * is undetermined.
     */
    private boolean hasActiveAlarm = false;

    private PhysicalLocation[] rows = null;

    public AlarmStatusTable(String name, PortService portService, ChannelSource3 channelSource) {
        super(name);
        Assertions2.requireNonNull(portService, channelSource);
        this.portService = portService;
        this.channelSource = channelSource;
        addChild(this.portService);
        addChild(this.channelSource);
        addDependency(this.portService);
        addDependency(this.channelSource);

        // With single selection, getSelectedRow names the one row that isReady and useDetected act
        // on.
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getSelectionModel().addListSelectionListener(new SelectionListener());
    }

    public boolean isCellEditable(int anIndex) {
        return controller.isCellEditable(anIndex);
    }

    public Cell getCell(int anIndex) {
        return controller.getCell(anIndex);
    }

    public TableModel getTableModel() {
        return controller.getTableModel();
    }

    public ListSelectionModel getSelectionModel() {
        return controller.getSelectionModel();
    }

    /**
     * True only when the selected index lies within rows and that port is not active. A negative
     * index gives false.
     */
    public boolean isReady() {
        boolean result = false;
        int selection = controller.getSelectedRow();
        if ((selection >= 0) && (selection < rows.length)) {
            if (!portService.isActive(rows[selection])) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Resets the selected port under the same conditions isReady checks, and does nothing
     * otherwise.
     */
    public void useDetected() {
        int selection = controller.getSelectedRow();
        if ((selection >= 0) && (selection < rows.length)) {
            if (!portService.isActive(rows[selection])) {
                portService.reset(rows[selection]);
            }
        }
    }

    public boolean isReadyForAll() {
        boolean result = false;
        PhysicalLocation loc;
        for (int i = 0; i < rows.length; i++) {
            loc = rows[i];
            if (!portService.isActive(loc)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Resets every port that is not active, across all rows and not only the selection.
     */
    public void close() {
         for (int i = 0; i < rows.length; i++) {
             if (!portService.isActive(rows[i])) {
                 portService.reset(rows[i]);
             }
         }
    }

    public boolean isValid() {
        return hasActiveAlarm;
    }

    /**
     * The matching refresh updates the cells before the event is passed to the superclass. Events
     * from any other source are only passed on.
     */
    public void onEvent(EventAttributes anEvent) {
        if (anEvent.getSource() == portService) {
            refreshDescriptions();
        } else if (anEvent.getSource() == channelSource) {
            refreshStatuses();
        }
        super.onEvent(anEvent);
    }

    /**
     * Columns are created once, but rows are reloaded on every start, before the superclass start
     * runs.
     */
    public void start() {
        if (!columnsInitialised) {
            createColumns();
            columnsInitialised = true;
        }
        reload();
        super.start();
    }

    /**
     * Writes a row's new description only when it differs from the current text, so the controller
     * refreshes only if at least one row changed.
     */
    private void refreshDescriptions() {
        String description;
        boolean rowsInvalidated = false;

        for (int i = 0; i < rows.length; i++) {
            description = describe(i);

            if (!controller.getValueAt(i, 3).equals(description)) {
                controller.setValueAt(description, i, 3);
                rowsInvalidated = true;
            }
        }

        if (rowsInvalidated) {
            controller.refresh();
        }
    }

    /**
     * The undetermined test comes before isOk, so an undetermined state shows "-" and sets
     * hasActiveAlarm whatever isOk would say, while a missing state shows "?". Every row is
     * rewritten, then refresh and update always follow.
     */
    private void refreshStatuses() {
        hasActiveAlarm = false;
        for (int i = 0; i < rows.length; i++) {
            final ComponentState state = channelSource.findChannel(rows[i]);
            String event;

            if (state == null) {
                event = "?";
            } else if (state.isUndetermined()) {
                event = "-";
                hasActiveAlarm = true;
            } else if (state.isOk()) {
                event = "Yes";
            } else {
                event = "No";
            }

            DescribedValue status = new DescribedValue() {
                private final String label;

                private final String description;

                {
                    if (state != null) {
                        label = state.getLabel();
                        description = state.getDescription();
                    } else {
                        label = "Unknown";
                        description = "Status can not be determined";
                    }
                }

                public String toString() {
                    return label;
                }

                public String getDescription() {
                    return description;
                }
            };

            controller.setValueAt(event, i, 1);
            controller.setValueAt(status, i, 2);
        }

        controller.refresh();
        fireUpdate();
    }

    private void createColumns() {
        controller.addColumn("Location", false, null);
        controller.addColumn("OK", false, null);
        controller.addColumn("Status", false, null);
        controller.addColumn("Description", false, null);
    }

    /**
     * Keeps the previous selection only if it still fits the new row count, and otherwise selects
     * row 0. For example, with row 4 selected and a reload down to 3 rows, row 0 is selected.
     */
    private void reload() {
        int selection = controller.getSelectedRow();

        PhysicalLocation[] locations = portService.getPorts();
        List list = new ArrayList();
        for (int i = 0; i < locations.length; i++) {
            if (locations[i].getType() != Category.HIDDEN) {
                list.add(locations[i]);
            }
        }
        rows = (PhysicalLocation[]) list.toArray(new PhysicalLocation[list.size()]);

        controller.clearRows();
        String description;
        for (int i = 0; i < rows.length; i++) {
            description = describe(i);
            // The location cell holds a one-element array wrapping the location. The other cells
            // start as "-", the unknown placeholder and the description.
            controller.addRow(new Object[] { new PhysicalLocation[] { rows[i] }, "-", UNKNOWN_STATUS, description });
        }

        if (selection < 0 || selection >= getTableModel().getRowCount()) {
            controller.selectRow(0);
        } else {
            controller.selectRow(selection);
        }
    }

    /**
     * The detected line is the port info name, or "Empty" when there is none, with "Detected: " in
     * front unless the location is FIXED. An expected line is added only for a port that is not
     * active. For example, an inactive non-FIXED port with info A and status B gives "Detected:
     * A", a line break, then "Expected: B".
     */
    private String describe(int i) {
        String detected = textOf(portService.getPortInfo(rows[i]));
        String expected = null;
        if (!portService.isActive(rows[i])) {
            expected = textOf(portService.getPortStatus(rows[i]));
        }

        String expectedText = null;
        if (expected != null) {
            expectedText = HtmlBuilder.fontText("Expected: " + expected, true, false, 3);
        }
        if (!(rows[i].getType() == Category.FIXED)) {
            detected = new StringBuffer().append("Detected: ").append(detected).toString();
        }
        // One builder is shared by all calls, so it is cleared and a new document started each
        // time.
        descriptionBuilder.clear();
        descriptionBuilder.startDocument();
        if (expectedText == null) {
            descriptionBuilder.addCells(new String[] { HtmlBuilder.paragraphStart(),
                    HtmlBuilder.fontText(detected, expected != null, false, 3), HtmlBuilder.paragraphEnd() });
        } else {
            descriptionBuilder.addCells(new String[] { HtmlBuilder.paragraphStart(),
                    HtmlBuilder.fontText(detected, expected != null, false, 3), HtmlBuilder.lineBreak(), expectedText,
                    HtmlBuilder.paragraphEnd() });
        }
        descriptionBuilder.endDocument();

        return descriptionBuilder.toHtml();
    }

    private static String textOf(Definition definition) {
        String result;

        if (definition != null) {
            result = definition.getName();
        } else {
            result = "Empty";
        }

        return result;
    }

    private class StatusGridModel implements CellAccessor {
        public Object getValue(int rowIndex, int columnIndex) {
            return controller.getValueAt(rowIndex, columnIndex);
        }

        public void setValue(Object value, int rowIndex, int columnIndex) {
            assert false; // Aren't editable
        }

        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }
    }

    private class SelectionListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            fireUpdate();
        }
    }
}
