/*
 * Chooses a catalog by configuration type: STANDARD and EXTENDED share one CardTypeNames instance
 * and IDU gets a ModuleLabels instance. Any other type fails the assertion when assertions are
 * enabled, and otherwise returns null.
 */
package unnamed;

public class TerminalSelector {
    private final CardTypeNames primaryHandler;
    private final ModuleLabels secondaryHandler = new ModuleLabels();


    public TerminalSelector() {
        this.primaryHandler = new CardTypeNames();
    }


    public Catalog selectTerminal(ConfigSpec configType) {
        if (configType == ConfigSpec.STANDARD || configType == ConfigSpec.EXTENDED) {
            return primaryHandler;
        }
        if (configType == ConfigSpec.IDU) {
            return secondaryHandler;
        }
        assert false : "Terminal type " + configType
                + " not supported";
        return null;
    }
}
