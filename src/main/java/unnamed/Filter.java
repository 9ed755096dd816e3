package unnamed;

public interface Filter {
    void bindListener(ListenerAdapter listener);

    void bind(BindingContext context);

    void start();

    void stop();

    void reset();
}
