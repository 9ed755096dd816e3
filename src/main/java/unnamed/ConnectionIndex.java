/*
 * Builds lookup maps over the alarm items of an AlarmItemList and keeps only the items whose id
 * the ProtectionFilter accepts. onPrepare rebuilds the index before the base class prepares. After
 * that, create finds an item by id, findByIndex finds it by numeric code, and getStatus wraps the
 * accepted items, in order, into an ItemTreeModel.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class ConnectionIndex extends BaseFrame
    implements DeviceHandle
{

    public ConnectionIndex(String title, AlarmItemList ports, ProtectionFilter protectionFilter)
    {
        super(title);
        portSource = null;
        filter = null;
        entries = new ArrayList();
        accepted = new ArrayList();
        byKey = new HashMap();
        byIndex = new HashMap();
        Assertions2.requireNonNull(ports, protectionFilter);
        portSource = ports;
        filter = protectionFilter;
        init();
        addDependency(ports);
        addDependency(protectionFilter);
        addChild(ports);
        addChild(protectionFilter);
    }

    public void onPrepare()
    {
        rebuildIndex();
        super.onPrepare();
    }

    private void rebuildIndex()
    {
        clearIndex();
        AlarmType adapters_[] = portSource.getItems();
        for(int i = 0; i < adapters_.length; i++)
        {
            // An item whose id or code is already held by an earlier accepted item throws. The
            // message gives the item and the two containsKey results.
            if(byKey.containsKey(adapters_[i].getId()) || byIndex.containsKey(new Integer(adapters_[i].getCode())))
                throw new IllegalArgumentException((new StringBuilder()).append(adapters_[i].toString()).append(" ").append(byKey.containsKey(adapters_[i].getId())).append(" ").append(byIndex.containsKey(new Integer(adapters_[i].getCode()))).toString());
            if(filter.accepts(adapters_[i].getId()))
            {
                accepted.add(adapters_[i]);
                byKey.put(adapters_[i].getId(), adapters_[i]);
                byIndex.put(new Integer(adapters_[i].getCode()), adapters_[i]);
            }
        }

    }

    private void clearIndex()
    {
        entries.clear();
        accepted.clear();
        byKey.clear();
        byIndex.clear();
    }

    public AlarmType create(ObjectId id)
    {
        // A null id throws, and an unknown id returns null.
        if(id == null)
            throw new NullPointerException();
        else
            return (AlarmType)byKey.get(id);
    }

    public AlarmType findByIndex(int index)
    {
        return (AlarmType)byIndex.get(new Integer(index));
    }

    public ItemTreeModel getStatus()
    {
        ItemTreeModel status = new ItemTreeModel();
        AlarmType item;
        for(ListIterator it = accepted.listIterator(); it.hasNext();)
        {
            item = (AlarmType)it.next();
            if(!assertionsDisabled && item == null)
                throw new AssertionError();
            status.add(new OrderedItem(item));
        }

        return status;
    }

    public boolean hasListeners2()
    {
        // True only when this frame, the filter and the item list all report true.
        return super.hasListeners2() && filter.hasListeners2() && portSource.hasListeners2();
    }

    private AlarmItemList portSource;
    private ProtectionFilter filter;
    private final List entries;
    private final List accepted;
    private final Map byKey;
    private final Map byIndex;
    public static final boolean assertionsDisabled = !ConnectionIndex.class.desiredAssertionStatus();

}
