package unnamed;

public interface PanelHost {
    void attach();
}
