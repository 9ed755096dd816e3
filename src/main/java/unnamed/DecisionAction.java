/*
 * Picks a delegate each time prepare runs: BandCapabilityWriter, given the listener's lock state,
 * when the listener reports a range; otherwise TxFrequencyRangeProperty. hasRange and isLocked are
 * read at prepare time, so the delegate matches the listener's state at that moment.
 */
package unnamed;

public class DecisionAction extends DelegatingModel {
    private final TxLimitListener listener;
    private final String name;
    private final Clock clock;
    private final Provider provider;

    public DecisionAction(String name, Clock clock, Provider provider, TxLimitListener listener) {
        Assertions2.requireNonNull(listener, name, clock, provider);
        this.name = name;
        this.clock = clock;
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void prepare() {
        if (listener.hasRange()) {
            setDelegate(new BandCapabilityWriter(name, clock, provider, listener, listener.isLocked()));
        } else {
            setDelegate(new TxFrequencyRangeProperty(name, clock, provider, listener));
        }
    }
}
