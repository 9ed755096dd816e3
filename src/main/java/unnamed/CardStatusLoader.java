package unnamed;

/**
 * Status loader that checks if a card type is ready.
 * A card is ready when the card type can be supported by the system.
 */
public class CardStatusLoader extends BaseFrame {

    private final ProtectionPairModel source;
    private final ConfigurableInterface config;
    private boolean ready = false;
    private CommunicationMode cardType;

    /**
     * Creates the status loader.
     * @param name             the name of the loader
     * @param source           the protection group information
     * @param config           the card configuration
     */
    public CardStatusLoader(String name, ProtectionPairModel source, ConfigurableInterface config) {
        super(name);
        Assertions2.requireNonNull(source, config);
        this.source = source;
        this.config = config;
        addDependency((Identifiable) this.source);
    }

    public CommunicationMode loadCardType() {
       this.cardType = source.getGroup(config.getPrimaryRoute());
       return cardType;
    }
    
    /**
     * Accessor method to return the readiness of the model
     *
     * @return true IFF the model is ready.
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * @return whether the card is notified.
     */
    public boolean isNotified() {
        return config.isPrimaryConnected();
    }

    /**
     * @return whether the card is present.
     */
    public boolean isPresent() {
        return config.isSecondaryConnected();
    }
    
    /**
     * Function to get the label
     *
     * @return A String containing the name of the label
     */
    public String getLabel() {
        String result = config.getTitle();
        return result;
    }

    /**
     * Function to provide the description
     *
     * @return A String containing the description
     */
    public String getDescription() {
        return config.getDescription();
    }

    /**
     * Updates the readiness. Non-protected and ring protection group types can't be supported.
     */
    public void onPrepare() {
        updateReady();
    }

    /**
     * Sets ready to true if the card type is neither non-protected nor ring protection.
     */
    private void updateReady() {
        boolean result = false;
        if (source.isFullyStarted()) {
            try {
                cardType = source.getGroup(config.getPrimaryRoute());
                assert cardType != null;
                
                if (cardType != null && cardType != CommunicationMode.ringProtection && cardType != CommunicationMode.nonProtected) {
                    result = true;
                }
            } catch (Exception e) {
                // should not be any exception. but catch just in case.
                assert false;
            }
        }
        ready = result;
    }
}
