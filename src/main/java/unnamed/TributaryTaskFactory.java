/*
 * Delegating model that waits until prepare to choose its delegate: a checked policy builds an
 * OduBandProperty and an unchecked one an OduTxBandRow, both from the stored constructor
 * arguments.
 */
package unnamed;

public class TributaryTaskFactory
    extends DelegatingModel {
    private String name;
    private Clock channel;
    private Provider device;
    private CheckableItem policy;
    public TributaryTaskFactory(String name, Clock channel, Provider device, CheckableItem policy) {
        Assertions2.requireNonNull(name, channel, device, policy);
        this.name = name;
        this.channel = channel;
        this.device = device;
        this.policy = policy;
    }

    public void prepare() {
        // The policy is read on every call, so calling prepare again after the check changes
        // builds the other delegate type.
        if (policy.isChecked()) {
            setDelegate(new OduBandProperty(name, channel, device, policy));
        } else {
            setDelegate(new OduTxBandRow(name, channel, device, policy));
        }
    }
}
