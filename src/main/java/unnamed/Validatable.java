package unnamed;

public interface Validatable {
    int getMaxLength();
}
