package unnamed;

public interface Timeline extends DataSource {
    void setRemote(boolean remote);
}
