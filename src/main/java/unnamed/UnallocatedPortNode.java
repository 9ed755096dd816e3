/*
 * Tree node for an item id that is always valid and carries a fixed label.
 */
package unnamed;

public class UnallocatedPortNode extends SortableTreeNode
{
    public UnallocatedPortNode(final ItemId aItemId)
    {
        super(aItemId);
    }



    public boolean isValid()
    {
        return true;
    }



    public String getLabel()
    {
        return "Unallocated Port";
    }
}
