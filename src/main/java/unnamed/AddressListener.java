package unnamed;

public interface AddressListener {
    void handleEvent(AddressValue address);
}
