package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/** Keeps the history entries whose time stamp lies in a date range. */
public class DateFilter extends BaseFrame implements ChildNode {

    private List items = new ArrayList();
    private Date from = null;
    private Date to = null;

    public DateFilter(String name) {
        super(name);
    }

    public void setItems(List items) {
        this.items = items;
    }

    public void setRange(Date from, Date to) {
        this.from = from;
        this.to = to;
    }

    public List getItems() {
        List ret = new ArrayList();
        for (Iterator iter = items.iterator(); iter.hasNext();) {
            HistoryEntry entry = (HistoryEntry) iter.next();
            Date date = entry.getTimestamp().getDate();
            if ((from == null || !date.before(from)) && (to == null || date.before(to)))
                ret.add(entry);
        }
        return ret;
    }
}
