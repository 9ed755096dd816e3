/*
 * Chooses its delegate when prepare is called: OduTxBandSetting while the condition is enabled,
 * DisabledThresholdAction otherwise. The name, clock and provider are kept only to build that
 * delegate.
 */
package unnamed;

/**
 * Delegates to one of two actions, depending on whether the condition is enabled.
 */
public class ConditionalAction extends DelegatingModel {
    private final ThresholdControl condition;

    private String name;

    private Clock config;

    private Provider settings;

    public ConditionalAction(String name, Clock stateFile, Provider factory, ThresholdControl condition) {
        super();
        this.name = name;
        this.config = stateFile;
        this.settings = factory;
        // Rejects a null condition up front, since prepare dereferences it.
        Assertions2.requireNonNull(condition);
        this.condition = condition;
    }

    public void prepare() {
        if (condition.isEnabled()) {
            setDelegate(new OduTxBandSetting(name, config, settings, condition));
        } else {
            setDelegate(new DisabledThresholdAction(name, config, settings, condition));
        }
    }
}
