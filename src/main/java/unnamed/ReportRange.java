package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Draws one cell of the detail table: the part of its bucket's period that
 * the row's category fills, the RSL graph for RSL rows.
 */
public class ReportRange extends JPanel implements TableCellRenderer {

    private final RangeController controller;
    private final boolean highlightSelection;
    private final RslDisplay rslDisplay = new RslDisplay();
    private double level = 0.0;

    public ReportRange(RangeController controller, boolean highlightSelection) {
        this.controller = controller;
        this.highlightSelection = highlightSelection;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        DateRange range = (DateRange) value;
        String key = controller.getRowData(row).getKey();
        boolean selected = highlightSelection && isSelected;
        setBackground(selected ? ColorPalette.getColor("Highlight") : table.getBackground());
        level = 0.0;
        if (range == null)
            return this;
        Object data = range.getValue(key);
        if (data instanceof ClampedRange) {
            rslDisplay.setDataModel(range);
            GraphPanel graph = rslDisplay.getRslGraph(key);
            graph.setHighlighted(selected);
            return graph;
        }
        if (data instanceof SecondStats) {
            SecondStats stats = (SecondStats) data;
            if (stats.getElapsedSeconds() > 0)
                level = Math.min(1.0, stats.getCount(key) / (double) stats.getElapsedSeconds());
        } else if (data instanceof EventList2) {
            level = ((EventList2) data).getEvents().isEmpty() ? 0.0 : 1.0;
        } else if (data instanceof ConfigChangeList) {
            level = ((ConfigChangeList) data).getChangeCount() == 0 ? 0.0 : 1.0;
        }
        return this;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (level > 0.0) {
            int height = Math.max(1, (int) (level * getHeight()));
            g.setColor(Color.red);
            g.fillRect(0, getHeight() - height, getWidth(), height);
        }
    }
}
