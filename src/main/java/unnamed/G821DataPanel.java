/*
 * Swing panel that shows G.821 results from a PRBS test as a headerless two-column table of nine
 * labelled rows, with a title above and a status line below. initComponents builds the model and
 * writes the row labels; setData formats a StatisticsCounters into the value column using the same
 * row indices. setData and setPatternLost both end in refreshStatus, which derives the status text
 * and icon from the pattern-loss flag and the stored counters. The same HTML tooltip is attached
 * to the title, the table and the status line.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.table.DefaultTableCellRenderer;

public class G821DataPanel extends JPanel {
    private final AutoSizeTable table = new AutoSizeTable();
    private RowTableModel model;
    private JLabel titleLabel = new JLabel("PRBS Test G.821 Data:");
    private JLabel statusLabel = new JLabel();
    /**
     * Together with data, this is the only input to refreshStatus; pattern loss takes priority
     * over errors.
     */
    private boolean patternLost = false;
    /**
     * Starts as a fresh counter object, so refreshStatus has something to read when setPatternLost
     * is called before any setData.
     */
    private StatisticsCounters data = new StatisticsCounters();

    public G821DataPanel() {
        initComponents();
        JScrollPane scrollPanel = new JScrollPane();
        scrollPanel.getViewport().setLayout(new GridBagLayout());
        // The viewport uses GridBagLayout with fill BOTH, anchored NORTHWEST (18), so the table
        // stays in the top-left corner instead of stretching to the viewport.
        scrollPanel.getViewport().add(table, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        setLayout(new GridBagLayout());
        titleLabel.setFont(MetalLookAndFeel.getUserTextFont());
        add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        // A 6-pixel top inset separates the table from the title, and the status label below it
        // from the table.
        add(scrollPanel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(6, 0, 0, 0), 0, 0));
        add(statusLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(6, 0, 0, 0), 0, 0));

        String htmlTip = DiagnosticHtml.diagnosticHtml(this);
        titleLabel.setToolTipText(htmlTip);
        table.setToolTipText(htmlTip);
        statusLabel.setToolTipText(htmlTip);
    }

    public void setData(StatisticsCounters data) {
        Assertions2.requireNonNull(data);
        // Row indices must match the labels set in initComponents; for example, row 0 receives
        // getTimeoutCount and is labelled "Elapsed Seconds".
        setRowValue(3, data.getIntegerFormat().format(data.getErrorCount()));
        setRowValue(4, data.getScientificFormat().format(data.getErrorRate()));
        setRowValue(5, data.getIntegerFormat().format(data.getPacketCount()));
        setRowValue(6, data.getScientificFormat().format(data.getAverageValue()));
        setRowValue(7, data.getIntegerFormat().format(data.getLostCount()));
        setRowValue(8, data.getScientificFormat().format(data.getPeakValue()));
        setRowValue(1, data.getIntegerFormat().format(data.getFrameCount()));
        setRowValue(2, data.getIntegerFormat().format(data.getSequenceTotal()));
        setRowValue(0, data.getIntegerFormat().format(data.getTimeoutCount()));
        // Stored before refreshStatus so the status line reflects these counters, not the previous
        // ones.
        this.data = data;
        refreshStatus();
    }

    public void setPatternLost(boolean lost) {
        patternLost = lost;
        refreshStatus();
    }

    private void initComponents() {
        model = new RowTableModel();
        model.addColumn("G.821 Data", false, false, null);
        model.addColumn("Values", false, false, null);
        // Creates all nine rows with empty cells first, because setCell writes into rows that must
        // already exist.
        model.addRows(9, new Object[]{ "", "" });
        setRowLabel(3, "Bit Errors");
        setRowLabel(4, "Bit Error Ratio");
        setRowLabel(5, "Errored Seconds");
        setRowLabel(6, "Errored Seconds Ratio");
        setRowLabel(7, "Severely Errored Seconds");
        setRowLabel(8, "Severely Errored Seconds Ratio");
        setRowLabel(1, "Available Seconds");
        setRowLabel(2, "Unavailable Seconds");
        setRowLabel(0, "Elapsed Seconds");
        table.setModel(model);
        table.setColumnPreferredWidth(0, 190);
        table.setColumnPreferredWidth(1, 70);
        // Without a header, the column names are not shown.
        table.setTableHeader(null);

        Color valueColor = ColorPalette.getColor("LiveDataValues");
        DefaultTableCellRenderer valueRenderer = new HighlightRenderer(ColorPalette.getColor("Highlight"), 3);
        // Alignment 4 is SwingConstants.RIGHT, so values are right-aligned; label cells keep the
        // default alignment and colour.
        valueRenderer.setHorizontalAlignment(4);
        valueRenderer.setForeground(valueColor);
        HighlightRenderer labelRenderer = new HighlightRenderer(ColorPalette.getColor("Highlight"), 3);
        table.getColumnModel().getColumn(0).setCellRenderer(labelRenderer);
        table.getColumnModel().getColumn(1).setCellRenderer(valueRenderer);
    }

    private void setRowLabel(int row, String label) {
        model.setCell(label, row, 0);
    }

    private void setRowValue(int row, Object value) {
        model.setCell(value, row, 1);
    }

    private void refreshStatus() {
        String statusText;

        String iconFile;

        // Precedence example: patternLost true with non-empty counters still shows "Pattern loss
        // detected"; with patternLost false, any non-empty counters show "Errors detected".
        if (patternLost) {
            statusText = "Pattern loss detected";
            iconFile = "cross32.gif";
        } else if (!data.isEmpty()) {
            statusText = "Errors detected";
            iconFile = "cross32.gif";
        } else {
            statusText = "OK";
            iconFile = "tick32.gif";
        }
        statusLabel.setText(statusText);
        // The icon is loaded again on every refresh, not cached.
        statusLabel.setIcon(IconLoader.loadIcon(this, iconFile));
    }
}
