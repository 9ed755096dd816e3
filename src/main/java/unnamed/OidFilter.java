package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Keeps only the history entries of one event.
 */
public class OidFilter extends BaseFrame implements ChildNode {
    private ObjectId oid;

    public OidFilter(String name) {
        super(name);
    }

    public void setOid(ObjectId oid) {
        if (oid == null ? this.oid != null : !oid.equals(this.oid)) {
            this.oid = oid;
            fireUpdate();
        }
    }

    public void setItems(List items) {
        for (Iterator it = items.iterator(); it.hasNext();) {
            if (!((HistoryEntry) it.next()).getVersion().equals(oid)) {
                it.remove();
            }
        }
    }
}
