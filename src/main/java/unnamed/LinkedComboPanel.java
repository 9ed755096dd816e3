/*
 * Presents capacity and modulation choices as two combo box models kept in step with the capacity
 * settings. Rebuilding refills each model from the settings, marks each item valid or not from the
 * licensed settings, and selects the current primary or backup value; a selection change in a
 * model is written back through setPrimary or setBackup. The list listener is detached while
 * refilling so the models' own events do not write values back.
 */
package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class LinkedComboPanel extends BaseFrame implements ComboModelPair
{
    private CapacityModulationSettings capacitySettings;
    private LicensedSettingsModel licensedSettings;
    private final DefaultComboBoxModel leftModel = new DefaultComboBoxModel();
    private final DefaultComboBoxModel rightModel = new DefaultComboBoxModel();
    /**
     * DefaultComboBoxModel reports a selection change through contentsChanged, so only that
     * callback acts; element additions and removals are ignored.
     */
    private final ListDataListener listener = new ListDataListener()
    {
        public void intervalAdded(ListDataEvent event)
        {
        }

        public void intervalRemoved(ListDataEvent event)
        {
        }

        public void contentsChanged(ListDataEvent event)
        {
            handleSelection(event);
        }
    };

    public LinkedComboPanel(String name, CapacityModulationSettings capacities, LicensedSettingsModel model)
    {
        super(name);

        if (capacities == null || model == null)
        {
            throw new NullPointerException();
        }

        capacitySettings = capacities;
        licensedSettings = model;

        // Both settings objects are registered as dependencies and children; onEvent tells them
        // apart by the event source.
        addDependency((Identifiable) capacitySettings);
        addDependency((Identifiable) licensedSettings);
        addChild((BaseSettings) capacitySettings);
        addChild((BaseSettings) licensedSettings);
    }

    public ComboBoxModel getLeftModel()
    {
        return leftModel;
    }

    public ComboBoxModel getRightModel()
    {
        return rightModel;
    }

    public void onPrepare()
    {
        rebuildModels();
    }

    public void onEvent(EventAttributes event)
    {
        super.onEvent(event);

        Object source = event.getSource();

        if (source == capacitySettings)
        {
            rebuildModels();
        }
        else if (source == licensedSettings)
        {
            licensesChanged();
        }
        else
        {
            // Any other source fails only when assertions are enabled; otherwise the event is
            // ignored after the superclass handling.
            assert (false);
        }
    }

    private static void licensesChanged()
    {
    }

    private void rebuildModels()
    {
        // Without detaching, adding the first element and selecting the current value would fire
        // contentsChanged and call setPrimary or setBackup during the refill.
        leftModel.removeListDataListener(listener);
        rightModel.removeListDataListener(listener);
        fillModel(leftModel, capacitySettings.getCapacities(), capacitySettings.getPrimary());
        fillModel(rightModel, capacitySettings.getModulations(), capacitySettings.getBackup());
        leftModel.addListDataListener(listener);
        rightModel.addListDataListener(listener);

        fireUpdate();
    }

    private void fillModel(DefaultComboBoxModel model, Object[] order, Object primary)
    {
        // removeAllElements also clears the selection; the first added element is then selected
        // automatically, so it stays selected when nothing equals the current value.
        model.removeAllElements();

        for (int i = 0; i < order.length; i++)
        {

            ComboItem item = wrapItem(order[i]);

            model.addElement(item);

            // If several entries equal the current value, the last one ends up selected.
            if (order[i].equals(primary))
            {
                model.setSelectedItem(item);
            }

        }
    }

    private ComboItem wrapItem(Object content)
    {
        ComboItem item = null;

        // Each item carries the raw value, a label and a validity flag from the license check;
        // another content type leaves the item null.
        if (content instanceof TributaryRate)
        {
            item = new ComboItem(content, ((TributaryRate)content).getLabel(), licensedSettings.checkLicenseType((TributaryRate)content).isValid());
        }
        else if (content instanceof BandwidthModulationSetting)
        {
            item = new ComboItem(content, ((BandwidthModulationSetting)content).getName(),
                licensedSettings.checkLevel(((BandwidthModulationSetting)content).getModulation()).isValid());
        }
        else
        {
            assert (false);
        }

        return item;
    }

    private void handleSelection(ListDataEvent event)
    {
        Object source = event.getSource();
        if (source == leftModel)
        {
            ComboItem selection = (ComboItem)leftModel.getSelectedItem();
            capacitySettings.setPrimary((TributaryRate)selection.getValue());
        }
        else if (source == rightModel)
        {
            ComboItem selection = (ComboItem)rightModel.getSelectedItem();
            capacitySettings.setBackup((BandwidthModulationSetting)selection.getValue());
        }
    }

    public static void dispatchSelection(LinkedComboPanel panel, ListDataEvent event)
    {
        panel.handleSelection(event);
    }

}
