package unnamed;

/**
 * Supplies the address of the terminal the models belong to.
 */
public interface Clock {
    AddressValue getAddress();
}
