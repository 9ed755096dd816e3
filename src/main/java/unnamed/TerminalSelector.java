package unnamed;

public class TerminalSelector {
    private final CardTypeNames primaryHandler;
    private final ModuleLabels secondaryHandler = new ModuleLabels();


    public TerminalSelector() {
        this.primaryHandler = new CardTypeNames();
    }


    public Catalog selectTerminal(ConfigSpec configType) {
        if (configType == ConfigSpec.CARD || configType == ConfigSpec.CARD_ALTERNATE) {
            return primaryHandler;
        }
        if (configType == ConfigSpec.MODULE) {
            return secondaryHandler;
        }
        assert false : "Terminal type " + configType
                + " not supported";
        return null;
    }
}
