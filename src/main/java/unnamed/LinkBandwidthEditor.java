/*
 * Binds a two-value line setting and a bus setting to Swing models: a combo model of capacity
 * modes and two decimal spinner models. When the line setting raises an event, the spinner values,
 * their maxima and the display texts are refreshed from it. Every event rebuilds the mode list and
 * fires an update. User edits flow back to the line: spinner changes write values 0 and 1, and a
 * combo contentsChanged writes the selected mode. Listeners are detached while the models are
 * refilled, so a refresh does not write back into the line.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class LinkBandwidthEditor extends BaseFrame 
                  implements ChannelCapacityModel {
 
    /**
     * Source of the two channel values, their maximum and the current capacity mode. It is also a
     * dependency and a child of this frame.
     */
    private SplitValue lineParams; 
    /**
     * Its record decides which modes are marked valid in the combo list.
     */
    private ChoiceNode busParams;
 
    private final DefaultComboBoxModel modeModel = new 
                           DefaultComboBoxModel();
    private final ModeSelectionListener modeListener = new 
                           ModeSelectionListener();
 
    private final DecimalSpinnerModel firstValueModel = new 
                           DecimalSpinnerModel();
    private final DecimalSpinnerModel secondValueModel = new 
                           DecimalSpinnerModel();
    private final static BigDecimal ZERO = new BigDecimal(0);
    private final static BigDecimal ONE = new BigDecimal(1);
    /**
     * Shared by both spinners; onValueChanged tells them apart by event source.
     */
    private final ChangeListener valueListener;
    /**
     * Display text for channel 1, empty until the first event from the line setting.
     */
    private String firstValueText = "";
    private String secondValueText = "";

    private final DecimalFormat rateFormat = new DecimalFormat();

    /**
     * Attached to mode items that the bus record does not support; emptyNotice is the valid result
     * used for supported ones.
     */
    private final static ValidityCheckResult 
                           incompatibleMessage = 
             ValidityCheckResult.create(Category2.ERROR, new String[] {
   "This setting is incompatible with the terminal bus configuration."});
    private final static ValidityCheckResult emptyNotice =
                           ValidityCheckResult.getValid();

    public LinkBandwidthEditor(final String name, 
                  SplitValue lineParams, ChoiceNode busParams) {
            super(name);
            // Both settings are required; a null in either one fails before any dependency is
            // registered.
            if (lineParams == null || busParams == null) {
                throw new NullPointerException();
            }
            this.lineParams = lineParams;
            this.busParams = busParams;
            addDependency((Identifiable)this.lineParams);
            addDependency((Identifiable)this.busParams);
            addChild((BaseSettings)this.lineParams);
            addChild((BaseSettings)this.busParams);
            // Attached to the spinners only in pushValuesToModels, so spinner edits made before
            // the first line event are not written to the line.
            this.valueListener = new ValueChangeListener();
            configureFormat();
            // Both spinners start with a 0 to 1 range until pushValuesToModels sets the line's
            // maximum.
            firstValueModel.setMinimum(ZERO);
            firstValueModel.setMaximum(ONE);
            secondValueModel.setMinimum(ZERO);
            secondValueModel.setMaximum(ONE);
    }
 
    public ComboBoxModel getComboModel() {
        return modeModel;
    }
 
    public DecimalSpinnerModel getChannel1Model() {
        return firstValueModel;
    }
 
    public DecimalSpinnerModel getChannel2Model() {
        return secondValueModel;
    }
 
    public String getChannel1Text() {
        return firstValueText;
    }
 
    public String getChannel2Text() {
        return secondValueText;
    }
 
    /**
     * Only line events refresh the spinners and texts. Every event, including bus changes,
     * rebuilds the mode list, because mode validity depends on the bus record, and then notifies
     * listeners.
     */
    public void onEvent(EventAttributes event) {
        super.onEvent(event);
        if (event.getSource() == lineParams) {
            pushValuesToModels();
            updateFromLine();
        }       
        
        refreshModes();
        fireUpdate();
    }
 
    private void updateFromLine() {
        int first = lineParams.getValue(0);
        int second = lineParams.getValue(1);
        firstValueText = formatValue(first);
        secondValueText = formatValue(second);
    }
 
    /**
     * For i = 2 with the e1 type, the rate is 2 × 2.048 = 4.096; any other type uses 1.544, so 2
     * gives 3.088. The result reads "(2" + type name + " = 4.096Mbps)".
     */
    private String formatValue(int i) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("(");
        buffer.append(i);
        buffer.append(lineParams.getType().getName());
        buffer.append(" = ");
        if (lineParams.getType() == CapacitySetting.e1) {
            buffer.append(rateFormat.format(i*2.048));
        } else {
            buffer.append(rateFormat.format(i*1.544));
        }
        buffer.append("Mbps)");
        return buffer.toString();
    }
 
    /**
     * The listener is removed first so that setting the spinner values does not fire
     * onValueChanged and write the same numbers back into the line.
     */
    private void pushValuesToModels() {
        firstValueModel.removeChangeListener(valueListener);
        secondValueModel.removeChangeListener(valueListener);
        firstValueModel.setMaximum(
                 new BigDecimal(lineParams.getMaxValue()));
        firstValueModel.setValue(
                 new BigDecimal(lineParams.getValue(0)));
        secondValueModel.setMaximum(
                 new BigDecimal(lineParams.getMaxValue()));
        secondValueModel.setValue(
                 new BigDecimal(lineParams.getValue(1)));
        firstValueModel.addChangeListener(valueListener);
        secondValueModel.addChangeListener(valueListener);
    }
 
    /**
     * Rebuilds the list with the listener detached, since removeAllElements, addElement and
     * setSelectedItem fire list events that would otherwise reach onModeSelected and set the type.
     * If no listed type equals the current one, the first item stays selected, because the model
     * selects the first element added to an empty list.
     */
    private void refreshModes() {
        modeModel.removeListDataListener(modeListener);
        CapacitySetting[] types = lineParams.getTypes();
        CapacitySetting type = lineParams.getType();
        modeModel.removeAllElements();
        for (int i = 0; i < types.length; i++) {
            ComboItem item = createModeItem(types[i]);
            modeModel.addElement(item);
            if (types[i].equals(type)) {
                modeModel.setSelectedItem(item);
            }
        }
        modeModel.addListDataListener(modeListener);
    }
 
    /**
     * Converts the spinner value with toIntValue and writes it into slot 0 or slot 1 of the line.
     */
    private void onValueChanged(ChangeEvent event) {
        Object source = event.getSource();
        if (source == firstValueModel) {
            lineParams.setValue(0, toIntValue(firstValueModel.getValue()));
        } else if (source == secondValueModel) {
            lineParams.setValue(1, toIntValue(secondValueModel.getValue()));
        } else {
            assert(false);       
        }
    }

    /**
     * Truncates the decimal to an int, so 3.7 becomes 3; a value that is not a BigDecimal yields
     * 0. The asserts expect a result between 0 and the line's maximum.
     */
    private int toIntValue(Object value) {
        int intValue;
        try {
            intValue = ((BigDecimal)value).intValue();
        } catch (ClassCastException e) {
            intValue = 0;
            assert(false);
        }
        assert(intValue >= 0);
        assert(intValue <= lineParams.getMaxValue());
        return intValue;
    }
    
    /**
     * Every mode is listed; an unsupported mode carries the invalid flag instead of being left
     * out.
     */
    private ComboItem createModeItem(CapacitySetting u) {
        ValidityCheckResult valid;
        if (u.supports(busParams.getRecord())) {
            valid = emptyNotice;
        } else {
            valid = incompatibleMessage;
        }
        return new ComboItem(u, u.getName(), valid.isValid());
    }

    /**
     * Runs on any contentsChanged from the combo, which includes selection changes. The selected
     * item's value is the CapacitySetting it was built from.
     */
    private void onModeSelected(ListDataEvent event) {
        if (event.getSource() == modeModel) {
            ComboItem selectedItem = (ComboItem)modeModel.getSelectedItem();
            lineParams.setType((CapacitySetting)selectedItem.getValue());
        } else {
            assert(false);
        }
    }

    /**
     * Always three fraction digits, so 2 × 2.048 shows as 4.096 and 1 × 1.544 as 1.544.
     */
    private void configureFormat() {
        rateFormat.applyPattern("#0.000");
        rateFormat.setMaximumFractionDigits(3);
        rateFormat.setMinimumFractionDigits(3);
    }

    /**
     * Only content changes matter here; adding or removing items is ignored.
     */
    class ModeSelectionListener implements ListDataListener {
        public ModeSelectionListener() {}
        public void intervalAdded(ListDataEvent e) {
        }
        public void intervalRemoved(ListDataEvent e) {
        }
        public void contentsChanged(ListDataEvent e) {
            onModeSelected(e);
        }
    }

    class ValueChangeListener implements ChangeListener {
        public ValueChangeListener() {}
        public void stateChanged(ChangeEvent e) {
            onValueChanged(e);
        }
    }

}
