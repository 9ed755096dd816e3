package unnamed;

public interface ReferenceAware {
    AddressValue getReference();
}
