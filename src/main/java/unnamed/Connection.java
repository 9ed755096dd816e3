package unnamed;

import java.math.BigDecimal;

public class Connection implements Cloneable, Comparable {
    // fields
    private String fromName;
    private String name;
    private ConnectionMedium kind;
    private boolean enabled;
    private int fromSlot;
    private String toName;
    private int toSlot;
    private final boolean copyable;
    private final ConnectionFactory factory;

    // main
    public Connection(String name, boolean copyable, ConnectionMedium kind, boolean enabled, String fromPole, int fromSlot, String toPole, int toSlot, ConnectionFactory factory) {
        Assertions2.requireNonNull(kind, fromPole, toPole);
        this.name = name;
        this.copyable = copyable;
        this.kind = kind;
        this.enabled = enabled;
        this.fromSlot = fromSlot;
        this.toSlot = toSlot;
        this.fromName = fromPole;
        this.toName = toPole;
        this.factory = factory;
    }

    // accessing
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ConnectionMedium getKind() {
        return kind;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getFromSlot() {
        return fromSlot;
    }

    public void setFromSlot(int fromSlot) {
        this.fromSlot = fromSlot;
    }

    public PortInfo getFromPole() {
        return factory.create(getFromName(), getKind());
    }

    public String getFromName() {
        return fromName;
    }

    public int getToSlot() {
        return toSlot;
    }

    public void setToSlot(int toSlot) {
        this.toSlot = toSlot;
    }

    public PortInfo getToPole() {
        return factory.create(getToName(), getKind());
    }

    public String getToName() {
        return toName;
    }

    public int getWidth() {
        return 32;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Connection)) {
            return false;
        }
        Connection that = (Connection)obj;
        if (this.enabled != that.enabled) {
            return false;
        }
        if (this.fromSlot != that.fromSlot) {
            return false;
        }
        if (this.toSlot != that.toSlot) {
            return false;
        }
        if (!this.name.equals(that.name)) {
            return false;
        }
        if (!this.fromName.equals(that.fromName)) {
            return false;
        }
        if (!this.toName.equals(that.toName)) {
            return false;
        }
        if (!this.kind.equals(that.kind)) {
            return false;
        }
        return true;
    }

    public Object clone() {
        return new Connection(name, true, kind, enabled, fromName, fromSlot, toName, toSlot, factory);
    }

    public String toString() {
        return super.toString() + " [" + name + " from " + getFromName() + ":" + getFromSlot() + " to " + getToName() + ":" + getToSlot() + "]";
    }

    public PortInfo getPeerPole(PortInfo one) {
        return poleAt(one, false);
    }

    public PortInfo getOppositePole(PortInfo one) {
        return poleAt(one, true);
    }

    public int getPeerSlot(PortInfo one) {
        return slotAt(one, false);
    }

    public int getOppositeSlot(PortInfo one) {
        return slotAt(one, true);
    }

    public void setSlot(PortInfo entry, int slotIndex) {
        setSlotAt(entry, false, slotIndex);
    }

    public BigDecimal getTotal() {
        return getFromPole().getWeight().add(getToPole().getWeight());
    }


    // testing
    public boolean isValidFor(Environment environment) {
        if (environment == null) {
            return false;
        }
        ConnectionMedium kind = getKind();
        if (hasFromPole() && hasToPole()) {
            // both poles are present
            if (kind == ConnectionMedium.SAME_SLOT) {
                String fromSlotName = getFromPole().getSourceValue().getName();
                String toSlotName = getToPole().getSourceValue().getName();
                return fromSlotName.equals(toSlotName);
            } else {
                return getFromPole().supports(environment) && getToPole().supports(environment);
            }
        } else {
            return false;
        }
    }

    public boolean isCopyable() {
        return copyable;
    }

    public boolean checkFlags(boolean same2same) {
        if (same2same) {
            boolean from = hasFromSupply() || fromMatches();
            boolean to = hasToSupply() || toMatches();
            return from && to;
        } else {
            return fromMatches() && toMatches();
        }
    }

    public boolean checkFor(boolean same2same, Environment environment) {
        return (isValidFor(environment) || getKind().equals(ConnectionMedium.SAME_SLOT)) && checkFlags(same2same);
    }

    private boolean hasFromSupply() {
        return hasFromPole() && getFromPole().isActive();
    }

    private boolean hasToSupply() {
        return hasToPole() && getToPole().isActive();
    }


    private boolean fromMatches() {
        return hasFromPole() && getFromPole().isValidPort(getFromSlot());
    }

    private boolean toMatches() {
        return hasToPole() && getToPole().isValidPort(getToSlot());
    }


    private boolean hasFromPole() {
        return getFromPole() != null;
    }

    private boolean hasToPole() {
        return getToPole() != null;
    }

    // comparing
    public int compareTo(Object obj) {
        if (!(obj instanceof Connection)) {
            return -1;
        }
        Connection that = (Connection)obj;
        int result = this.getFromPole().getLabel().compareTo(that.getFromPole().getLabel());
        if (result != 0) {
            return result;
        }
        // index
        if (this.getFromSlot() < that.getFromSlot()) {
            return -1;
        }
        if (this.getFromSlot() > that.getFromSlot()) {
            return 1;
        }
        return 0;
    }

    // collaborating
    private void requireOwnPole(PortInfo entry) {
        if (!connectsTo(entry)) {
            throw new IllegalArgumentException(entry + " is not in this connection");
        }
    }

    private boolean matchesSide(PortInfo entry, boolean flipped) {
        assert entry.equals(getFromPole()) || entry.equals(getToPole()) : "Invalid pole " + entry + "!";
        boolean result = entry.equals(getFromPole());
        if (flipped) {
            result = !result;
        }
        return result;
    }

    private PortInfo poleAt(PortInfo entry, boolean flipped) {
        requireOwnPole(entry);
        if (matchesSide(entry, flipped)) {
            return getFromPole();
        } else {
            return getToPole();
        }
    }

    private int slotAt(PortInfo entry, boolean flipped) {
        requireOwnPole(entry);
        if (matchesSide(entry, flipped)) {
            return getFromSlot();
        } else {
            return getToSlot();
        }
    }

    private void setSlotAt(PortInfo entry, boolean flipped, int slotIndex) {
        requireOwnPole(entry);
        if (matchesSide(entry, flipped)) {
            setFromSlot(slotIndex);
        } else {
            setToSlot(slotIndex);
        }
    }

    // actions
    public boolean renameEndpoint(String oldName, String newName) {
        Assertions2.requireNonNull(oldName, newName);
        boolean changed = false;
        if (oldName.equals(this.fromName)) {
            this.fromName = newName;
            changed = true;
        }
        if (oldName.equals(toName)) {
            toName = newName;
            changed = true;
        }
        return changed;
    }


    // testing
    public boolean connectsTo(PortInfo entry) {
        return getFromPole().equals(entry) || getToPole().equals(entry);
    }
}
