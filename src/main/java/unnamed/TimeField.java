package unnamed;

public interface TimeField {
    int getHours();

    int getMinutes();
}
