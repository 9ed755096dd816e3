package unnamed;

public interface PageProvider {
    ComponentPanel getPage(String key);
}
