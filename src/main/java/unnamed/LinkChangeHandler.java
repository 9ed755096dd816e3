package unnamed;

class LinkChangeHandler implements ActionSource {
    private final LinkPluginConfigView view;

    LinkChangeHandler(LinkPluginConfigView view) {
        this.view = view;
    }

    public void onSourceEvent(SourceEvent event) {
        LinkPluginConfigView.forwardSpinnerChange(view, event);
    }
}
