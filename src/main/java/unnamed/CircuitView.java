package unnamed;

/**
 * A view of circuits synthesized from the data model.
 * 
 *
 */
public interface CircuitView extends BaseSettings, Identifiable {

    /**
     * Each accessor returns parts of the view as an array synthesized from the data model.
     */
    public Selectable[] getSelectables();
    
    public Selectable findSelectable(String string);
    
    public ConnectionEndpoint[] getItems();
    
    public ConfigurableInterface[] getConfigurables();

    /**
     * @return The count of this view.
     */
    public int getVersion();
}
