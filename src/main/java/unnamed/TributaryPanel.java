/*
 * Shows a tributary lines table and a tributary type combo box, both fed by a ComboBoxProvider
 * model looked up in bind(). All registered components stay disabled until model.isFullyStarted()
 * is true, and only then are the table and combo models taken from the provider. onChange uses its
 * attributes to decide which part to refresh. The combo draws its entries with a PriorityRenderer
 * whose icons are loaded from the classpath when the panel is built.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * GUI panel for tributary path type and line configuration
 */

public final class TributaryPanel extends ConfigPanel {

    /**
     * Null until bind(), so a change event arriving earlier throws NullPointerException.
     */
    private ComboBoxProvider model = null;

    private static final ModelKey TRIBUTARY_SELECTOR =
        new ModelKey(
            ModelName.tributaryProtectionViewModel,
            ProtectionRole.MATCH_ANY);
    /**
     * The only key requested from the binding context; bind() casts its result to
     * ComboBoxProvider.
     */
    private static final ModelKey[] SELECTORS =
        new ModelKey[] {
            TRIBUTARY_SELECTOR,
        };

    public ModelKey[] getKeys() {
        return SELECTORS;
    }

    public void bind(BindingContext sub) {
        setModel((ComboBoxProvider) sub.get(TRIBUTARY_SELECTOR));
        bindContext(sub);
    }

    /**
     * Rejects null explicitly instead of storing it.
     */
    private void setModel(ComboBoxProvider m) {
        if (m == null) {
            throw new NullPointerException();
        }
        model = m;
    }

    /*
     * EVENT PROCESSING
     */

    public void stopEditing() {
        enabler.stopEditing();
        super.stopEditing();
    }

    /**
     * For example, attributes containing "ViewTableAltered" refresh only the table, other
     * attributes refresh only the combo, and null attributes refresh both. Enablement is refreshed
     * first for every source, and a source other than the model trips the assertion only when
     * assertions are enabled.
     */
    public void onChange(EventSource2 src, EventAttributes attr) {
        updateEnabledState();
        if(src == model) {
            if(attr != null) {
                if(attr.get("ViewTableAltered") != null) {
                    updateTable();
                } else {
                    updateEnabled();
                }
            } else {
                updateEnabled();
                updateTable();
            }
        } else assert(false) : "Unknown model";
    }

    /**
     * Runs only once the model is fully started; the table and selection models are swapped only
     * when a different instance is offered, while columns and sizes are reapplied each time.
     */
    private void updateTable() {
        if(model.isFullyStarted()) {
            if(tributaryTable.getModel() != model.getTableModel()) {
                tributaryTable.setModel(model.getTableModel());
                tributaryTable.setSelectionModel(model.getSelectionModel());
            }

            tableAdapter.configureColumns(model, tributaryTable);

            // configure the table for size and expansion
            tributaryTable.fitRowHeight(0, true);
            tributaryTable.fitColumnWidth(0, 0, 0, true);
            tributaryTable.fitColumnWidth(3, 0, 10, true);
        }
    }

    private void updateEnabled() {
        if (model.isFullyStarted()) {
            updateTypeCombo();
        }
    }

    /**
     * The combo model is replaced only when the provider returns a different instance; the current
     * selection is then passed back through PriorityRenderer.applySelection.
     */
    private void updateTypeCombo() {
        if (typeCombo.getModel() != model.getComboBoxModel()) {
            typeCombo.setModel(model.getComboBoxModel());
        }
        PriorityRenderer.applySelection(typeCombo, typeCombo.getSelectedItem());
    }

    /**
     * Enablement follows isFullyStarted() alone.
     */
    private void updateEnabledState() {
        boolean keyAvailable = model.isFullyStarted();
        enabler.setEnabled(keyAvailable);
    }

    public void setActive(boolean visible) {
        super.setActive(visible);

        // The validity group receives the same visibility flag as the superclass.
        enabler.setVisible(visible);
    }

    /*
     * GUI DATA ELEMENTS
     */

    private final ComponentValidityGroup enabler =
        new ComponentValidityGroup();
    private final AutoSizeTable tributaryTable =
        new AutoSizeTable(false);
    private final JScrollPane tableScroll = new JScrollPane();
    private final ColumnRendererRegistry tableAdapter =
        new ColumnRendererRegistry();
    private final JLabel linesLabel = new JLabel();
    private final JLabel typeLabel = new JLabel();
    private final WComboBox typeCombo = new WComboBox();
    /**
     * Registered with the validity group and installed as the combo's renderer; loadIcons() fills
     * in its category icons.
     */
    private final PriorityRenderer typeRenderer = new PriorityRenderer();


    /** Creates new form */
    public TributaryPanel() {
        // elements constructed at instance creation
        buildLayout();
        loadIcons();
    }

    /**
     * Registers six components with the validity group and starts them disabled. It then places
     * the lines label and the type panel in row 0, with the table spanning both columns in row 1.
     */
    private void buildLayout() {
        enabler.register(linesLabel);
        enabler.register(typeLabel);
        enabler.register(tributaryTable);
        enabler.register(tableScroll);
        enabler.register(typeCombo);
        enabler.register(typeRenderer);
        enabler.setEnabled(false);

        tributaryTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
        tributaryTable.getTableHeader().setReorderingAllowed(false);
        tributaryTable.setName("TributaryTable");

        // tributary trunk type ...
        typeLabel.setDisplayedMnemonic('R');
        typeLabel.setLabelFor(typeCombo);
        typeLabel.setText("Tributary Type:");

        JPanel typePanel = new JPanel();
        typePanel.setLayout(new GridBagLayout());
        typePanel.add(typeLabel,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 12),
                0, 0));
        typePanel.add(typeCombo,
            new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0),
                0, 0));

        // tributary table ...
        tableScroll.getViewport().add(tributaryTable);
        typeCombo.setName("TribTypeCombo");
        typeCombo.setRenderer(typeRenderer);

        // tributary table label ...
        linesLabel.setText("Tributary Lines:");
        linesLabel.setDisplayedMnemonic('L');
        linesLabel.setLabelFor(tributaryTable);
        linesLabel.setName("TributaryLineConfigLabel");

        // overall panel layout
        this.setLayout(new GridBagLayout());

        this.add(linesLabel,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 6, 0),
                0, 0));
        this.add(typePanel,
            new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 6, 0),
                0, 0));
        // The scroll pane spans both columns and is the only cell with weights, so it takes all
        // extra space.
        this.add(tableScroll,
            new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(6, 0, 0, 0),
                0, 0));
    }

    /**
     * Each image is looked up at the classpath root; a missing one yields a null URL, which the
     * ImageIcon constructor rejects with NullPointerException, so building the panel fails.
     */
    private void loadIcons() {
        Icon transparentIcon = new ImageIcon(getClass().getClassLoader().getResource("transparent24.gif"));
        // NORMAL, INCOMPATIBLE and NOT_LICENSED each get their own icon in the renderer.
        typeRenderer.putIcon(Category2.NORMAL, transparentIcon);
        Icon incompatibleCircuitType = new ImageIcon(getClass().getClassLoader().getResource("incompatible_circuit_type.gif"));
        typeRenderer.putIcon(Category2.INCOMPATIBLE, incompatibleCircuitType);
        Icon notLicensed = new ImageIcon(getClass().getClassLoader().getResource("not_licensed.gif"));
        typeRenderer.putIcon(Category2.NOT_LICENSED, notLicensed);
    }
}
