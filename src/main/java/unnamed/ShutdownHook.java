package unnamed;

class ShutdownHook extends Thread {
    private final FtpLoader loader;

    ShutdownHook(FtpLoader loader) {
        this.loader = loader;
    }

    public void run() {
        FtpLoader.cleanupFor(loader);
    }
}
