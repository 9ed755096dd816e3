package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * System Summary page: the terminal's plug-ins with their problems and the
 * severity of their active alarms.
 */
public class TerminalSummaryPanel extends ConfigPanel {
    private static final ModelKey summaryKey =
        new ModelKey(ModelName.problemSummaryViewModel, ProtectionRole.TERMINAL);

    private final JTable table = new JTable();

    private final IconCellRenderer severityRenderer = new IconCellRenderer();

    private final IconCellRenderer okRenderer = new IconCellRenderer();

    private EventHandler summary;

    public TerminalSummaryPanel() {
        okRenderer.addEntry(Boolean.TRUE, IconLoader.loadIcon(this, "event_cleared16.gif"), "OK");
        severityRenderer.addEntry(AlarmSeverity.CRITICAL, IconLoader.loadIcon(this, "event_critical16.gif"), "Critical");
        severityRenderer.addEntry(AlarmSeverity.MAJOR, IconLoader.loadIcon(this, "event_major16.gif"), "Major");
        severityRenderer.addEntry(AlarmSeverity.MINOR, IconLoader.loadIcon(this, "event_minor16.gif"), "Minor");
        severityRenderer.addEntry(AlarmSeverity.WARNING, IconLoader.loadIcon(this, "event_warning16.gif"), "Warning");
        severityRenderer.addEntry(AlarmSeverity.INFO, IconLoader.loadIcon(this, "event_information16.gif"), "Informational");
        severityRenderer.addEntry(AlarmSeverity.INDETERMINATE, IconLoader.loadIcon(this, "event_indetermined16.gif"), "Indeterminate");
        JLabel label = new JLabel("Terminal plug-ins and their problems:");
        label.setLabelFor(table);
        table.getTableHeader().setReorderingAllowed(false);
        table.setName("SystemSummaryTable");
        ScrollPane scroller = new ScrollPane();
        scroller.getViewport().add(table);
        setLayout(new BorderLayout(0, 6));
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        add(label, BorderLayout.NORTH);
        add(scroller, BorderLayout.CENTER);
    }

    public ModelKey[] getKeys() {
        return new ModelKey[] {summaryKey};
    }

    public void bind(BindingContext context) {
        summary = (EventHandler) context.get(summaryKey);
        bindContext(context);
    }

    public void onChange(EventSource2 source, EventAttributes attributes) {
        if (source == summary && summary.hasListeners2() && table.getModel() != summary.getTableModel()) {
            table.setModel(summary.getTableModel());
            table.setSelectionModel(summary.getSelectionModel());
            table.getColumnModel().getColumn(0).setCellRenderer(new EnumerationSetRenderer(new Dimension(16, 16), 1, 1, 1, 2, 0, 1));
            table.getColumnModel().getColumn(3).setCellRenderer(okRenderer);
            table.getColumnModel().getColumn(4).setCellRenderer(severityRenderer);
            table.getColumnModel().getColumn(5).setCellRenderer(new EnumerationSetRenderer(new Dimension(16, 16), 7, 1, 1, 2, 0, 1));
            table.getColumnModel().getColumn(6).setCellRenderer(new LinkPhysicalLocationsRenderer());
        }
        table.repaint();
    }
}
