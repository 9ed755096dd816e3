package unnamed;

public interface ResolvedValue {
    int getCount();

    void setCount(Integer count);

    int getEntryCount();
}
