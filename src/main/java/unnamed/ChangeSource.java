package unnamed;

public interface ChangeSource {
    void addChangeListener(ActionSource listener);

    void removeChangeListener(ActionSource listener);
}
