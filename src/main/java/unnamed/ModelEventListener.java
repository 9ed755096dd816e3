package unnamed;

public interface ModelEventListener {
    void onEvent(EventAttributes event);
}
