package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The whole history as one strip, a mark per bucket with errors; the mouse
 * selects the report range (mode 1 also outlines the detail window).
 */
public class TimelineView extends JComponent {

    private final EventListenerList listeners = new EventListenerList();
    private RangeView model = null;
    private ListSelectionModel selection = null;
    private RangeController controller = null;
    private int mode = 1;
    private boolean fineResolution = true;
    private int anchor = -1;

    public TimelineView() {
        setMinimumSize(new Dimension(100, 40));
        setPreferredSize(getMinimumSize());
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                anchor = indexAt(e.getX());
                select(anchor);
            }

            public void mouseDragged(MouseEvent e) {
                select(indexAt(e.getX()));
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    public void setData(RangeView model, ListSelectionModel selection, RangeController controller) {
        this.model = model;
        this.selection = selection;
        this.controller = controller;
        repaint();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFineResolution(boolean fine) {
        fineResolution = fine;
        repaint();
    }

    public void addSelectionListener(ListSelectionListener listener) {
        listeners.add(ListSelectionListener.class, listener);
    }

    private int count() {
        return model == null ? 0 : Math.max(1, model.getColumnCount());
    }

    private int indexAt(int x) {
        return Math.max(0, Math.min(count() - 1, x * count() / Math.max(1, getWidth())));
    }

    private void select(int index) {
        if (selection == null || anchor < 0)
            return;
        selection.setSelectionInterval(Math.min(anchor, index), Math.max(anchor, index));
        ListSelectionEvent event = new ListSelectionEvent(this, index, index, false);
        Object[] list = listeners.getListenerList();
        for (int i = list.length - 2; i >= 0; i -= 2)
            ((ListSelectionListener) list[i + 1]).valueChanged(event);
        repaint();
    }

    protected void paintComponent(Graphics g) {
        if (model == null)
            return;
        int n = count();
        int width = getWidth();
        int height = getHeight();
        for (int i = 0; i < n; i++) {
            int x0 = i * width / n;
            int x1 = Math.max(x0 + 1, (i + 1) * width / n);
            if (selection != null && selection.isSelectedIndex(i)) {
                g.setColor(ColorPalette.getColor("Highlight"));
                g.fillRect(x0, 0, x1 - x0, height);
            }
            DateRange range = RangeState.rowData(model, i);
            if (range != null) {
                SecondStats stats = (SecondStats) range.getValue("es");
                g.setColor(stats != null && stats.getErroredSeconds() > 0 ? Color.red : Color.green.darker());
                g.fillRect(x0, height / 2, x1 - x0, fineResolution ? height / 2 : height / 3);
            }
        }
        if (mode == 1 && controller != null) {
            int start = controller.getScrollModel().getValue();
            int extent = controller.getScrollModel().getExtent();
            g.setColor(Color.black);
            g.drawRect(start * width / n, 0, Math.max(1, extent * width / n) - 1, height - 1);
        }
    }
}
