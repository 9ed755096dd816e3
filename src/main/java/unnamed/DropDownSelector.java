/*
 * Shows the primary selection of a SelectionModel inside a button and, on click, opens a
 * scrollable popup with one row per model item. Hovering over a row moves the model's secondary
 * cursor, and clicking a row commits the primary selection and closes the popup. The model reports
 * back through three listeners. Selection changes resync the secondary cursor and redraw the
 * button. List-data changes redraw the button and any open rows. Opening or closing the popup
 * toggles the button display's active state. These listeners are registered only by setModel, so
 * the default model has none attached.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DropDownSelector extends JComponent {

    private final JButton button = new JButton();
    private final JLabel iconLabel = new JLabel();

    /**
     * Placeholder model with secondary selection disabled, in use until setModel replaces it.
     */
    private SelectionModel model = new SelectionModel(false);
    private JPopupMenu popup;

    private final ListSelectionListener selectionListener;
    private final PopupListener popupListener = new PopupListener(this);
    private final ItemPanel display = new ItemPanel(false);
    /**
     * Rows of the current popup, in model index order. It starts empty so that indexAt and
     * refreshItems have nothing to walk before the first popup.
     */
    private ItemPanel[] items = new ItemPanel[] {};

    private ListDataListener modelListener;

    public DropDownSelector() {
        selectionListener = new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                reloadSelection();
            }
        };
        modelListener = new ModelListener(this);
        layoutComponents();
    }

    /**
     * Rejects a null model before any field changes. It then registers this component's listeners
     * on the new model and draws the model's primary descriptor.
     */
    public void setModel(SelectionModel model) {
        Assertions2.requireNonNull(model);
        this.model = model;
        this.model.addSelectionListener(selectionListener);
        this.model.addListDataListener(modelListener);
        updateDisplay();

    }

    public void showPopup() {
        // Closing any earlier popup first keeps a single popup and a single items array in play.
        hidePopup();
        final JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        // The handler sits on the row panel, so mouse points arrive in panel coordinates and
        // indexAt resolves them to rows.
        final MouseHandler l = new MouseHandler();
        panel.addMouseListener(l);
        panel.addMouseMotionListener(l);
        final int count = model.getItemCount();
        items = new ItemPanel[count];
        for (int i = 0; i < count; i++) {
            ResourceBundle info = model.getItemInfo(i);
            ItemPanel w = new ItemPanel(true);
            w.setActive(true);
            w.setInfo(info);
            // Each row takes this component's width, so the popup lines up under the button.
            w.setPreferredSize(new Dimension(getWidth(), w.getPreferredSize().height));
            panel.add(w, new GridBagConstraints(0, i, 1, 1, 1.0, 0, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            items[i] = w;
        }
        final JScrollPane pane = new JScrollPane(panel);
        pane.getVerticalScrollBar().setUnitIncrement(30);
        pane.setBorder(null);
        pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        this.popup = new JPopupMenu();
        popup.addPopupMenuListener(popupListener);
        // Popup height is the rows' height plus 10, capped at 400. For example, 12 rows of 40
        // pixels give min(400, 490) = 400, and the pane scrolls.
        popup.setPreferredSize(new Dimension(getWidth(), Math.min(400, panel.getPreferredSize().height + 10)));
        popup.add(pane);
        // Opening below the component fires popupMenuWillBecomeVisible, which deactivates the
        // button display.
        popup.show(this, 0, getHeight());
    }

    private void refreshItems() {
        // Only an open popup has rows to refresh. Each row reloads its info by index, and a
        // failure on one row is printed while the remaining rows continue.
        if (popup != null && popup.isVisible()) {
            for (int i = 0; i < items.length; i++) {
                try {
                    items[i].setInfo(model.getItemInfo(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            popup.repaint();
        }
    }

    public void hidePopup() {
        // Making the popup invisible fires the popup listener, which reactivates the display
        // before the reference is dropped.
        if (popup != null) {
            popup.setVisible(false);
            popup = null;
        }
    }

    /**
     * The tooltip is also set on the button, since the button covers the whole component and
     * receives the mouse.
     */
    public void setToolTipText(String text) {
        button.setToolTipText (text);
        super.setToolTipText(text);
    }

    /**
     * Enabled state is pushed to the button, the display and the arrow icon so that they grey out
     * together.
     */
    public void setEnabled(boolean enabled) {
        button.setEnabled(enabled);
        display.setEnabled(enabled);
        iconLabel.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    private void layoutComponents() {
        display.setOpaque(false);

        // The arrow icon is loaded from the class-path root.
        iconLabel.setIcon(new ImageIcon(getClass().getClassLoader().getResource("down16.gif")));
        final JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(display, BorderLayout.CENTER);
        panel.add(iconLabel, BorderLayout.EAST);
        final ButtonActionListener l = new ButtonActionListener(this);
        button.setMargin(new Insets(0, 0, 0, 0));
        button.addActionListener(l);
        button.setText("sdf");
        button.setLayout(new BorderLayout());
        button.add(panel, BorderLayout.CENTER);
        // The button fills the component, with the current item's display in its centre and the
        // arrow icon on its east side.
        setLayout(new BorderLayout());
        add(button, BorderLayout.CENTER);
    }

    private void updateDisplay() {
        // A null descriptor, meaning no primary index, leaves the previous display untouched.
        final ResourceBundle info = model.getPrimaryDescriptor();
        if (info != null) {
            display.setInfo(info);
        }
    }

    void handleAction(ActionEvent e) {
        // Only events from the button open the popup.
        if (e.getSource() == button) {
            showPopup();
        }
    }

    void reloadSelection() {
        // Realigns the secondary cursor with the newly selected item before the button is redrawn.
        model.refreshSecondary();
        updateDisplay();
    }

    void onModelChanged() {
        updateDisplay();
        refreshItems();
    }

    /**
     * Returns the first row whose bounds contain the point after it is passed through that row's
     * toLocal. Returns -1 when the point lies between or outside the rows.
     */
    private int indexAt(Point p) {
        for (int i = 0; i < items.length; i++) {
            ItemPanel w = items[i];
            Point q = w.toLocal(p);
            if (w.contains(q)) {
                return i;
            }
        }
        return -1;
    }

    void setDisplayActive(boolean b) {
        /* Called by the popup listener as the popup opens (false) or closes (true). */
        model.refreshSecondary();
        display.setActive(b);
        updateDisplay();
    }

    private class MouseHandler extends MouseAdapter implements MouseMotionListener {

        public void mouseClicked(MouseEvent e) {
            assert popup != null;
            Point p = e.getPoint();
            int index = indexAt(p);
            if (index != -1) {
                assert index >= 0 && index < items.length : index;
                // The popup closes before the selection is committed. The items array still holds
                // the rows, so labelAt can read the clicked one.
                hidePopup();
                String context = items[index].labelAt(p);
                // The label under the point is passed as the area, which SelectionCursor asserts
                // to be "primary" or "secondary".
                model.setPrimarySelection(index, context);
            }
        }

        /**
         * Dragging is ignored; only plain moves update the hovered row.
         */
        public void mouseDragged(MouseEvent e) {
        }

        public void mouseMoved(MouseEvent e) {
            Point p = e.getPoint();
            int index = indexAt(p);
            if (index != -1) {
                assert index >= 0 && index < items.length : index;
                String context = items[index].labelAt(p);
                // Hovering moves the secondary cursor. SelectionModel answers with a
                // contents-changed event, which redraws the open rows through onModelChanged.
                model.setSecondarySelection(index, context);
            }
        }

    }

}
