/*
 * Shows rows from an event table model in a scrollable SortedTable, with icon renderers for state
 * and severity, an edit marker column and a highlight renderer elsewhere. The constructor creates
 * the renderers and lays out the table. setModels must be called afterwards with non-null models:
 * it installs them, attaches the renderers and column widths, and registers listeners. A model
 * change repaints the table header. A selection change scrolls the first selected row into view.
 * The public static forward methods let the listener classes reach the private handlers.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;

public class SortedTablePanel extends JPanel
{
    /**
     * model and selectionModel stay null until setModels succeeds; the handlers read
     * selectionModel, so they assume setModels has already run.
     */
    private EventTableModel3 model;
    private ListSelectionModel selectionModel;
    private final ScrollPane scrollPane;
    private final SortedTable table;
    private HighlightRenderer highlightRenderer;
    private IconCellRenderer stateLegend;
    private IconCellRenderer severityLegend;
    private HighlightRenderer auxRenderer;
    private EditRenderer editRenderer;

    public SortedTablePanel()
    {
        model = null;
        selectionModel = null;
        scrollPane = new ScrollPane();
        table = new SortedTable();
        highlightRenderer = null;
        stateLegend = null;
        severityLegend = null;
        auxRenderer = null;
        editRenderer = null;
        createRenderers();
        configureTable();
    }

    public void setModels(EventTableModel3 tableModel, ListSelectionModel aSelectionModel)
    {
        // Either null argument is rejected before any field or table state changes.
        if(tableModel == null || aSelectionModel == null)
        {
            throw new IllegalArgumentException();
        } else
        {
            model = tableModel;
            selectionModel = aSelectionModel;
            table.setModel(model);
            table.setSelectionModel(selectionModel);
            // Renderers and widths are attached by column index 0 to 5, so this runs only after
            // the model is on the table.
            configureColumnModel();
            // Each listener is given this panel, and a new pair is registered on every call.
            model.addTableModelListener(new TableListener(this));
            selectionModel.addListSelectionListener(new SelectionListener2(this));
            return;
        }
    }

    private void onTableModelChanged(TableModelEvent tableModelEvent)
    {
        table.getTableHeader().repaint();
    }

    private void onSelectionChanged(ListSelectionEvent e)
    {
        // getMinSelectionIndex returns -1 for an empty selection, so clearing the selection does
        // not scroll; with rows 4 and 7 selected, idx is 4 and row 4's first cell is brought into
        // view.
        int idx = selectionModel.getMinSelectionIndex();
        if(idx != -1)
        {
            Rectangle rect = table.getCellRect(idx, 0, false);
            if(rect != null)
                table.scrollRectToVisible(rect);
        }
    }

    public void setName(String name)
    {
        super.setName(name);
        // A panel named "events" gives its table the name "eventsSortedTable".
        table.setName((new StringBuffer()).append(name).append("SortedTable").toString());
    }

    /**
     * super.setEnabled is not called, so only the scroll pane and table change state, not the
     * panel itself.
     */
    public void setEnabled(boolean enabled)
    {
        scrollPane.setEnabled(enabled);
        table.setEnabled(enabled);
    }

    private void configureTable()
    {
        table.changeSelection(0, 0, false, false);
        table.setAutoscrolls(true);
        table.setIntercellSpacing(new Dimension(0, 0));
        // Preferred visible area is 500 by 70 pixels before the layout resizes it.
        table.setPreferredScrollableViewportSize(new Dimension(500, 70));
        table.setShowHorizontalLines(false);
        table.setShowVerticalLines(false);
        table.setCellSelectionEnabled(false);
        table.setRowSelectionAllowed(true);
        table.setColumnSelectionAllowed(false);
        scrollPane.setVerticalScrollBarPolicy(22);
        // The white viewport background shows below the last row when the rows don't fill the
        // view.
        scrollPane.getViewport().setBackground(ColorPalette.getColor("White"));
        scrollPane.getViewport().add(table, null);
        setLayout(new BorderLayout());
        add(scrollPane, "Center");
    }

    private void createRenderers()
    {
        // Runs before configureTable and before any model exists, so the renderers are held in
        // fields until configureColumnModel attaches them; each one shares the palette's Highlight
        // colour.
        highlightRenderer = new HighlightRenderer(ColorPalette.getColor("Highlight"), 3);
        severityLegend = new IconCellRenderer();
        severityLegend.addEntry(AlarmSeverity.CRITICAL, IconLoader.loadIcon(this, "event_critical16.gif"), "Critical event");
        severityLegend.addEntry(AlarmSeverity.MAJOR, IconLoader.loadIcon(this, "event_major16.gif"), "Major event");
        severityLegend.addEntry(AlarmSeverity.MINOR, IconLoader.loadIcon(this, "event_minor16.gif"), "Minor event");
        severityLegend.addEntry(AlarmSeverity.WARNING, IconLoader.loadIcon(this, "event_warning16.gif"), "Warning event");
        severityLegend.addEntry(AlarmSeverity.INFO, IconLoader.loadIcon(this, "event_information16.gif"), "Informational event");
        severityLegend.addEntry(AlarmSeverity.CLEARED, IconLoader.loadIcon(this, "event_cleared16.gif"), "Cleared event");
        severityLegend.addEntry(AlarmSeverity.INDETERMINATE, IconLoader.loadIcon(this, "event_indetermined16.gif"), "Indeterminate event severity");
        severityLegend.setHighlightColor(ColorPalette.getColor("Highlight"));
        severityLegend.growToFit(3);
        stateLegend = new IconCellRenderer();
        stateLegend.addEntry(EventState.RAISING_AND_ACTIVE, IconLoader.loadIcon(this, "state_active16.gif"), "Event is active");
        stateLegend.addEntry(EventState.CLEARING, IconLoader.loadIcon(this, "state_lowered16.gif"), "Event was lowered");
        stateLegend.addEntry(EventState.RAISING, IconLoader.loadIcon(this, "state_raised16.gif"), "Event was raised");
        // The NONE state has an icon but a null description.
        stateLegend.addEntry(EventState.NONE, IconLoader.loadIcon(this, "state_null16.gif"), null);
        stateLegend.setHighlightColor(ColorPalette.getColor("Highlight"));
        stateLegend.growToFit(3);
        editRenderer = new EditRenderer();
        editRenderer.setEditIcon(IconLoader.loadIcon(this, "edit16.gif"));
        // The edit renderer's state icon is the same image used for EventState.NONE.
        editRenderer.setStateIcon(IconLoader.loadIcon(this, "state_null16.gif"));
        editRenderer.setHighlightColor(ColorPalette.getColor("Highlight"));
        editRenderer.growToFit(3);
        // The field is typed HighlightRenderer but holds an AckRenderer, so AckRenderer must be a
        // subtype of it.
        auxRenderer = new AckRenderer(null);
        auxRenderer.setHighlightColor(ColorPalette.getColor("Highlight"));
        auxRenderer.growToFit(3);
    }

    private void configureColumnModel()
    {
        // Object-typed cells, including columns 0 and 4 that get no renderer of their own, use the
        // highlight renderer; objectClass caches the lookup after the first call.
        table.setDefaultRenderer(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass, highlightRenderer);
        table.fitColumnWidth(0, 0, 12, true);
        table.setColumnRenderer(1, stateLegend);
        table.fitColumnWidth(1, 0, 0, false);
        table.setColumnRenderer(2, severityLegend);
        table.fitColumnWidth(2, 0, 0, false);
        // Column 5 gets a renderer but no width fitting. Column 0 is sized twice: first by
        // fitColumnWidth, then finally by fitColumnToContent.
        table.setColumnRenderer(5, auxRenderer);
        table.setColumnRenderer(3, editRenderer);
        table.fitColumnWidth(3, 0, 0, false);
        table.setRowHeight(20);
        table.fitColumnToContent(0, 100, 10, true, false);
    }

    // Called by the table model and selection listener classes.
    public static void forwardTableModelChanged(SortedTablePanel panel, TableModelEvent event)
    {
        panel.onTableModelChanged(event);
    }

    public static void forwardSelectionChanged(SortedTablePanel panel, ListSelectionEvent event)
    {
        panel.onSelectionChanged(event);
    }

    /**
     * Turns a missing class into NoClassDefFoundError and passes any Throwable on unwrapped, in
     * the same way as MainSlotLabeler.
     */
    public static Class classForName(String name)
    {
        try
        {
            try
            {
                return Class.forName(name);
            }
            catch(ClassNotFoundException ex)
            {
                throw new NoClassDefFoundError().initCause(ex);
            }
        }
        catch(Throwable thrown)
        {
            throw rethrowUnchecked(thrown);
        }
    }

    @SuppressWarnings({"unchecked"})
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T
    {
      throw (T) throwable;
    }
    /**
     * Stays null until the first setModels call fills it.
     */
    public static Class objectClass;


}
