package unnamed;

public interface JobContextSource {
    Selectable getContext();
}
