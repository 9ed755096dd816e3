package unnamed;

public class SearchChangeListener implements ActionSource {
    private final ComponentSearchPanel panel;

    SearchChangeListener(ComponentSearchPanel panel) {
        this.panel = panel;
    }

    public void valueChanged(SourceEvent e) {
        ComponentSearchPanel.sendCommand(panel, "Search field updated");
    }
}
