package unnamed;

public class PeerInfo extends ModelNode implements ActivatableView {
    private boolean active = false;
    private PolarityType polarity = PolarityType.UNKNOWN;

    public PeerInfo(String name) {
        super(name);
    }

    public void setActive(boolean active) {
        if (this.active != active) {
            this.active = active;
            setChanged(true);
        }
    }

    public boolean isLoopbackActive() {
        return active;
    }

    public PolarityType getPolarity() {
        return polarity;
    }

    public void setPolarity(PolarityType polarity) {
        Assertions2.requireNonNull(polarity);
        if (this.polarity != polarity) {
            this.polarity = polarity;
            setChanged(true);
        }
    }

    public String getName() {
        return getName2();
    }
}
