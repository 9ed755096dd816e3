package unnamed;

/**
 * The class that forwards combo box selections to the other listeners.
 */
public class ComboBoxListener implements ActionSource
{
    public ComboBoxListener(final WComboBox comboBox)
    {
        this.comboBox = comboBox;
    }

    /**
     * Every source event is turned into a selection change on the owning combo box.
     */
    public void onSourceEvent(final SourceEvent actionEvent)
    {
        comboBox.fireSelectionChanged();
    }

    private final WComboBox comboBox;
}
