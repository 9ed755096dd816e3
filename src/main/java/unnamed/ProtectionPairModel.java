package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Manages protection pairs of physical locations.
 *
 * <p>Each pair holds a <i>primary</i> and a <i>secondary</i> location,
 * a {@code CommunicationMode} describing the protection type, and a
 * primary and secondary amount.  Pairs are named {@code ring0} to
 * {@code ring4} for ring protection and {@code prot0} to {@code prot4}
 * otherwise.  Pairs may only be added when the node set reports a mode
 * that supports protection.</p>
 */
public class ProtectionPairModel extends ModelNode implements ParameterList, SignalRouter {

    /** List of established protection pairs. */
    private final List pairs =
        new ArrayList();

    /** Zero as a {@code BigDecimal}. */
    private static final BigDecimal ZERO = new BigDecimal(0.0);

    /** Terminal model; events from it clear the changed flag. */
    private final PortModel terminal;

    /** Provides the locations that can be paired and the protection mode. */
    private final SlotHolder nodeSet;

    /** Whether protection is supported by the terminal. */
    private boolean protectionSupported = false;

    /**
     * Creates a paired resource model.
     *
     * @param name protection pairing model
     * @param context terminal model; may not be {@code null}
     * @param nodeSet object defining the resources that can be paired; may not be
     *     {@code null}
     */
    public ProtectionPairModel(String name, PortModel context,
                               SlotHolder nodeSet) {
        super(name);
        Assertions2.requireNonNull(context, nodeSet);
        this.terminal = context;
        this.nodeSet = nodeSet;
        addDependency(terminal);
        addDependency(nodeSet);
        addChild(terminal);
    }

// VIEW

    /**
     * Indicates whether the node set reports a mode other than
     * {@code ConfigSpec.MODE_NONE}.
     */
    public boolean isRefreshable() { return nodeSet.getMode() != ConfigSpec.MODE_NONE; }

// SERVICE VIEW

    /**
     * Indicates whether a location is in a protection pair.
     *
     * @param key resource key; may not be {@code null}
     * @return {@code true} if the location is included in a protection pair,
     *     {@code false} otherwise
     */
    public boolean supportsPath(PhysicalLocation key) { return getStatus(key) != null; }

    /**
     * Indicates whether the resource's location is in a protection pair.
     *
     * @param key network path identifier; may not be {@code null}
     * @return the result of {@code supportsPath} for the resource's location
     */
    public boolean isBlocked(Selectable key) {
        return supportsPath(key.getSelected());
    }

    /**
     * Indicates whether the resource is the primary of its protection pair.
     *
     * @param key network path identifier; may not be {@code null}
     * @return {@code true} if the resource's location is the primary of its
     *     pair; {@code false} otherwise
     */
    public boolean isReserved(Selectable key) {
        PhysicalLocation selector = key.getSelected();
       // For an unpaired location, resolve returns null, so equals gives false.
       return selector.equals(resolve(selector));
    }

    /**
     * Finds the other member of the pair containing a resource.
     *
     * @param resources available resources; may not be {@code null}
     * @param preferred "default" resource; may not be {@code null}
     * @return the secondary if {@code preferred} is the pair's primary,
     *     otherwise the primary, taken from {@code resources};
     *     {@code null} if {@code preferred} is not paired or the other
     *     member is not among {@code resources}
     */
    public Selectable pickBest(Selectable[] resources, Selectable preferred) {
        // A primary maps to its secondary, and any other paired location maps to its primary. The
        // result is the first resource whose selected location equals that target.
        Selectable best = null;
        if(isBlocked(preferred)) {
            PhysicalLocation original = preferred.getSelected();
            PhysicalLocation key = isReserved(preferred) ?
                getSecondary(original) : resolve(original);
            if(key != null) {
                best = findPairTarget(resources, key);
            }
        }
        return best;
    }

    /**
     * Returns the secondary resource of the pair containing a location.
     *
     * @param key resource key; may not be {@code null}
     * @return secondary path resource, or {@code null} if the location
     *     isn't in a protection pair
     * @see #resolve(PhysicalLocation)
     */
    public PhysicalLocation getSecondary(PhysicalLocation key) {
        return endpointOf(key, false);
    }

    /**
     * Returns the circuit of the pair containing a location.
     *
     * @param key resource key; may not be {@code null}
     * @return the circuit of the pair
     * @throws IllegalArgumentException if the location is not paired
     * @see #getLinkFor(Selectable)
     */
    public Circuit getDescriptor(PhysicalLocation key) {
        // Throws IllegalArgumentException through requirePair when the location is not paired.
        return requirePair(key).getSourceValue();
    }

    /**
     * Returns the circuit of the pair containing a resource.
     *
     * @param port paired resource; may not be {@code null}
     * @return the circuit of the pair
     */
    public Circuit getLinkFor(Selectable port) {
        return getDescriptor(port.getSelected());
    }

    /**
     * Returns the primary resource of the pair containing a location.
     *
     * @param key resource key; may not be {@code null}
     * @return primary path resource, or {@code null} if the location
     *     isn't in a protection pair
     * @see #getSecondary(PhysicalLocation)
     */
    public PhysicalLocation resolve(PhysicalLocation key) {
        return endpointOf(key, true);
    }

    /**
     * Returns the communication mode for the port.
     *
     * @param key port key; may not be {@code null}
     * @return {@code CommunicationMode} of the pair;
     *     {@code CommunicationMode.nonProtected} if {@code key} is not paired
     * @see #getSlotFor(Selectable)
     */
    public CommunicationMode getGroup(PhysicalLocation key) {
        Assertions2.requireNonNull(key);
        RangeParameter pair = getStatus(key);
        // No pair means the location is reported as nonProtected rather than null.
        return pair != null ? pair.getUnit() :
            CommunicationMode.nonProtected;
    }

    /**
     * Returns the communication mode for the port associated with a view.
     *
     * @param port paired resource; may not be {@code null}
     * @return {@code CommunicationMode} of the pair;
     *     {@code CommunicationMode.nonProtected} if {@code port} is not paired
     * @see #getGroup(PhysicalLocation)
     */
    public CommunicationMode getSlotFor(Selectable port) {
        return getGroup(port.getSelected());
    }

// Semantic data access

    /**
     * Returns the primary amount of the pair containing a location.
     *
     * @param key resource key; may not be {@code null}
     * @return the pair's primary amount
     */
    public BigDecimal getPrimaryAmount(PhysicalLocation key) {
        Assertions2.requireNonNull(key);
        return requirePair(key).getMinimum();
    }

    /**
     * Returns the secondary amount of the pair containing a location.
     *
     * @param key resource key; may not be {@code null}
     * @return the pair's secondary amount
     */
    public BigDecimal getSecondaryAmount(PhysicalLocation key) {
        Assertions2.requireNonNull(key);
        return requirePair(key).getMaximum();
    }

// SERVICE CONTROL

    /**
     * Removes a pair containing a resource.
     *
     * @param selection resource key; may not be {@code null}
     */
    public void removePair(PhysicalLocation selection) {
        this.removeAndNotify(selection, true);
    }

    /**
     * Removes the pair containing a resource.
     *
     * @param port resource key; may not be {@code null}
     */
    public void release(Selectable port) {
        this.removePair(port.getSelected());
    }

    /**
     * Removes an existing protection pair.
     *
     * @param key paired resource key; may not be {@code null}
     * @param fire {@code true} to mark the model changed after
     *     removing the pair, {@code false} to leave the flag alone (useful
     *     for cases in which the pair is only temporarily removed)
     */
    private void removeAndNotify(PhysicalLocation key, boolean fire) {
        Assertions2.requireNonNull(key);
        RangeParameter pair = requirePair(key);
        pairs.remove(pair);
        // With fire false the changed flag is left as it is, so a caller can remove and re-add
        // pairs and mark the change once.
        if(fire) setChanged(true);
    }

    /**
     * Inserts a pair based on the preferred and alternate resources.
     *
     * @param primary preferred routing; may not be {@code null}
     * @param secondary alternate routing; may not be {@code null}
     * @param type a type of protection; may not be {@code null} or
     *     {@code CommunicationMode.nonProtected}
     * @throws IllegalStateException if protection is not supported
     */
    public void addPair(PhysicalLocation primary, PhysicalLocation secondary,
                        CommunicationMode type) {
        // Support is checked before a name is chosen, so nothing is added when protection is off.
        // New pairs start with both amounts at zero.
        checkProtectionSupported();
        this.add(findFreeName(type), primary, secondary, type, ZERO, ZERO);
    }

    /**
     * Changes the protection type of a resource.
     *
     * @param key preferred resource key; may not be {@code null}
     * @param type new protection configuration for the pair controlled by
     *     the resource; may not be {@code null}
     */
    public void setProtectionType(PhysicalLocation key,
                                  CommunicationMode type) {
        Assertions2.requireNonNull(key, type);
        RangeParameter pair = requirePair(key);
        CommunicationMode oldUnit = pair.getUnit();
        if(oldUnit != type) {
            // Ring pairs and other pairs draw names from separate series (ring0–ring4 and
            // prot0–prot4). Crossing between ring and non-ring therefore needs a new name. The
            // name is taken while the pair still has its old unit, so its current name never
            // blocks the new series.
            if(type == CommunicationMode.ringProtection ||
               oldUnit == CommunicationMode.ringProtection) {
                // Switching to or from ring protection also renames the pair.
                pair.setName(findFreeName(type));
            }
            pair.setUnit(type);
            setChanged(true);
        }
    }

    /**
     * Sets the primary amount for the protection pair containing a resource.
     *
     * @param key resource key; may not be {@code null}
     * @param level new amount; may not be {@code null}
     */
    public void setPrimaryAmount(PhysicalLocation key, BigDecimal level) {
        Assertions2.requireNonNull(key, level);
        RangeParameter pair = requirePair(key);
        // BigDecimal equals also compares scale, so 0.00 counts as a change from 0 and marks the
        // model changed.
        if(!pair.getMinimum().equals(level)) {
            pair.setMinimum(level);
            setChanged(true);
        }
    }

    /**
     * Sets the secondary amount for the protection pair containing a resource.
     *
     * @param key resource key; may not be {@code null}
     * @param level new amount; may not be {@code null}
     */
    public void setSecondaryAmount(PhysicalLocation key, BigDecimal level) {
        Assertions2.requireNonNull(key, level);
        RangeParameter pair = requirePair(key);
        if(!pair.getMaximum().equals(level)) {
            pair.setMaximum(level);
            setChanged(true);
        }
    }

    /**
     * Returns all locations provided by the node set.
     */
    public PhysicalLocation[] getAllPaths() { return nodeSet.getSlots(); }

    /**
     * Returns the pair containing a location, or {@code null} if there is none.
     */
    public RangeParameter getStatus(PhysicalLocation location) {
        // This is a linear scan in insertion order; the first pair containing the location is
        // returned.
        for(Iterator pairing = pairs.iterator(); pairing.hasNext();) {
            RangeParameter pair = (RangeParameter)pairing.next();
            if(pair.contains(location)) { return pair; }
        }
        return null;
    }

    /**
     * Changes the endpoints of a pair.
     *
     * <p>The pair containing {@code oldFrom} is replaced by a pair of
     * {@code from} and {@code to} that keeps the old protection type and
     * amounts.  Pairs that already contain {@code from} or {@code to} are
     * removed.</p>
     *
     * @param oldFrom resource key of the existing pair; may not be
     *     {@code null}
     * @param from new primary resource key; may not be {@code null}
     * @param to new secondary resource key; may not be {@code null}
     * @throws IllegalArgumentException if {@code oldFrom} is not in a pair
     */
    public void reassignPair(PhysicalLocation oldFrom, PhysicalLocation from,
                             PhysicalLocation to) {
        Assertions2.requireNonNull(oldFrom, from, to);

        if(!isPaired(oldFrom)) {
            throw new IllegalArgumentException
                ("Can only modify pairings that already exist.");
        }
        else if(resolve(oldFrom) == from && getSecondary(oldFrom) == to) {
            return;
        }

        // These values are read before removal, because each getter throws once the pair is gone.
        CommunicationMode type = this.getGroup(oldFrom);
        BigDecimal primaryAmount = this.getPrimaryAmount(oldFrom);
        BigDecimal secondaryAmount = this.getSecondaryAmount(oldFrom);
        this.removeAndNotify(oldFrom, false);
        // Other pairs holding either new endpoint are dropped, because add rejects locations that
        // are already paired.
        if(isPaired(from)) { removeAndNotify(from, false); }
        if(isPaired(to)) { removeAndNotify(to, false); }
        addPair(from, to, type);
        // The amounts are looked up through from, which is now the primary of the new pair.
        setPrimaryAmount(from, primaryAmount);
        setSecondaryAmount(from, secondaryAmount);
        // The model is marked changed once for the whole operation, even though the temporary
        // removals left the flag alone.
        setChanged(true);
    }

    /**
     * Swap the roles of the pair members.
     *
     * @param primary preferred resource; may not be {@code null}
     */
    public void swapPair(PhysicalLocation primary) {
        Assertions2.requireNonNull(primary);
        RangeParameter pair = requirePair(primary);
        // The lower bound is the primary and the upper bound the secondary. The minimum and
        // maximum hold their amounts, so the amounts are swapped together with the ends.
        PhysicalLocation oldPrimary = pair.getLowerBound();
        PhysicalLocation oldSecondary = pair.getUpperBound();
        BigDecimal oldPrimaryAmount = pair.getMinimum();
        BigDecimal oldSecondaryAmount = pair.getMaximum();
        pair.setLowerBound(oldSecondary);
        pair.setUpperBound(oldPrimary);
        pair.setMinimum(oldSecondaryAmount);
        pair.setMaximum(oldPrimaryAmount);
        setChanged(true);
    }

    public PhysicalLocation find(String name) { return nodeSet.findSlot(name); }

    /** Removes all entries. */
    public void clearPairs() { pairs.clear(); }

    /**
     * Creates and adds to the table a pair with the listed characteristics.
     *
     * @param name identifier for the pair
     * @param primary preferred resource member; may not be {@code null}
     * @param secondary alternate resource member; may not be {@code null}
     * @param mode the pair's protection type; may not be {@code null}
     *     or {@code CommunicationMode.nonProtected}
     * @param primaryAmount the primary amount
     * @param secondaryAmount the secondary amount
     * @throws IllegalArgumentException if either {@code primary} or {@code secondary}
     *     is used in another pair, or if {@code mode} is {@code nonProtected}
     */
    public void add(String name, PhysicalLocation primary, PhysicalLocation secondary,
                    CommunicationMode mode, BigDecimal primaryAmount,
                    BigDecimal secondaryAmount) {
        // Validation runs before the pair is built, so a rejected pair leaves the list unchanged.
        checkPairAllowed(primary, secondary, mode);
        RangeParameter result = new RangeParameter
            (name, primary, secondary, mode, primaryAmount, secondaryAmount);
        pairs.add(result);
        setChanged(true);
    }

    public int size() { return pairs.size(); }

    public RangeParameter get(int index) {
        // Indices follow insertion order.
        return (RangeParameter)pairs.get(index);
    }

// NODE

    /** Updates protection support after the base preparation. */
    public void onPrepare() {
        super.onPrepare();
        // Protection support is re-evaluated after the base preparation on every prepare.
        updateProtectionSupport();
    }

    /**
     * Clears the changed flag when the terminal model is the event source.
     *
     * @param event event details
     */
    public void onEvent(EventAttributes event) {
        super.onEvent(event);
        if(event.getSource() == terminal) {
            // Any event whose source is the terminal model resets the changed flag.
            this.setChanged(false);
        }
    }

// Private "helper" methods

    /**
     * Confirms that a pairing with the attributes provided is allowed.
     *
     * @param primary resource for preferred path; may not be {@code null}
     * @param secondary resource for protected path; may not be {@code null}
     * @param mode protection type; may not be {@code null}
     *     or {@code CommunicationMode.nonProtected}
     * @throws IllegalArgumentException if {@code primary} or {@code secondary} is
     *     already used in a pair or {@code mode} is
     *     {@code CommunicationMode.nonProtected}
     */
    private void checkPairAllowed(PhysicalLocation primary,
                                  PhysicalLocation secondary,
                                  CommunicationMode mode) {
        Assertions2.requireNonNull(primary, secondary, mode);
        if(mode == CommunicationMode.nonProtected) {
            throw new IllegalArgumentException
                ("Protection type " + mode + " is not allowed!");
        }
        // Both ends are checked before throwing, so the message reports each one.
        boolean unsuitablePrimary = isPaired(primary);
        boolean unsuitableSecondary = isPaired(secondary);
        if(unsuitablePrimary || unsuitableSecondary) {
            throw new IllegalArgumentException
                ("Protection pair already exists for either " +
                 primary + " (" + unsuitablePrimary + ") or " +
                 secondary + " (" + unsuitableSecondary + ")!");
        }
    }

    public boolean isPaired(PhysicalLocation location) {
        return getStatus(location) != null;
    }

    private Selectable findPairTarget(Selectable[] slots, PhysicalLocation key) {
        for(int i = 0; i < slots.length; i++) {
            Selectable slot = slots[i];
            // Matching uses equals on the selected location; the first match wins.
            if(slot.getSelected().equals(key)) { return slot; }
        }
        return null;
    }

    /**
     * Determines whether the terminal supports protection according to the
     * node set's mode, and clears existing pairs if it does not.
     */
    private void updateProtectionSupport() {
        ConfigSpec capability = nodeSet.getMode();
        // Only MODE_PROTECTED and MODE_RING allow pairs. isRefreshable is broader and accepts any
        // mode other than MODE_NONE.
        if(capability == ConfigSpec.MODE_PROTECTED ||
           capability == ConfigSpec.MODE_RING) {
            this.protectionSupported = true;
        }
        else {
            this.protectionSupported = false;
        }
        // Pairs cleared here do not mark the model changed.
        this.clearIfUnsupported();
    }

    /**
     * Confirms that protection is possible or throws an {@code IllegalStateException}.
     *
     * @throws IllegalStateException if {@code protectionSupported} is {@code false}
     */
    private void checkProtectionSupported() {
        if(!protectionSupported) {
            throw new IllegalStateException
                ("Cannot add protection pair! Protection is not " +
                 "supported by this terminal.");
        }
    }

    private void clearIfUnsupported() {
        if(!protectionSupported) { this.pairs.clear(); }
    }

    /**
     * Returns a name for a new pair of the given type.
     */
    private String findFreeName(CommunicationMode amns) {
        // Names are split by unit: ringProtection pairs count as ring names and every other unit
        // counts as a prot name.
        List rings = new ArrayList();
        List protect = new ArrayList();

        // Build lists of all ring names and protect names.
        for(int i = 0; i < this.size(); i++) {
            if(this.get(i).getUnit() == CommunicationMode.ringProtection) {
                rings.add(this.get(i).getSourceValue().getName());
            }
            else {
                protect.add(this.get(i).getSourceValue().getName());
            }
        }

        // Return first available name; if names ring0 to ring4 are in use,
        // return null.  Same for prot0 to prot4.
        for(int n = 0; n < 5; n++) {
            if(amns == CommunicationMode.ringProtection) {
                boolean usedNumber = false;
                for(int i = 0; i < rings.size(); i++) {
                    // The single digit after the 4-letter prefix is read. For example, "ring3"
                    // gives 3. A name shorter than five characters, or without a digit at index 4,
                    // throws here.
                    int num = Integer.parseInt(((String)rings.get(i)).substring(4,5));
                    if(num == n) { usedNumber = true; }
                }
                if(!usedNumber) { return "ring" + n; }
            }
            else {
                boolean usedNumber = false;
                for(int i = 0; i < protect.size(); i++) {
                    int num = Integer.parseInt(((String)protect.get(i)).substring(4,5));
                    if(num == n) { usedNumber = true; }
                }
                if(!usedNumber) { return "prot" + n; }
            }
        }
        return null;
    }

    /**
     * Obtains the pair identified by {@code location} or throws an exception
     * if no such pair is present.
     */
    private RangeParameter requirePair(PhysicalLocation location) {
        RangeParameter pair = this.getStatus(location);
        if(pair == null) {
            throw new IllegalArgumentException
                ("No protection pair exists for " + location);
        }
        return pair;
    }

    /**
     * Returns the requested endpoint for the pair designated by {@code key},
     * or {@code null} if no such pairing exists.
     */
    private PhysicalLocation endpointOf(PhysicalLocation key, boolean primary) {
        RangeParameter pair = getStatus(key);
        if(pair == null) return null;
        // The lower bound holds the primary and the upper bound the secondary.
        return primary ? pair.getLowerBound() : pair.getUpperBound();
    }

}
