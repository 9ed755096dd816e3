package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Forwards selection changes of the tributary table as updates of its model.
 */
public class SelectionAdapter implements ListSelectionListener
{
	private final TributaryTableModel2 owner;

	/**
	 * Both public and private construction end here, and the token is never stored.
	 */
	private SelectionAdapter(TributaryTableModel2 owner)
	{
		this.owner = owner;
	}

	// the token is not used
	public SelectionAdapter(TributaryTableModel2 owner, TributaryAccessToken token)
	{
		this(owner);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		// Every selection event fires an update, including ones still marked as adjusting.
		this.owner.fireUpdate();
	}

}
