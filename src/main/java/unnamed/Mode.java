/*
 * Two fixed modes, labelled "1" and "2". parse() returns the matching constant, or null for any
 * other label, and needs a non-null argument because it calls equals on it. Equality is identity,
 * and compareTo orders by the labels read as integers, so VALUE_ONE sorts before VALUE_TWO.
 */
package unnamed;

public class Mode implements Comparable {
    private final String label;

    private Mode(String s) {
        label = s;
    }

    public String toString() {
        return label;
    }

    public boolean equals(Object o) {
        return super.equals(o);
    }

    public static final Mode VALUE_ONE = new Mode("1");
    public static final Mode VALUE_TWO = new Mode("2");

    private static Mode[] VALUES = {Mode.VALUE_ONE, Mode.VALUE_TWO};

    public static Mode parse(String s) {
        for (int n = 0; n < VALUES.length; n++) {
            if (s.equals(VALUES[n].toString())) {
                return(VALUES[n]);
            }
        }
        return(null);
    }

    public int compareTo(Object o) {
        return(new Integer(label).compareTo(new Integer(((Mode)o).label)));
    }
}
