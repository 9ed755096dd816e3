package unnamed;

public interface FetchListener {
    void fetchCompleted(FetchResult result);
}
