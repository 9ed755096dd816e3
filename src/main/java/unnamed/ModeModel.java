package unnamed;

public interface ModeModel {
    boolean isFullyStarted();

    OperationMode2 getMode();

    void setMode(OperationMode2 mode);
}
