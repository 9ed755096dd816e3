package unnamed;

/**
 * Passes each channel event to its group as a selection of that channel.
 */
public class SelectionListener
    implements StatusListener
{

    public void onEvent(DiagnosticControlTimer item)
    {
        SelectionGroup.select(owner, item);
    }

    private final SelectionGroup owner;

    private SelectionListener(SelectionGroup owner)
    {
        this.owner = owner;
    }

    /* access constructor; the second argument only tells the signatures apart */ public SelectionListener(SelectionGroup owner, SelectionGroup$1 tag)
    {
        this(owner);
    }
}
