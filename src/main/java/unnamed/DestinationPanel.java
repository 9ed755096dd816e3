/*
 * Shows the trap destination table of a SlotConfig model together with a usage bar and add and
 * remove buttons. bind() looks the model up under the one key from getKeys(), and it must run
 * before any change event, setActive(true) or button click, because onChange, setActive and
 * actionPerformed all dereference the model. Each onChange first enables or disables every
 * registered component through the validity group according to model.hasListeners2(). Only then
 * does it rebuild the table and usage bar, and only when the event comes from the model itself.
 * Both buttons report to actionPerformed, which calls back into the model.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;

/**
 * GUI panel for trap destination configuration
 */

public class DestinationPanel extends ConfigPanel implements ActionListener {

    /**
     * Null until bind() runs, so a change event or setActive(true) arriving earlier throws
     * NullPointerException.
     */
    private SlotConfig model = null; // set by bind() ...

    /**
     * Selects the trap destinations view model for any protection role; bind() casts what the
     * context returns for it to SlotConfig, so any other type there fails with ClassCastException.
     */
    private static final ModelKey DESTINATION_SELECTOR =
        new ModelKey(
            ModelName.trapDestinationsViewModel,
            ProtectionRole.MATCH_ANY);
    /**
     * The only key this panel asks its binding context for; getKeys() hands out this array.
     */
    private static final ModelKey[] SELECTORS = {
        DESTINATION_SELECTOR,
        };

    public ModelKey [] getKeys() {
        return SELECTORS;
    }

    /**
     * The model is stored before bindContext(sub) is called, so the field is already set when the
     * superclass binding runs.
     */
    public void bind(BindingContext sub) {
        setModel((SlotConfig)sub.get(DESTINATION_SELECTOR));
        bindContext(sub);
    }

    private void setModel(SlotConfig m) {
        Assertions2.requireNonNull(m);
        model = m;
    }

    /**
     * Enablement is refreshed for every source; the table and usage bar are rebuilt only when the
     * source is the bound model, compared by identity.
     */
    public void onChange(EventSource2 src, EventAttributes attr) {
        refreshEnabled();
        if(src == model) {
            updateTable();
            updateUsageBar();
        }
    }

    /**
     * Maps the model's getIndex() to the bar maximum and getSlotCount() to its value. For example,
     * 3 of 8 paints "3/8", with tooltip text built by Pluralizer, and keeps the PrimaryOne colour;
     * at 8 of 8, or whenever the count reaches or passes the maximum, the bar switches to the
     * Warning colour.
     */
    private void updateUsageBar() {
        int maxValue = model.getIndex();
        int currentValue = model.getSlotCount();

        usageBar.setMaximum(maxValue);
        usageBar.setValue(currentValue);
        usageBar.setString(currentValue + "/" + maxValue);
        usageBar.setToolTipText(currentValue + Pluralizer.pluralize(currentValue, " trap destination") +
            " out of a possible " + maxValue + Pluralizer.pluralize(maxValue, " trap destination") +
            " are currently initialized.");

        if (currentValue < maxValue) {
            usageBar.setForeground(ColorPalette.getColor("PrimaryOne"));
        } else {
            usageBar.setForeground(ColorPalette.getColor("Warning"));
        }
    }

    /**
     * Does nothing unless model.hasListeners2() is true, so otherwise both buttons keep their last
     * enabled state.
     */
    private void updateButtons() {
        if(model.hasListeners2()) {
            addButton.setEnabled(model.isActive2());
            removeButton.setEnabled(model.isEmpty());
        }
    }

    private void updateTable() {
        if(model.hasListeners2()) {
            // The table and selection models are swapped only when the table holds a different
            // model instance, so repeated events keep the current ones; column setup and sizing
            // are reapplied on every call.
            if(destinationTable.getModel() != model.getTableModel()) {
                destinationTable.setModel(model.getTableModel());
                destinationTable.setSelectionModel(model.getSelectionModel());
            }

            tableAdapter.configureColumns(model, destinationTable);

            configureTable();
        }
    }

    /**
     * Fits the row height and columns 0, 2, 3 and 4 to content; column 1 is not fitted here, and
     * column 4 is the only one given a nonzero second argument.
     */
    private void configureTable() {
        // size rows/columns to content
        destinationTable.fitRowHeight(4, true);
        destinationTable.fitColumnWidth(0, 0, 12, true);
        destinationTable.fitColumnWidth(2, 0, 12, true);
        destinationTable.fitColumnWidth(3, 0, 12, true);
        destinationTable.fitColumnWidth(4, 120, 12, true);
    }

    /**
     * hasListeners2() is the only gate for enablement; when it is false the whole group is
     * disabled and the buttons are left untouched.
     */
    private void refreshEnabled() {
        boolean keyAvailable = model.hasListeners2();

        // data validity may have changed
        enabler.setEnabled(keyAvailable);
        if(keyAvailable) updateButtons();
    }

    /**
     * The validity group receives the same visibility flag as the superclass.
     */
    public void setActive(boolean visible) {
        super.setActive(visible);

        enabler.setVisible(visible);

        // button states are refreshed whenever the panel is shown
        if(visible) updateButtons();
    }

    /**
     * Ends edits held by the validity group before the superclass ends its own; actionPerformed
     * calls this before clearing slots so no cell edit stays open while the slots change.
     */
    public void stopEditing() {
        enabler.stopEditing();
        super.stopEditing();
    }

    /**
     * Every component registered in buildLayout is enabled, disabled and made visible through this
     * group rather than one by one.
     */
    private final ComponentValidityGroup enabler =
        new ComponentValidityGroup();
    private final AutoSizeTable destinationTable =
        new AutoSizeTable(false);
    private final JScrollPane tableScroll = new JScrollPane();
    private final ColumnRendererRegistry tableAdapter =
        new ColumnRendererRegistry();
    private final JLabel tableLabel = new JLabel();
    private final JPanel buttonPanel = new JPanel();
    private final JPanel labelPanel = new JPanel();
    private final JButton addButton = new JButton();
    private final JButton removeButton = new JButton();
    private final JPanel spacerPanel = new JPanel();
    private final JLabel usageLabel = new JLabel();
    private final JProgressBar usageBar = new JProgressBar();

    /** Creates new form */
    public DestinationPanel() {
        // elements constructed at instance creation
        buildLayout();
    }

    /**
     * Registers the eight interactive components with the validity group and starts them disabled.
     * It then arranges three rows: the labels and usage bar on top, the scrolling table in the
     * middle and the buttons at the bottom.
     */
    private void buildLayout() {
        enabler.register(destinationTable);
        enabler.register(tableLabel);
        enabler.register(tableScroll);
        enabler.register(buttonPanel);
        enabler.register(addButton);
        enabler.register(removeButton);
        enabler.register(usageLabel);
        enabler.register(usageBar);
        // Stays disabled until a refreshEnabled() call finds model.hasListeners2() true.
        enabler.setEnabled(false);

        destinationTable.
            setPreferredScrollableViewportSize(new Dimension(100, 100));
        destinationTable.getTableHeader().setReorderingAllowed(false);
        destinationTable.setName("DestinationTable");

        // label is a simple label ...
        tableLabel.setText("Configured Trap Destinations:");
        tableLabel.setDisplayedMnemonic('f');
        tableLabel.setLabelFor(destinationTable);
        tableLabel.setName("DestinationsTableLabel");

        // add button is a simple button ...
        addButton.setText("Add Destination");
        addButton.setName("DestinationAddButton");
        addButton.addActionListener(this);
        addButton.setMnemonic('A');

        // remove button is a simple button ...
        removeButton.setText("Remove Selected Destination");
        removeButton.setName("DestinationRemoveButton");
        removeButton.addActionListener(this);
        removeButton.setMnemonic('m');

        // usage label is a simple label ...
        usageLabel.setText("Trap Destinations:");
        usageLabel.setLabelFor(usageBar);

        // usage bar is "simple" except for a formatted string ...
        usageBar.setMinimum(0);
        usageBar.setStringPainted(true);
        // Placeholder text shown until updateUsageBar() first runs.
        usageBar.setString("- / -");
        usageBar.setName("DestinationUsageBar");

        tableScroll.setPreferredSize(new Dimension(60, 60));
        tableScroll.getViewport().add(destinationTable);

        // buttons are top-left-justified
        buttonPanel.setLayout(new GridBagLayout());
        // Button row: add sits at column 0 with a 12-pixel right gap and remove at column 1. The
        // spacer at column 2 has a weightx of 1.0, so it takes all extra width and both buttons
        // stay at the left.
        buttonPanel.add(addButton,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 12),
                0, 0));
        buttonPanel.add(removeButton,
            new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0),
                0, 0));
        buttonPanel.add(spacerPanel,
            new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0),
                0, 0));

        // table label on the left, usage label and bar on the right ...
        labelPanel.setLayout(new GridBagLayout());
        // Label row: the SpacerPanel at column 1 is the only cell with horizontal weight, so the
        // table label stays left and the usage label and bar are pushed to the right.
        labelPanel.add(tableLabel,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0,
                GridBagConstraints.LINE_START,
                GridBagConstraints.NONE,
                new Insets(12, 12, 6, 12),
                0, 0));
        labelPanel.add(new SpacerPanel(),
            new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0),
                0, 0));
        labelPanel.add(usageLabel,
            new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE,
                new Insets(12, 12, 12, 6),
                0, 0));
        labelPanel.add(usageBar,
            new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE,
                new Insets(12, 6, 12, 12),
                0, 0));

        // three components with constraints ...
        this.setLayout(new GridBagLayout());
        this.add(labelPanel,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0),
                0, 0));
        // The scroll pane is the only top-level cell with weights of 1.0, so it takes all extra
        // width and height when the panel is resized.
        this.add(tableScroll,
            new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(0, 12, 6, 12),
                0, 0));
        this.add(buttonPanel,
            new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHEAST,
                GridBagConstraints.BOTH,
                new Insets(6, 12, 12, 12),
                0, 0));
    }

/** EVENT HANDLERS **/

    public void actionPerformed(ActionEvent evt) {
        // The source is compared by identity with the two buttons; any other source is ignored.
        if(evt.getSource() == addButton) {
            model.addDestination();
        } else if(evt.getSource() == removeButton) {
            // Ends any open cell edit before the model clears its slots.
            stopEditing();
            model.clearSlots();
        }
    }
}
