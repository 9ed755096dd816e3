/*
 * Shows the protection configuration table of the ModeProvider bound under the relation key,
 * inside a card panel that shows a loading message until setActive(true) switches to the table
 * card. bind must run before any change event, because every handler dereferences the provider it
 * stores. Each change enables or disables the busy group, and changes from the provider itself
 * also rebuild the table and the swap button. Columns 3 and 4 use combo editors whose choices come
 * from the provider for each row, and the swap button ends editing before asking the provider to
 * activate.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Panel which displays the protection configuration in a table and allows
 * the primary and secondary to be swapped.
 * <p>
 * A loading card is shown until the panel is enabled.
 */
public class ProtectionConfigPanel extends ConfigPanel{
    // --- Constants and attributes
    private ModeProvider protection = null;
    /**
     * Title, table, warning label and swap button are registered here, so enabling, visibility and
     * stopEditing act on all of them together.
     */
    private final ComponentValidityGroup busyController = new ComponentValidityGroup();
    /**
     * The single key this panel needs; getKeys advertises it and bind looks the provider up with
     * it.
     */
    private final ModelKey relation = new ModelKey(ModelName.protectionLayoutViewModel, ProtectionRole.TERMINAL);
    private final AutoSizeTable table = new AutoSizeTable();
    private final ScrollPane tableScroll = new ScrollPane();
    private final ScrollPane loadingScroll = new ScrollPane();
    private final JPanel buttonPanel = new JPanel();
    private final JButton swapButton = new JButton();
    private final ColumnRendererRegistry headerBinder = new ColumnRendererRegistry();
    private final JLabel titleLabel = new JLabel();
    /**
     * Renderer installed on column 2 whenever a new table model is set.
     */
    private final LinkPhysicalLocationsRenderer tableBridge = new LinkPhysicalLocationsRenderer();
    private final ComboTableRenderer primaryRenderer = new ComboTableRenderer(false, false);
    private final CellEditor primaryEditor = new CellEditor();
    private final TableCellRenderer secondaryRenderer = new ComboTableRenderer(false, false);
    private final CellEditor secondaryEditor = new CellEditor();
    private final JPanel spacer = new SpacerPanel();
    private final JLabel warningLabel = new JLabel();
    private final JLabel loadingLabel = new JLabel();
    private final JPanel loadingPanel = new JPanel();
    /**
     * The card names "ShowTableCard" and "ShowLoadingCard" used in initComponents must match those
     * in showCard.
     */
    private final CardLayout cardLayout = new CardLayout();
    private final JPanel cardPanel = new JPanel();

    // --- Constructor
    /**
     * Create a new instance of this panel.
     */
    public ProtectionConfigPanel() {
        // Components are built first, then the renderers and editors get their item renderers and
        // data factories.
        initComponents();
        bindEditors();
    }

    /**
     * Install the renderer and editors which will handle display of the table's
     * primary and secondary cells.
     */
    private void bindEditors() {
        // Primary renderer and editor share the same item renderer type, so a column 3 cell looks
        // alike while viewed and while edited.
        primaryRenderer.setItemRenderer(new ProtectedItemRenderer());

        primaryEditor.setDataFactory(new ActionHandler2(this));
        primaryEditor.setItemRenderer(new ProtectedItemRenderer());

        // Column 4's choices are fetched afresh for the edited row from the provider's modes.
        secondaryEditor.setDataFactory(new DataFactory() {
                public Object[] getValues(int columnIndex, int rowIndex) {
                    return getModeValues(columnIndex, rowIndex);
                }
            });
    }

    /**
     * Returns the values to be offered in the fourth column.
     *
     * @return values to be offered in the fourth column.
     */
    private Object[] getRowValues(int columnIndex, int rowIndex) {
        // Only column 3's editor is expected to ask; the check runs only when assertions are
        // enabled.
        assert columnIndex == 3;

        // Needs the provider stored by bind, or this call fails with a NullPointerException.
        return protection.getRows(rowIndex);
    }

    /**
     * Returns the values to be offered in the fifth column.
     *
     * @return values to be offered in the fifth column.
     */
    private Object[] getModeValues(int columnIndex, int rowIndex) {
        assert columnIndex == 4;

        return protection.getModes(rowIndex);
    }

    public ModelKey[] getKeys() {
        return new ModelKey[] { relation };
    }

    /**
     * setProtection rejects a null provider before the context is passed on to the superclass.
     */
    public void bind(BindingContext context) {
        setProtection((ModeProvider)context.get(relation));
        bindContext(context);
    }

    /**
     * The busy state follows every event, but the table is rebuilt only for events from the
     * provider.
     */
    public void onChange(EventSource2 source, EventAttributes ev) {
        updateBusyState();

        if (source == protection) {
            updateTable();
        }
    }

    /*
     * Update the busy status display.
     */
    private void updateBusyState() {
        // The busy group is enabled only while the provider reports hasListeners2 as true.
        boolean enable = protection.hasListeners2();

        busyController.setEnabled(enable);
    }

    private void setProtection(ModeProvider protection) {
        Assertions2.requireNonNull(protection);
        this.protection = protection;
    }

    /*
     * Update the protection configuration table
     */
    private void updateTable() {
        // When this is false the table is left as it is, but the swap button is still refreshed
        // below.
        if (protection.hasListeners2()) {
            TableModel model = protection.getTableModel();

            // Compared by reference, so renderers and editors are attached only when a different
            // model instance arrives, and always after setModel.
            if (table.getModel() != model) {
                table.setModel(protection.getTableModel());

                // Configure table header and renderer.

                headerBinder.configureColumns(protection, table);

                table.setColumnRenderer(2, tableBridge);
                table.setColumnRenderer(3, primaryRenderer);
                table.setColumnRenderer(4, secondaryRenderer);

                // Editor columns 3 and 4 match the column checks in getRowValues and
                // getModeValues.
                table.getColumnModel().getColumn(3).setCellEditor(primaryEditor);
                table.getColumnModel().getColumn(4).setCellEditor(secondaryEditor);
            }

            // Sharing the provider's selection model lets the provider see which row the user
            // picks.
            if (table.getSelectionModel() != protection.getSelectionModel()) {
                table.setSelectionModel(protection.getSelectionModel());
            }

            // Set the initial column widths for the table.

            if (table.getRowCount() > 0) {
                // Column widths are fitted only when rows exist to measure.
                table.fitColumnWidth(1, 50, 10, true);
                table.fitColumnWidth(2, 230, 10, true);
                table.fitColumnWidth(3, 200, 10, true);
            }

            // Row height is reset on every update, whatever the model.
            table.setRowHeight(60);
        }

        updateSwapButton();
    }

    /**
     * Show the swap button if the protection model is ready for it.
     */
    private void updateSwapButton() {
        // Button visibility follows isReady, and the provider's label replaces the text set in
        // initComponents.
        boolean show = protection.isReady();

        busyController.setComponentVisible(swapButton, show);
        swapButton.setText(protection.getLabel());
    }

    /**
     * true shows the table card and the busy group; false returns to the loading card and hides
     * the group.
     */
    public void setActive(boolean enabled) {
        super.setActive(enabled);
        showCard(enabled);
        busyController.setVisible(enabled);
    }

    private void showCard(boolean hasContent) {
        cardLayout.show(cardPanel, hasContent ? "ShowTableCard" : "ShowLoadingCard");
    }

    /**
     * Initialize the visual components in this panel.
     */
    private void initComponents() {
        busyController.register(titleLabel);
        busyController.register(table);
        busyController.register(warningLabel);
        busyController.register(swapButton);
        // Registered components stay disabled until the first change event enables the group.
        busyController.setEnabled(false);

        // Warning label

        warningLabel.setIcon(IconLoader.loadIcon(this, "warning24.gif"));
        warningLabel.setText("Changing the protection configuration " + "partners, or the protection type, may cause some circuit connections to be disconnected.");
        warningLabel.setFont(MetalLookAndFeel.getUserTextFont());

        // Table Title.

        titleLabel.setText("Protection Configuration:");
        titleLabel.setDisplayedMnemonic('S');
        // Pressing the title's mnemonic moves focus to the table.
        titleLabel.setLabelFor(table);

        table.getTableHeader().setReorderingAllowed(false);
        // Only one row can be selected at a time, matching the single selected row the model
        // reports.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setName("TerminalSummaryTable");

        // Swap Button.

        swapButton.setEnabled(false);
        swapButton.setText("Swap Primary and Secondary");
        swapButton.setName("SwapPrimaryAndSecondaryButton");
        swapButton.setMnemonic('S');
        swapButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ev) {
                    performSwap();
                }
            });

        // Loading wait layout.

        loadingLabel.setText("Loading protection configuration, please wait...");
        loadingLabel.setIcon(IconLoader.loadIcon(this, "information24.gif"));
        loadingLabel.setFont(MetalLookAndFeel.getUserTextFont());

        loadingPanel.setLayout(new GridBagLayout());
        loadingPanel.add(loadingLabel,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(12, 12, 12, 12), 0, 0));

        // This spacer carries all the grid weight, so the loading label stays at the top left.
        loadingPanel.add(new SpacerPanel(),
            new GridBagConstraints(10, 10, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        // Tables scroll encapsulation.

        tableScroll.getViewport().add(table);
        tableScroll.setMinimumSize(new Dimension(40, 40));
        tableScroll.setPreferredSize(new Dimension(50, 220));

        loadingScroll.getViewport().add(loadingPanel);
        loadingScroll.setMinimumSize(new Dimension(40, 40));
        loadingScroll.setPreferredSize(new Dimension(50, 220));

        cardPanel.setLayout(cardLayout);
        cardPanel.add(tableScroll, "ShowTableCard");
        // Both cards share the card panel; only the one named in showCard is visible.
        cardPanel.add(loadingScroll, "ShowLoadingCard");

        // Button panel.

        buttonPanel.setLayout(new GridBagLayout());
        // The weighted spacer in column 2 pushes the swap button to the right edge.
        buttonPanel.add(spacer,
            new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        buttonPanel.add(swapButton,
            new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

        // Top level panel layout.

        setLayout(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        add(titleLabel,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 6, 0), 0, 0));

        // The card panel is the only weighted cell, so it takes all extra space in the panel.
        add(cardPanel,
            new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 12, 0), 0, 0));

        add(buttonPanel,
            new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        add(warningLabel,
            new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(18, 0, 0, 0), 0, 0));

        // Show the loading card.

        showCard(false);
    }

    public void stopEditing() {
        busyController.stopEditing();
        // The busy group's editing is ended before the superclass ends its own.
        super.stopEditing();
    }

    /**
     * Release the panel and swap primary and secondary.
     */
    private void performSwap() {
        // Editing ends first so no cell editor is still open when the provider performs the swap.
        stopEditing();
        protection.activate2();
    }

    /**
     * Gives ActionHandler2 access to the values of the fourth column.
     */
    public static Object[] rowValuesFor(ProtectionConfigPanel panel, int columnIndex, int rowIndex) {
        // Static access to the private getRowValues, with the same column 3 check.
        return panel.getRowValues(columnIndex, rowIndex);
    }
}
