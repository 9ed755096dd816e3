package unnamed;

/**
 * Reloads the rows of an interface table when its model changes.
 */
class InterfacePanelListener implements ChangeListener2 {
    private final InterfaceTablePanel panel;

    InterfacePanelListener(InterfaceTablePanel panel) {
        this.panel = panel;
    }

    public void onChange(EventAttributes event) {
        InterfaceTablePanel.refresh(panel);
    }
}
