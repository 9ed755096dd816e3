package unnamed;

public interface CircuitGroupable {
    ValidityCheckResult validate(Object target);
}
