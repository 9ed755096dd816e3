package unnamed;

public interface DataSource {

	void addListener(ChangeListener2 listener);
	void removeListener(ChangeListener2 listener);

	void addRefreshListener(ChangeListener2 listener);
	void removeRefreshListener(ChangeListener2 listener);

	boolean isOnline();
	boolean hasData();

	int countRows();
	Column[] getColumns();
	DateRange getBucket(int index);
	DateRange getData(int start, int end);
}
