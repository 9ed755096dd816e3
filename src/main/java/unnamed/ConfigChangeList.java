package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ConfigChangeList implements Range {

    private final List[] changes;

    public ConfigChangeList(List software, List hardware, List configuration, List security) {
        this.changes = new List[] { software, hardware, configuration, security };
    }

    public int getChangeCount() {
        int count = 0;
        for (int i = 0; i < changes.length; i++)
            count += changes[i].size();
        return count;
    }

    /** Joins the changes of all lists, kind by kind. */
    public Range combine(Range[] values) {
        List[] all = new List[changes.length];
        for (int j = 0; j < all.length; j++) {
            all[j] = new ArrayList();
            for (int i = 0; i < values.length; i++)
                all[j].addAll(((ConfigChangeList) values[i]).changes[j]);
        }
        return new ConfigChangeList(all[0], all[1], all[2], all[3]);
    }
}
