package unnamed;

import java.util.Comparator;

/**
 * A Comparator that orders strings by their last character. Non-String
 * objects are placed before strings.
 */
public class SearchComparator implements Comparator {
    private final ComponentSearchPanel panel;

    SearchComparator(ComponentSearchPanel panel) {
        this.panel = panel;
    }

    public int compare(Object o1, Object o2) {
        if (!(o1 instanceof String) && !(o2 instanceof String))
            return 0;
        if (!(o1 instanceof String))
            return -1;
        if (!(o2 instanceof String))
            return 1;
        String n1 = (String) o1;
        String n2 = (String) o2;
        // An empty string makes substring throw. Example: "ab" sorts after "ba", since 'b' follows
        // 'a'.
        return n1.substring(n1.length() - 1).compareTo(
                n2.substring(n2.length() - 1));
    }
}
