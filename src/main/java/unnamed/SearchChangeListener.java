/*
 * Forwards each event from the search field to the panel's listener as "Search field updated".
 */
package unnamed;

public class SearchChangeListener implements ActionSource {
    private final ComponentSearchPanel panel;

    SearchChangeListener(ComponentSearchPanel panel) {
        this.panel = panel;
    }

    public void onSourceEvent(SourceEvent e) {
        ComponentSearchPanel.sendCommand(panel, "Search field updated");
    }
}
