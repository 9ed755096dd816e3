/*
 * Keeps an ordered list of DiagnosticControlTimer channels and wires each added channel to one
 * shared SelectionListener. When a channel reports an event, select switches off every other
 * channel that is on, without notifying, and marks the group changed. refresh2 empties the list
 * before channels are handed in again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SelectionGroup extends ModelNode
    implements TrapDestinationHandler
{

    public SelectionGroup(String label)
    {
        super(label);
        items = new ArrayList();
        listener = new SelectionListener(this, null);
        setEditable(false);
    }

    public void handle(DiagnosticControlTimer item)
    {
        item.setListener(listener);
        items.add(item);
    }

    public int getCount()
    {
        return items.size();
    }

    /**
     * The index is zero-based, in the order the channels were handled.
     */
    public DiagnosticControlTimer getChannel(int index)
    {
        return (DiagnosticControlTimer)items.get(index);
    }

    public void refresh2()
    {
        items.clear();
    }

    private void selectItem(DiagnosticControlTimer selectedItem)
    {
        deselectOthers(selectedItem);
        setChanged(true);
    }

    private void deselectOthers(DiagnosticControlTimer selectedItem)
    {
        for(int i = 0; i < items.size(); i++)
        {
            DiagnosticControlTimer item = (DiagnosticControlTimer)items.get(i);
            // The item that reported is left as it is, even if it is off.
            if(item.isOn() && item != selectedItem)
                item.setActiveQuietly(false);
        }

    }

    public static void select(SelectionGroup group, DiagnosticControlTimer item)
    {
        group.selectItem(item);
    }

    private final List items;
    private final SelectionListener listener;

}
