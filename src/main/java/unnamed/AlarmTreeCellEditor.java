/*
 * Edits alarm nodes in a JTree by showing each one as a label whose LED icon and tooltip reflect
 * three things: whether the alarm is selected, whether it is active, and whether alarm status is
 * available at all. Asking for the editor component flips the node's selection. Every later click
 * on that label flips it again and repaints the icon through the static helpers. The other
 * TreeCellEditor methods keep no state: editing may always start and stop, no value is returned,
 * and listeners are dropped.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.tree.TreeCellEditor;

public class AlarmTreeCellEditor implements TreeCellEditor {
    /**
     * The six icons start empty and are filled together by loadIcons the first time an alarm node
     * is edited.
     */
    private Icon unavailableSelectedIcon = null;
    private Icon activeSelectedIcon = null;
    private Icon inactiveSelectedIcon = null;
    private Icon inactiveUnselectedIcon;
    private Icon activeUnselectedIcon;
    private Icon unavailableUnselectedIcon;
    /**
     * Fixed at construction; when false, the unavailable icons are chosen whatever the node's
     * active flag says.
     */
    private final boolean statusAvailable;
    /**
     * Replaced by a fresh label on every editor request, and updateIcon always paints this current
     * label, even when the click came from an older one.
     */
    private JLabel label;
    /**
     * Node being edited; it must be assigned before toggleSelection and updateIcon, since both
     * read it.
     */
    private AlarmNode alarm;

    public AlarmTreeCellEditor(boolean z) {
        this.statusAvailable = z;
    }

    @Override
    public Component getTreeCellEditorComponent(JTree jTree, Object obj, boolean z, boolean z2, boolean z3, int i) {
        // A new label is built on every call, so a value that is not an AlarmNode gets a blank
        // label in the tree's font.
        this.label = new JLabel();
        this.label.setFont(jTree.getFont());
        if (obj instanceof AlarmNode) {
            // The icons must exist before updateIcon, at the end of this branch, picks one.
            loadIcons();
            this.alarm = (AlarmNode) obj;
            // Requesting the editor itself flips selection, so starting an edit on an unselected
            // alarm leaves it selected before the icon is chosen.
            toggleSelection();
            this.label.setText(this.alarm.getLabel());
            // Clicks toggle and repaint through the static helpers, which reach the enclosing
            // editor's private methods.
            this.label.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent mouseEvent) {
                    AlarmTreeCellEditor.toggleSelectionOf(AlarmTreeCellEditor.this);
                    AlarmTreeCellEditor.updateIconOf(AlarmTreeCellEditor.this);
                }
            });
            updateIcon();
        }
        return this.label;
    }

    private void toggleSelection() {
        this.alarm.setSelected(!this.alarm.isSelected());
    }

    /**
     * Selection picks the icon family, and status availability is checked before the active flag.
     * For example, a selected alarm with status available and isActive false gets
     * inactiveSelectedIcon and its tooltip. With status unavailable, the active flag is ignored.
     */
    private void updateIcon() {
        if (this.alarm.isSelected()) {
            if (!this.statusAvailable) {
                this.label.setIcon(this.unavailableSelectedIcon);
                this.label.setToolTipText("Alarm is selected (alarm status is unavailable)");
            } else if (this.alarm.isActive()) {
                this.label.setIcon(this.activeSelectedIcon);
                this.label.setToolTipText("Alarm is selected (alarm is currently active)");
            } else {
                this.label.setIcon(this.inactiveSelectedIcon);
                this.label.setToolTipText("Alarm is selected (alarm is currently inactive)");
            }
        } else if (!this.statusAvailable) {
            this.label.setIcon(this.unavailableUnselectedIcon);
            this.label.setToolTipText("Alarm is not selected (alarm status is unavailable)");
        } else if (this.alarm.isActive()) {
            this.label.setIcon(this.activeUnselectedIcon);
            this.label.setToolTipText("Alarm is not selected (alarm is currently active)");
        } else {
            this.label.setIcon(this.inactiveUnselectedIcon);
            this.label.setToolTipText("Alarm is not selected (alarm is currently inactive)");
        }
    }

    @Override
    public void cancelCellEditing() {
    }

    @Override
    public boolean stopCellEditing() {
        return true;
    }

    @Override
    public Object getCellEditorValue() {
        return null;
    }

    @Override
    public boolean isCellEditable(EventObject eventObject) {
        return true;
    }

    @Override
    public boolean shouldSelectCell(EventObject eventObject) {
        return true;
    }

    /**
     * Listeners are discarded, so this editor never tells the tree that editing stopped or was
     * cancelled.
     */
    @Override
    public void addCellEditorListener(CellEditorListener cellEditorListener) {
    }

    @Override
    public void removeCellEditorListener(CellEditorListener cellEditorListener) {
    }

    /**
     * Reloads all six icons if any of them is null, using this class's loader to find the images.
     * Once loaded, each field holds a new ImageIcon, so later calls skip the reload.
     */
    public void loadIcons() {
        if (this.activeUnselectedIcon == null || this.inactiveUnselectedIcon == null || this.activeSelectedIcon == null || this.inactiveSelectedIcon == null || this.unavailableUnselectedIcon == null || this.unavailableSelectedIcon == null) {
            ClassLoader classLoader = getClass().getClassLoader();
            this.unavailableUnselectedIcon = new ImageIcon(classLoader.getResource("led_unavailable_unselected.gif"));
            this.unavailableSelectedIcon = new ImageIcon(classLoader.getResource("led_unavailable_selected.gif"));
            this.activeUnselectedIcon = new ImageIcon(classLoader.getResource("led_active_unselected.gif"));
            this.activeSelectedIcon = new ImageIcon(classLoader.getResource("led_active_selected.gif"));
            this.inactiveUnselectedIcon = new ImageIcon(classLoader.getResource("led_inactive_unselected.gif"));
            this.inactiveSelectedIcon = new ImageIcon(classLoader.getResource("led_inactive_selected.gif"));
        }
    }

    /**
     * Static bridges used by the mouse listener created in getTreeCellEditorComponent.
     */
    public static void toggleSelectionOf(AlarmTreeCellEditor alarmTreeCellEditor) {
        alarmTreeCellEditor.toggleSelection();
    }

    public static void updateIconOf(AlarmTreeCellEditor alarmTreeCellEditor) {
        alarmTreeCellEditor.updateIcon();
    }
}
