package unnamed;

public class ActivatedPanel
    extends StatusItem {
    private final PanelHost host;
    public ActivatedPanel(String name, PanelHost host) {
        super(name);
        Assertions2.requireNonNull(host);
        this.host = host;
        activate();
    }

    private void activate() {
        host.attach();
    }
}
