package unnamed;

public interface ListenerSetup {
    Change createListener();
}
