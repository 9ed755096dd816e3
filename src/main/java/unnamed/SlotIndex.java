package unnamed;

/**
 * The slot (or ODU, protection group, ring) number of a security context; bits 8..15 of the context word.
 */
public enum SlotIndex {
    INDEX_0, INDEX_1, INDEX_2, INDEX_3, INDEX_4, INDEX_5, INDEX_6,
    INDEX_7, INDEX_8, INDEX_9, INDEX_10, INDEX_11, INDEX_12;

    public int getBits() {
        return ordinal() << 8;
    }

    public static SlotIndex fromBits(int bits) {
        return values()[(bits >>> 8) & 0xff];
    }
}
