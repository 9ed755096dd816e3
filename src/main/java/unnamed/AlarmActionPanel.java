/*
 * Lets the user manage the alarm action destinations held in a DestinationModel. The left side has
 * a single-selection list with Add, Remove and Remove All buttons. The right side shows an editor
 * for the selected entry above a scrollable triggers view. bind fetches the model from the context
 * under DESCRIPTOR, and a change event from the model rebuilds the list through refreshList, which
 * restores the selection, swaps in the model's editor and view, and updates the buttons. Button
 * presses and list selections are passed back to the model. Most widgets are registered with a
 * ComponentValidityGroup, so setActive can show or hide them together.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class AlarmActionPanel extends ConfigPanel {
    /**
     * Key under which bind looks up the DestinationModel; getKeys returns it as the panel's only
     * key.
     */
    public static final ModelKey DESCRIPTOR;
    /**
     * Set only by bind, and read by onChange, dispose, refreshList and the button and selection
     * handlers, so bind must come before any of them.
     */
    private DestinationModel model;
    /**
     * Holds the labels, buttons, list, scroll panes and the current editor, so that setActive can
     * show or hide them as one group and updateButtons can toggle single buttons.
     */
    private final ComponentValidityGroup enabler;
    private final JList destinationList;
    private final JButton addButton;
    private final JButton removeButton;
    private final JButton removeAllButton;
    private final JPanel editPanel;
    private final JScrollPane triggerScroll;
    private final JPanel buttonPanel;
    private final ButtonListener actionHandler;
    private final JLabel destinationsLabel;
    private final JLabel editLabel;
    private final JLabel triggersLabel;
    private final JPanel emptyPanel;
    /**
     * Preferred size shared by both scroll panes; in buildLayout they get the extra space through
     * weights of 1.0 and BOTH fill.
     */
    private static final Dimension scrollSize;
    private final JScrollPane listScroll;
    /**
     * Editor now shown in editPanel and registered with the group; showEditor unregisters it
     * before putting another in its place.
     */
    private JComponent currentEditor;
    private final JLabel emptyLabel;

    public AlarmActionPanel() {
        this.enabler = new ComponentValidityGroup();
        this.destinationList = new JList();
        this.addButton = new JButton();
        this.removeButton = new JButton();
        this.removeAllButton = new JButton();
        this.editPanel = new JPanel();
        this.triggerScroll = new JScrollPane();
        this.buttonPanel = new JPanel();
        this.actionHandler = new ButtonListener(this);
        this.destinationsLabel = new JLabel();
        this.editLabel = new JLabel();
        this.triggersLabel = new JLabel();
        this.emptyPanel = new JPanel();
        this.listScroll = new JScrollPane();
        this.currentEditor = null;
        this.emptyLabel = new JLabel();
        // Must run last, because buildLayout registers and configures every field created above.
        buildLayout();
    }

    @Override
    public ModelKey[] getKeys() {
        ModelKey[] descriptors = new ModelKey[1];
        descriptors[0] = DESCRIPTOR;
        return descriptors;
    }

    @Override
    public void bind(BindingContext context) {
        // The context must hold a DestinationModel under DESCRIPTOR; any other type fails this
        // cast with ClassCastException.
        this.model = (DestinationModel) context.get(DESCRIPTOR);
        bindContext(context);
    }

    @Override
    public void onChange(EventSource2 src, EventAttributes attr) {
        // The model's editor component leaves the group on a change from any source, but only a
        // change from the model itself rebuilds the list.
        refreshEditor();
        if (src == this.model) {
            refreshList();
        }
    }

    private void refreshEditor() {
        this.enabler.unregister(this.model.getEditorComponent());
    }

    @Override
    public void setActive(boolean value) {
        super.setActive(value);
        // The group's visibility follows the panel's active state; buildLayout starts the group
        // hidden.
        this.enabler.setVisible(value);
    }

    @Override
    public void stopEditing() {
        // Only an editor that implements EditingComponent is told to stop editing; any other
        // editor is left alone.
        if (this.currentEditor instanceof EditingComponent) {
            ((EditingComponent) this.currentEditor).stopEditing();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // After the superclass is disposed, the group stops editing and the model resets its
        // selected group, so a model must already be bound.
        this.enabler.stopEditing();
        this.model.resetSelectedGroup();
    }

    private void refreshList() {
        // Read before setListData, because setListData replaces the JList model and clears its
        // selection; the saved index is applied again below.
        int old = this.model.getSelectedIndex();
        this.destinationList.setListData(this.model.getGroupComponents());
        this.destinationList.repaint();
        this.destinationList.revalidate();
        if (hasDestinations()) {
            // Restoring the selection fires SelectionListener, which passes the index back to the
            // model and scrolls that row into view.
            this.destinationList.setSelectedIndex(old);
            JComponent triggers = this.model.getView();
            // The model's selected panel becomes the editor, and its view replaces whatever the
            // triggers viewport held, so the viewport holds just this one view.
            showEditor(this.model.getSelectedPanel());
            this.triggerScroll.getViewport().removeAll();
            this.triggerScroll.getViewport().add(triggers);
        } else {
            // With no destinations the shared empty editor is shown; the triggers pane keeps its
            // old content, but setEditVisible(false) hides it.
            showEditor(DestinationGroupPanel.getEmptyEditor());
        }
        setEditVisible(hasDestinations());
        updateButtons();
    }

    private void updateButtons() {
        // Example: once canAddGroup returns false, Add gets false from setComponentVisible and its
        // tooltip explains the limit; with zero groups both remove buttons also get false.
        boolean allowMore = this.model.canAddGroup();
        this.enabler.setComponentVisible(this.addButton, allowMore);
        this.enabler.setComponentVisible(this.removeAllButton, hasDestinations());
        this.enabler.setComponentVisible(this.removeButton, hasDestinations());
        if (allowMore) {
            this.addButton.setToolTipText("Add a new alarm action destination.");
        } else {
            this.addButton.setToolTipText("The destination limit has been reached.  No more destinations can be added.");
        }
    }

    @Override
    public void reset() {
        // After the superclass reset, the empty notice replaces the editor area until refreshList
        // shows the editor again.
        super.reset();
        setEditVisible(false);
    }

    /** Shows either the editor widgets or the "no destinations" notice. */
    private void setEditVisible(boolean value) {
        // emptyPanel sits in the same grid cells (column 1, rows 1 to 3) as the editor, the
        // triggers label and the triggers pane, so this keeps exactly one of the two sets visible.
        if (!value) {
            this.emptyPanel.setVisible(true);
            this.editLabel.setVisible(false);
            this.editPanel.setVisible(false);
            this.triggersLabel.setVisible(false);
            this.triggerScroll.setVisible(false);
            return;
        }
        this.emptyPanel.setVisible(false);
        this.editLabel.setVisible(true);
        this.editPanel.setVisible(true);
        this.triggersLabel.setVisible(true);
        this.triggerScroll.setVisible(true);
    }

    private boolean hasDestinations() {
        // Reads the model's group count, not the number of rows in the JList.
        return this.model.getGroupCount() > 0;
    }

    private void showEditor(JComponent editor) {
        // Null only on the first call, from buildLayout; after that the old editor leaves the
        // group before the new one joins.
        if (this.currentEditor != null) {
            this.enabler.unregister(this.currentEditor);
        }
        this.currentEditor = editor;
        this.enabler.register(this.currentEditor);
        // removeAll also drops the blank placeholder label that buildLayout added; repaint and
        // revalidate make the swap show on a panel that may already be on screen.
        this.editPanel.removeAll();
        this.editPanel.add(editor, "Center");
        this.editPanel.repaint();
        this.editPanel.revalidate();
    }

    private void buildLayout() {
        // Each of these widgets joins the group, and the whole group then starts hidden until
        // setActive(true).
        this.enabler.register(this.destinationsLabel);
        this.enabler.register(this.editLabel);
        this.enabler.register(this.triggersLabel);
        this.enabler.register(this.addButton);
        this.enabler.register(this.removeAllButton);
        this.enabler.register(this.removeButton);
        this.enabler.register(this.destinationList);
        this.enabler.register(this.listScroll);
        this.enabler.register(this.editPanel);
        this.enabler.register(this.triggerScroll);
        this.enabler.register(this.emptyLabel);
        this.enabler.setVisible(false);
        this.addButton.setText("Add");
        this.addButton.setMnemonic('A');
        this.addButton.addActionListener(this.actionHandler);
        this.removeButton.setText("Remove");
        this.removeButton.setMnemonic('R');
        this.removeButton.addActionListener(this.actionHandler);
        this.removeButton.setToolTipText("Remove the selected alarm action destination.");
        this.removeAllButton.setText("Remove All");
        this.removeAllButton.setMnemonic('V');
        this.removeAllButton.addActionListener(this.actionHandler);
        this.removeAllButton.setToolTipText("Remove all alarm action destinations.");
        // Mode 0 is ListSelectionModel.SINGLE_SELECTION, so onSelectionChanged handles at most one
        // index.
        this.destinationList.setSelectionMode(0);
        this.destinationList.setCellRenderer(new StripedListCellRenderer());
        this.destinationList.addListSelectionListener(new SelectionListener(this));
        this.destinationList.setVisibleRowCount(3);
        this.editPanel.setLayout(new BorderLayout());
        // Blank placeholder; the showEditor call just below removes it and puts the empty editor
        // in its place.
        this.editPanel.add(new JLabel(" "), "Center");
        showEditor(DestinationGroupPanel.getEmptyEditor());
        this.destinationsLabel.setText("Alarm Action Destinations:");
        this.destinationsLabel.setDisplayedMnemonic('L');
        this.destinationsLabel.setLabelFor(this.destinationList);
        this.editLabel.setText("Edit Current Destination:");
        this.editLabel.setDisplayedMnemonic('T');
        this.editLabel.setLabelFor(this.editPanel);
        this.triggersLabel.setText("Triggers for the selected destination:");
        this.triggersLabel.setDisplayedMnemonic('T');
        this.triggersLabel.setLabelFor(this.triggerScroll);
        this.buttonPanel.setLayout(new GridBagLayout());
        // Anchor 18 is NORTHWEST. The three buttons keep their natural size with 6-pixel gaps, and
        // the spacer in column 3 takes all spare width (weightx 1.0, HORIZONTAL fill), which keeps
        // the buttons at the left.
        this.buttonPanel.add(this.addButton, new GridBagConstraints(0, 0, 1, 1, 0.0d, 0.0d, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
        this.buttonPanel.add(this.removeButton, new GridBagConstraints(1, 0, 1, 1, 0.0d, 0.0d, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
        this.buttonPanel.add(this.removeAllButton, new GridBagConstraints(2, 0, 1, 1, 0.0d, 0.0d, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        this.buttonPanel.add(new SpacerPanel(), new GridBagConstraints(3, 0, 1, 1, 1.0d, 0.0d, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        this.emptyLabel.setText("No destinations defined. Press add to create a new destination.");
        this.emptyLabel.setIcon(IconLoader.loadIcon(this, "information24.gif"));
        this.emptyLabel.setFont(MetalLookAndFeel.getUserTextFont());
        this.emptyPanel.add(this.emptyLabel);
        this.emptyPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(12, 12, 12, 12)));
        this.emptyPanel.setVisible(false);
        this.listScroll.getViewport().add(this.destinationList);
        // Policy 20 is VERTICAL_SCROLLBAR_AS_NEEDED.
        this.listScroll.setVerticalScrollBarPolicy(20);
        this.listScroll.setPreferredSize(scrollSize);
        this.triggerScroll.setVerticalScrollBarPolicy(20);
        this.triggerScroll.setPreferredSize(scrollSize);
        setLayout(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        // Column 0 holds this label, the list spanning rows 1 to 3, and the buttons in row 5.
        // Column 1 stacks the editor, the triggers label and the triggers pane in rows 1 to 3.
        add(this.destinationsLabel, new GridBagConstraints(0, 0, 1, 1, 0.0d, 0.0d, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        add(this.listScroll, new GridBagConstraints(0, 1, 1, 3, 1.0d, 1.0d, 18, 1, new Insets(0, 0, 12, 0), 0, 0));
        add(this.buttonPanel, new GridBagConstraints(0, 5, 1, 1, 0.0d, 0.0d, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        add(this.editPanel, new GridBagConstraints(1, 1, 1, 1, 0.0d, 0.0d, 18, 2, new Insets(0, 12, 12, 0), 0, 0));
        add(this.triggersLabel, new GridBagConstraints(1, 2, 1, 1, 0.0d, 0.0d, 18, 0, new Insets(0, 12, 6, 0), 0, 0));
        add(this.triggerScroll, new GridBagConstraints(1, 3, 1, 1, 1.0d, 1.0d, 18, 1, new Insets(0, 12, 12, 0), 0, 0));
        // Added over the same cells as the editor stack; setEditVisible keeps only one of the two
        // showing.
        add(this.emptyPanel, new GridBagConstraints(1, 1, 1, 3, 1.0d, 1.0d, 18, 1, new Insets(0, 12, 12, 0), 0, 0));
        // Starts in the empty state, which makes emptyPanel visible again after it was hidden
        // above.
        setEditVisible(false);
    }

    private void onSelectionChanged(ListSelectionEvent e) {
        int index = this.destinationList.getSelectedIndex();
        // -1 means no row is selected, as when setListData clears the list; in that case the model
        // keeps its previous index.
        if (index != -1) {
            this.model.setSelectedIndex(index);
        }
    }

    public void onButton(ActionEvent e) {
        // The source of the event, compared by identity, picks the action; an event from any other
        // source changes nothing but still triggers the scroll.
        if (e.getSource() == this.addButton) {
            this.model.addGroup();
        } else if (e.getSource() == this.removeButton) {
            this.model.removeSelectedGroup();
        } else if (e.getSource() == this.removeAllButton) {
            this.model.clearGroups();
        }
        scrollToSelected();
    }

    private void scrollToSelected() {
        // Uses the model's index rather than the list's, so the list scrolls to the entry the
        // model holds as selected.
        int selected = this.model.getSelectedIndex();
        if (selected != -1) {
            Rectangle bounds = this.destinationList.getCellBounds(selected, selected);
            // JList.getCellBounds returns null for an index outside the list, for example index 4
            // in a three-row list, and then nothing scrolls.
            if (bounds != null) {
                this.destinationList.scrollRectToVisible(bounds);
            }
        }
    }

    static {
        DESCRIPTOR = new ModelKey(ModelName.allAlarmActionsModel, ProtectionRole.TERMINAL);
        scrollSize = new Dimension(50, 50);
    }

    /**
     * Public inner class with a private constructor, so only AlarmActionPanel creates it; it
     * forwards every action to onButton of the panel it was given.
     */
    public class ButtonListener implements ActionListener {
        private final AlarmActionPanel parent;

        private ButtonListener(AlarmActionPanel parent) {
            this.parent = parent;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            this.parent.onButton(e);
        }
    }

    public class SelectionListener implements ListSelectionListener {
        private final AlarmActionPanel parent;

        private SelectionListener(AlarmActionPanel parent) {
            this.parent = parent;
        }

        @Override
        public void valueChanged(ListSelectionEvent e) {
            this.parent.onSelectionChanged(e);
            // Must follow onSelectionChanged, because scrollToSelected reads the index that
            // onSelectionChanged has just written to the model.
            this.parent.scrollToSelected();
        }
    }
}
