package unnamed;

import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * This class provides support for a ComboBox object that has a selectable
 * handler (when a selection is made) and allows changing of the list of items
 * displayed.
 */
public class WComboBox extends JComboBox
{
    /**
     * Construct a selectable ComboBox that has no initial list of items.
     */
    public WComboBox()
    {
        this(new Object[0]);
    }

    /**
     * Construct a selectable ComboBox with an initial set of items.
     */
    public WComboBox(final Object[] items)
    {
        super(items);
        // ItemsModel replaces the model set by super, and setItems and setSelectedItemSilently
        // cast to it.
        setModel(new ItemsModel(items));
        // The text field's selection events come back here through ComboBoxListener to
        // fireSelectionChanged.
        setEditor(new WComboBoxEditor(this, new ComboBoxListener(this)));
    }

    /**
     * Model that notifies the selection listeners of this combo box whenever the selection is set.
     */
    private class ItemsModel extends DefaultComboBoxModel
    {
        ItemsModel(final Object[] items)
        {
            super(items);
        }

        /**
         * Set the items to the given array if there are changes.
         */
        public void updateItems(final Object[] newItems)
        {
            Assertions2.requireNonNull((Object) newItems);
            // A list with the same items in the same order is left untouched, so its selection
            // stays as it is.
            if (itemsChanged(newItems))
                replaceItems(newItems);
        }

        /**
         * Replace the existing items with the items in the new array.
         */
        private void replaceItems(final Object[] newItems)
        {
            // addItem here is the enclosing combo box's method, adding through its current model;
            // once the list is cleared, the first non-null item added becomes selected and
            // notifies the selection listeners.
            removeAllElements();
            for (int i = 0; i < newItems.length; i++)
                addItem(newItems[i]);
        }

        /**
         * Returns true if any of the elements in the new array are different from the
         * ones in the existing list or if the number of elements is different.
         */
        private boolean itemsChanged(final Object[] newItems)
        {
            if (newItems.length != getSize())
                return true;
            for (int i = 0; i < newItems.length; i++)
            {
                // Items are compared in order with equals, and two nulls count as equal.
                if (!itemsEqual(newItems[i], getElementAt(i)))
                    return true;
            }
            return false;
        }

        /**
         * Returns true if the two items are equal.
         */
        private boolean itemsEqual(final Object item1, final Object item2)
        {
            return item1 == null ? item2 == null : item1.equals(item2);
        }

        public void setSelectedItem(Object anObject)
        {
            // Selection made through the combo box also goes through this model, so listeners run
            // for those choices too.
            super.setSelectedItem(anObject);
            // Notify the selection listeners explicitly every time the selection is set.
            fireSelectionChanged();
        }

        /**
         * Set the selected item without notifying any event listeners.
         */
        public void selectItemSilently(final Object anObject)
        {
            // Skips the override, so no ActionSource listener runs, though the model's own
            // list-data listeners are still told.
            super.setSelectedItem(anObject);
        }
    }

    public LimitedTextField getTextEditor()
    {
        final ComboBoxEditor editor = getEditor();
        assert editor instanceof WComboBoxEditor : "We are assuming only WComboBoxEditor editors are used.";
        // A ClassCastException occurs here if the editor component is not a LimitedTextField.
        return (LimitedTextField) editor.getEditorComponent();
    }

    /**
     * Set the list of items to the elements in the given array.
     */
    public void setItems(final Object[] newItems)
    {
        final ComboBoxModel model = getModel();
        assert model instanceof ItemsModel;
        ((ItemsModel) model).updateItems(newItems);
    }

    /**
     * Set the selected item to the given one without notifying any listeners.
     */
    public void setSelectedItemSilently(final Object newItem)
    {
        ((ItemsModel) getModel()).selectItemSilently(newItem);
    }

    public synchronized void addChangeListener(ActionSource listener)
    {
        listenerList.add(ActionSource.class, listener);
    }

    public void fireSelectionChanged()
    {
        Object listeners[] = listenerList.getListenerList();
        SourceEvent actionevent = new SourceEvent(this);
        // Entries are stored as type/listener pairs; walking from the end calls the latest
        // listener first and calls only ActionSource entries.
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (listeners[i] == ActionSource.class)
            {
                ((ActionSource) listeners[i + 1]).onSourceEvent(actionevent);
            }
        }

    }
}
