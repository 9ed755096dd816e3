package unnamed;

public interface ModeModel {
    boolean isFullyStarted();

    OperationMode2 getMode();
}
