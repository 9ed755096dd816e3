package unnamed;

public interface ProtectionFilter extends EventSource2, Configurable, StateListener {

    public abstract boolean accepts(ComponentFilter filter);
}
