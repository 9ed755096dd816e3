package unnamed;

public interface ProtectionFilter extends BaseSettings, Configurable, StateListener {

    public abstract boolean accepts(ObjectId filter);
}
