package unnamed;

/**
 * The names of a terminal: its terminal name and its site name.
 */
public interface Terminal extends BaseSettings {
    String getName();

    void setTerminalName(String name);

    int getMaxNameLength();

    String getSiteName();

    void setSiteName(String site);

    int getMaxSiteNameLength();
}
