/*
 * Indicator table with one row per tributary entry, showing port, commissioned, name and signal
 * label columns, plus a combo box model listing the tributary's capacity settings. Events from the
 * tributary rebuild the combo, and rebuild the columns too if the selected setting changed; events
 * from the choice rebuild only the combo. Table edits write directly to the tributary, and a combo
 * selection change reaches onComboChanged through ComboListener and sets the tributary's
 * selection.
 */
package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListDataEvent;

public class TributaryTablePanel2
    extends IndicatorTable implements ComboBoxProvider2 {
    private final BusTributary tributary;
    private final ChoiceNode choice;
    private final DefaultComboBoxModel comboModel;
    private final ComboListener listener;
    /**
     * Holds the last capacity setting seen; it starts as null, so the first tributary event always
     * counts as a selection change.
     */
    private CapacitySetting selected2 = null;
    public TributaryTablePanel2(String name,
                                BusTributary tributary,
                                ChoiceNode choice) {
        super(name);
        comboModel = new DefaultComboBoxModel();
        // ComboListener ignores its second argument, so passing null here is enough.
        listener = new ComboListener(this, null);
        Assertions2.requireNonNull(tributary, choice);
        this.tributary = tributary;
        this.choice = choice;
        // Both objects are added as dependencies and as children, and onEvent expects every event
        // source to be one of them.
        addDependency((Identifiable)(this.tributary));
        addDependency((Identifiable)(this.choice));
        addChild((BaseSettings)(this.tributary));
        addChild((BaseSettings)(this.choice));
    }

    public void start() {
        // Columns are built and row 0 is selected before the base class start runs.
        buildColumns();
        selectRow(0);
        super.start();
    }

    public void onEvent(EventAttributes r) {
        super.onEvent(r);
        Object source = r.getSource();
        // Any source other than the tributary is handled as a choice event; with assertions
        // enabled, a source that is neither throws AssertionError.
        if (source == tributary) {
            onTributaryChanged();
        } else
        if (!ASSERTIONS_DISABLED && source != choice) {
            throw new AssertionError();
        } else {
            onSettingsChanged();
        }
    }

    private void onTributaryChanged() {
        rebuildComboItems();
        // A changed selection rebuilds the columns and fires ViewTableAltered; otherwise the panel
        // only refreshes and fires an update.
        if (selectionChanged()) {
            buildColumns();
            refresh();
            fireValueChange("ViewTableAltered", Boolean.TRUE);
        } else {
            refresh();
            fireUpdate();
        }
    }

    private boolean selectionChanged() {
        CapacitySetting current = tributary.getBaseSettings();
        // The comparison is by identity, and the current setting is recorded, so a second call
        // with no change in between returns false.
        if (selected2 != current) {
            selected2 = current;
            return true;
        } else {
            return false;
        }
    }

    private void onSettingsChanged() {
        rebuildComboItems();
        fireUpdate();
    }

    private void rebuildComboItems() {
        // The listener is detached during the rebuild because the model fires events: addElement
        // on an empty model auto-selects the first item and fires contentsChanged, which would
        // otherwise push that item to the tributary. The listener is added back at the end.
        comboModel.removeListDataListener(listener);
        CapacitySetting lines[] = tributary.getLines();
        CapacitySetting current = tributary.getBaseSettings();
        comboModel.removeAllElements();
        for (int i = 0; i < lines.length; i++) {
            ComboItem comboItem = toComboItem(lines[i]);
            comboModel.addElement(comboItem);
            // The match is by identity; if no line matches, the first item, auto-selected by
            // addElement, stays selected.
            if (lines[i] == current) {
                comboModel.setSelectedItem(comboItem);
            }
        }

        comboModel.addListDataListener(listener);
    }

    private ComboItem toComboItem(CapacitySetting setting) {
        if (!ASSERTIONS_DISABLED && setting == null) {
            throw new AssertionError();
        }
        ValidityCheckResult validity;
        // Settings that do not support the choice's record stay in the list but are marked
        // invalid.
        if (setting.supports(choice.getRecord())) {
            validity = ValidityCheckResult.getValid();
        } else {
            validity = ValidityCheckResult.INCOMPATIBLE_WITH_TERMINAL_BUS;
        }
        return new ComboItem(setting, setting.getName(), validity.isValid());
    }

    public ComboBoxModel getComboBoxModel() {
        return comboModel;
    }

    private void buildColumns() {
        // Column positions 0 to 3 must match the cases in valueAt and setValueAt; only Port is
        // added with both flags false.
        clearAll();
        addColumn("Port", false, false, null);
        addColumn("Commissioned", true, true, new BooleanLabels("This tributary is not commissioned to carry traffic.", "This tributary is commissioned to carry traffic."));
        addColumn("Name", true, true, new SelectCell(Setting.getMaxLabelLength()));
        addColumn("Signal Label", true, true, new ValueArray(new Object[] {
            SyncType.byteSync, SyncType.bitSync
        }));
        addRows();
    }

    private void addRows() {
        int count = tributary.count();
        for (int i = 0; i < count; i++) {
            // Each row is an empty four-slot array, one slot per column.
            addRow(new Object[4]);
        }

        selectRow(0);
    }

    public Object valueAt(int row, int column) {
        Object value = null;
        switch (column) {
        case 0:
            // Port numbers are one-based, so row 0 shows "1".
            value = String.valueOf(row + 1);
            break;

        case 1:
            value = new Boolean(tributary.isCommissioned(row));
            break;

        case 2:
            value = tributary.nameAt(row);
            break;

        case 3:
            value = tributary.getSignalLabel(row);
            break;

        default:
            if (!ASSERTIONS_DISABLED) {
                throw new AssertionError();
            }
            break;
        }
        return value;
    }

    public void setValueAt(Object value, int row, int column) {
        // A null value is rejected for every column before any dispatch.
        if (value == null) {
            throw new NullPointerException();
        }
        if (column == 1) {
            if (!ASSERTIONS_DISABLED && !(value instanceof Boolean)) {
                throw new AssertionError();
            } else {
                Boolean flag = (Boolean)value;
                tributary.setCommissioned(row, flag.booleanValue());
                return;
            }
        }
        if (column == 2) {
            if (!ASSERTIONS_DISABLED && !(value instanceof String)) {
                throw new AssertionError();
            } else {
                String name = (String)value;
                tributary.setEntryName(row, name);
                return;
            }
        }
        if (column == 3) {
            if (!ASSERTIONS_DISABLED && !(value instanceof SyncType)) {
                throw new AssertionError();
            } else {
                SyncType signal = (SyncType)value;
                tributary.setSignalLabel(row, signal);
                return;
            }
        }
        // Column 0, the Port column, and any index outside 1 to 3 end up here.
        if (!ASSERTIONS_DISABLED) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    private void onComboChanged(ListDataEvent event) {
        // Only events from this panel's own combo model change the tributary's selection.
        if (event.getSource() == comboModel) {
            ComboItem selectedItem = (ComboItem)comboModel.getSelectedItem();
            tributary.setSelected((CapacitySetting)selectedItem.getValue());
        }
    }

    public static Class classForName(String s) {
        Class found;
        try {
            found = Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
        return found;
    }

    /**
     * Static entry point that ComboListener uses to reach the private onComboChanged.
     */
    public static void handleComboChange(TributaryTablePanel2 panel, ListDataEvent event) {
        panel.onComboChanged(event);
    }

    /**
     * Computed from desiredAssertionStatus when the class initializes; when it is true, the
     * AssertionError checks in this class are skipped.
     */
    public static final boolean ASSERTIONS_DISABLED =
        !(unnamed.TributaryTablePanel2.selfClass != null ? unnamed.TributaryTablePanel2.selfClass : (unnamed.TributaryTablePanel2.selfClass = classForName("unnamed.TributaryTablePanel2"))).desiredAssertionStatus();
    public static Class selfClass;

}
