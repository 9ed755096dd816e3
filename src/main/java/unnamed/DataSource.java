package unnamed;

public interface DataSource extends BaseSettings, Identifiable {

    void addRefreshListener(ChangeListener2 listener);
    void removeRefreshListener(ChangeListener2 listener);

    boolean isOnline();
    boolean hasData();

    int countRows();
    Column[] getColumns();
    DateRange getBucket(int index);
    DateRange getData(int start, int end);
}
