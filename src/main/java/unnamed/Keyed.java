package unnamed;

public interface Keyed {
    int getIndex();

    String getId();
}
