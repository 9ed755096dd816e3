package unnamed;

/**
 * Names a model: the model name and the protection role it is built for.
 */
public class ModelKey {
    private final ModelName modelName;
    private final ProtectionRole role;

    public ModelKey(ModelName modelName, ProtectionRole role) {
        Assertions2.requireNonNull(modelName, role);
        this.modelName = modelName;
        this.role = role;
    }

    public ModelName getModelName() {
        return modelName;
    }

    public ProtectionRole getRole() {
        return role;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof ModelKey))
            return false;
        ModelKey other = (ModelKey) obj;
        return modelName.equals(other.modelName) && role.equals(other.role);
    }

    public int hashCode() {
        return 29 * modelName.hashCode() + role.hashCode();
    }

    public String toString() {
        return modelName + "/" + role;
    }
}
