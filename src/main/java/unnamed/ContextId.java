/*
 * Wraps an id of lower-case letters optionally followed by digits; equality ignores case, and
 * ordering goes by the letter prefix and then numerically by the digit suffix.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContextId implements Comparable {
    private String id;
    private static final Pattern namePattern;

    private ContextId(String name) {
        Assertions2.requireNonNull((Object) name);
        Assertions2.requireArgument(isValidFormat(name), "Illegal context id format ('" + name + "')!");
        // Lower-casing here makes the equalsIgnoreCase in equals agree with the case-sensitive
        // hashCode.
        this.id = name.toLowerCase();
    }

    public static ContextId parse(String idString) {
        return new ContextId(idString);
    }

    public String toString() {
        return this.id;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContextId)) {
            return false;
        }
        ContextId that = (ContextId) o;
        return !this.id.equalsIgnoreCase(that.id) ? false : true;
    }

    public int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public int compareTo(Object o) {
        Integer id1;
        Integer id2;
        if (!(o instanceof ContextId)) {
            return 1;
        }
        Matcher m1 = matchName(this.id);
        Matcher m2 = matchName(((ContextId) o).id);
        // Example: "port2" sorts before "port10" because the suffixes compare as numbers, and
        // "port" sorts before "port3" because a missing suffix has length 0. A suffix beyond int
        // range throws NumberFormatException.
        if (m1.group(1).equals(m2.group(1))) {
            if (!m1.group(2).equals("") && !m2.group(2).equals("")) {
                id1 = new Integer(m1.group(2));
                id2 = new Integer(m2.group(2));
                return id1.compareTo(id2);
            }
            return m1.group(2).length() - m2.group(2).length();
        }
        // Different prefixes compare lexically, so "a9" sorts before "b1".
        return m1.group(1).compareTo(m2.group(1));
    }

    private Matcher matchName(String name) {
        Matcher m = namePattern.matcher(name);
        m.find();
        assert m.groupCount() == 1 || m.groupCount() == 2;
        return m;
    }

    private boolean isValidFormat(String name) {
        // matches requires the whole string to fit the pattern, so "", "1a" and "a-1" fail, while
        // "Port7" passes once lower-cased.
        return namePattern.matcher(name.toLowerCase()).matches();
    }

    public static boolean equalsIgnoreCaseNullSafe(String s1, String s2) {
        // Two nulls count as equal; a single null is unequal to any string.
        return (s1 == null || s2 == null) ? s1 == s2 : s1.equalsIgnoreCase(s2);
    }

    static {
        namePattern = Pattern.compile("([a-z]+)(\\d*)");
    }
}
