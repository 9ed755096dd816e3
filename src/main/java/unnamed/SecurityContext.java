/*
 * Immutable value that describes a security context in four parts: kind, access type, slot index
 * and mode. Instances come from the four-part constructor, from an int that each part decodes, or
 * from a textual context name. encode ORs the bits of the four parts back into one int. Equality
 * and hashing compare all four parts, so two contexts built separately with equal parts can be
 * used interchangeably as map keys.
 */
package unnamed;

public class SecurityContext {

    /**
     * Terminal context at slot index 0 with default access, enabled. DEFAULT refers to this same
     * instance.
     */
    public static final SecurityContext TERMINAL_ENABLED = new SecurityContext(ContextKind.TERMINAL, AccessType.DEFAULT, SlotIndex.INDEX_0, ContextMode.ENABLED);
    public static final SecurityContext TERMINAL_DISABLED = new SecurityContext(ContextKind.TERMINAL, AccessType.DEFAULT, SlotIndex.INDEX_0, ContextMode.DISABLED);
    public static final SecurityContext DEFAULT = TERMINAL_ENABLED;
    /**
     * KEEP_ALIVE is the same instance as TERMINAL_DISABLED, so the two compare equal and even
     * identical.
     */
    public static final SecurityContext KEEP_ALIVE = TERMINAL_DISABLED;
    private final ContextKind kind;
    private final AccessType access;
    private final SlotIndex slot;
    private final ContextMode mode;

    public SecurityContext(ContextKind kind, AccessType access, SlotIndex slot, ContextMode mode) {
        // All four parts must be non-null, because equals, hashCode, encode and toString each
        // dereference every one of them.
        Assertions2.requireNonNull(kind, access, slot, mode);
        this.kind = kind;
        this.access = access;
        this.slot = slot;
        this.mode = mode;
    }

    public SecurityContext(int bits) {
        // Each part decodes itself from the same int. encode builds an int of that form by ORing
        // the bits of the parts.
        this(ContextKind.fromBits(bits), AccessType.fromBits(bits), SlotIndex.fromBits(bits), ContextMode.fromBits(bits));
    }

    /**
     * Maps a name to a context with default access, ignoring case. slot1 to slot12 and odu1 to
     * odu10 give the SLOT or ODU kind with the matching index. idu and terminal use index 0. prot0
     * to prot2 and ring0 to ring2 give PROTECTION or RING with that index. Example:
     * fromContextName("ODU3", false) yields ODU, DEFAULT, INDEX_3, DISABLED. A null name throws
     * NullPointerException at the first comparison; any unknown name throws
     * IllegalArgumentException.
     */
    public static SecurityContext fromContextName(String contextName, boolean enabled) {
        Object none = null;
        // The enabled flag sets only the mode; every other part comes from the name.
        ContextMode mode = enabled ? ContextMode.ENABLED : ContextMode.DISABLED;
        SecurityContext context;
        // The branches differ only in kind and slot index. Adding a name means adding a branch
        // before the final ring2 check.
        if(contextName.equalsIgnoreCase("slot1")) {
            context = new SecurityContext(ContextKind.SLOT, AccessType.DEFAULT, SlotIndex.INDEX_1, mode);
        } else if(contextName.equalsIgnoreCase("slot2")) {
            context = new SecurityContext(ContextKind.SLOT, AccessType.DEFAULT, SlotIndex.INDEX_2, mode);
        } else if(contextName.equalsIgnoreCase("slot3")) {
            context = new SecurityContext(ContextKind.SLOT, AccessType.DEFAULT, SlotIndex.INDEX_3, mode);
        } else if(contextName.equalsIgnoreCase("slot4")) {
            context = new SecurityContext(ContextKind.SLOT, AccessType.DEFAULT, SlotIndex.INDEX_4, mode);
        } else if(contextName.equalsIgnoreCase("slot5")) {
            context = new SecurityContext(ContextKind.SLOT, AccessType.DEFAULT, SlotIndex.INDEX_5, mode);
        } else if(contextName.equalsIgnoreCase("slot6")) {
            context = new SecurityContext(ContextKind.SLOT, AccessType.DEFAULT, SlotIndex.INDEX_6, mode);
        } else if(contextName.equalsIgnoreCase("slot7")) {
            context = new SecurityContext(ContextKind.SLOT, AccessType.DEFAULT, SlotIndex.INDEX_7, mode);
        } else if(contextName.equalsIgnoreCase("slot8")) {
            context = new SecurityContext(ContextKind.SLOT, AccessType.DEFAULT, SlotIndex.INDEX_8, mode);
        } else if(contextName.equalsIgnoreCase("slot9")) {
            context = new SecurityContext(ContextKind.SLOT, AccessType.DEFAULT, SlotIndex.INDEX_9, mode);
        } else if(contextName.equalsIgnoreCase("slot10")) {
            context = new SecurityContext(ContextKind.SLOT, AccessType.DEFAULT, SlotIndex.INDEX_10, mode);
        } else if(contextName.equalsIgnoreCase("slot11")) {
            context = new SecurityContext(ContextKind.SLOT, AccessType.DEFAULT, SlotIndex.INDEX_11, mode);
        } else if(contextName.equalsIgnoreCase("slot12")) {
            context = new SecurityContext(ContextKind.SLOT, AccessType.DEFAULT, SlotIndex.INDEX_12, mode);
        } else if(contextName.equalsIgnoreCase("odu1")) {
            context = new SecurityContext(ContextKind.ODU, AccessType.DEFAULT, SlotIndex.INDEX_1, mode);
        } else if(contextName.equalsIgnoreCase("odu2")) {
            context = new SecurityContext(ContextKind.ODU, AccessType.DEFAULT, SlotIndex.INDEX_2, mode);
        } else if(contextName.equalsIgnoreCase("odu3")) {
            context = new SecurityContext(ContextKind.ODU, AccessType.DEFAULT, SlotIndex.INDEX_3, mode);
        } else if(contextName.equalsIgnoreCase("odu4")) {
            context = new SecurityContext(ContextKind.ODU, AccessType.DEFAULT, SlotIndex.INDEX_4, mode);
        } else if(contextName.equalsIgnoreCase("odu5")) {
            context = new SecurityContext(ContextKind.ODU, AccessType.DEFAULT, SlotIndex.INDEX_5, mode);
        } else if(contextName.equalsIgnoreCase("odu6")) {
            context = new SecurityContext(ContextKind.ODU, AccessType.DEFAULT, SlotIndex.INDEX_6, mode);
        } else if(contextName.equalsIgnoreCase("odu7")) {
            context = new SecurityContext(ContextKind.ODU, AccessType.DEFAULT, SlotIndex.INDEX_7, mode);
        } else if(contextName.equalsIgnoreCase("odu8")) {
            context = new SecurityContext(ContextKind.ODU, AccessType.DEFAULT, SlotIndex.INDEX_8, mode);
        } else if(contextName.equalsIgnoreCase("odu9")) {
            context = new SecurityContext(ContextKind.ODU, AccessType.DEFAULT, SlotIndex.INDEX_9, mode);
        } else if(contextName.equalsIgnoreCase("odu10")) {
            context = new SecurityContext(ContextKind.ODU, AccessType.DEFAULT, SlotIndex.INDEX_10, mode);
        } else if(contextName.equalsIgnoreCase("idu")) {
            context = new SecurityContext(ContextKind.IDU, AccessType.DEFAULT, SlotIndex.INDEX_0, mode);
        } else if(contextName.equalsIgnoreCase("terminal")) {
            context = new SecurityContext(ContextKind.TERMINAL, AccessType.DEFAULT, SlotIndex.INDEX_0, mode);
        } else if(contextName.equalsIgnoreCase("prot0")) {
            context = new SecurityContext(ContextKind.PROTECTION, AccessType.DEFAULT, SlotIndex.INDEX_0, mode);
        } else if(contextName.equalsIgnoreCase("prot1")) {
            context = new SecurityContext(ContextKind.PROTECTION, AccessType.DEFAULT, SlotIndex.INDEX_1, mode);
        } else if(contextName.equalsIgnoreCase("prot2")) {
            context = new SecurityContext(ContextKind.PROTECTION, AccessType.DEFAULT, SlotIndex.INDEX_2, mode);
        } else if(contextName.equalsIgnoreCase("ring0")) {
            context = new SecurityContext(ContextKind.RING, AccessType.DEFAULT, SlotIndex.INDEX_0, mode);
        } else if(contextName.equalsIgnoreCase("ring1")) {
            context = new SecurityContext(ContextKind.RING, AccessType.DEFAULT, SlotIndex.INDEX_1, mode);
        } else {
            // ring2 is the last name accepted, so any name that reaches this point without a match
            // is rejected.
            if(!contextName.equalsIgnoreCase("ring2")) {
                throw new IllegalArgumentException("Unknown context id \'" + contextName + "\'");
            }

            context = new SecurityContext(ContextKind.RING, AccessType.DEFAULT, SlotIndex.INDEX_2, mode);
        }

        return context;
    }

    public int encode() {
        // ORs the bit values of the four parts into one int, the form the int constructor reads.
        return this.kind.getBits() | this.access.getBits() | this.slot.getBits() | this.mode.getBits();
    }

    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else if(!(obj instanceof SecurityContext)) {
            return false;
        } else {
            SecurityContext other = (SecurityContext) obj;
            // Parts are compared in the order kind, access, slot, mode, and the first mismatch
            // returns false.
            if(!this.kind.equals(other.kind)) {
                return false;
            } else if(!this.access.equals(other.access)) {
                return false;
            } else if(!this.slot.equals(other.slot)) {
                return false;
            } else if(!this.mode.equals(other.mode)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        // Combines the hashes of the same four parts that equals compares, using the multiplier
        // 29.
        return 29 * (29 * (29 * this.kind.hashCode() + this.access.hashCode()) + this.slot.hashCode()) + this.mode.hashCode();
    }

    public String toString() {
        return "[ " + this.kind + ", " + this.access + ", " + this.slot + ", " + this.mode + " ]";
    }
}
