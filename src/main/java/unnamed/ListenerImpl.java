package unnamed;

class ListenerImpl implements ChangeListener2 {
    private final FtpLoader loader;

    ListenerImpl(FtpLoader loader) {
        this.loader = loader;
    }

    public void onChange(EventAttributes event) {
        FtpLoader.handleCommitFor(loader, event);
    }
}
