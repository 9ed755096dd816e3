/*
 * Calls propagateToChildren before the inherited start, and notifyChildrenDone before the
 * inherited onStopped.
 */
package unnamed;

public class BaseFrame extends EventSourceNode
{
	public BaseFrame( String name )
	{
		super( name );
	}
	
	public void start()
	{
		propagateToChildren();
		super.start();
	}
	
	public void onStopped()
	{
		notifyChildrenDone();
		super.onStopped();
	}
}
