/*
 * Picks a writer for a set of level limits each time prepare runs: ModulationPowerWriter when the
 * limits are not valid or bulk mode is set, otherwise ModPowerRow. The delegate is replaced on
 * every prepare call, so it follows the limits' validity at that moment.
 */
package unnamed;

public class ConditionalAction2 extends DelegatingModel {
    private String name;
    private Clock clock;
    private Provider provider;
    private LevelLimits limits;
    private final boolean bulk;

    public ConditionalAction2(String name, Clock clock, Provider provider, boolean bulk, LevelLimits limits) {
        Assertions2.requireNonNull(name, clock, provider, limits);
        this.name = name;
        this.clock = clock;
        this.provider = provider;
        this.limits = limits;
        this.bulk = bulk;
    }

    @Override
    public void prepare() {
        if (!limits.isValid() || bulk) {
            setDelegate(new ModulationPowerWriter(name, clock, provider, limits));
        } else {
            setDelegate(new ModPowerRow(name, clock, provider, limits));
        }
    }
}
