package unnamed;

import java.awt.Window;

/** A job class bound to a window component. */
public class WindowBinding extends ScreenJob
{
	// ----- Member data --------------------------------------------------------------------------
	/** Whether we are listening. */
	private boolean listening = false;

	// ----- Constructors -------------------------------------------------------------------------
	
	/** Create the WindowBinding instance. */
	public WindowBinding(final String id, final MenuSection parent, final Window component, final JobContextSource ctx, final JobDispatcher dispatcher, final Filter[] handlers)
	{
		super(id, parent, component, ctx, dispatcher, handlers);
	}

	// ----- Binding interface --------------------------------------------------------------------
	@Override public void applyResult(final ConfigVisitor visitor, final Identifier screen)
	{
		Assertions2.requireNonNull(visitor);
		// The component must be a Window, or requireState fails with "not a window".
		Assertions2.requireState(getComponent() instanceof Window, "not a window");
		visitor.visitResultWindow((Window)getComponent()); 
	}

	/** {@inheritDoc} */
	@Override public void applyValue(final ConfigVisitor visitor)
	{
		Assertions2.requireNonNull(visitor);
		// Same precondition as applyResult: the component must be a Window.
		Assertions2.requireState(getComponent() instanceof Window, "not a window");
		visitor.visitWindow((Window)getComponent()); 
	}

	/** @return whether the window is followed. */
	public boolean isListening()
	{
		return this.listening;
	}

	/** Follows the window: the job runs while it is shown. */
	public boolean listen(final ListenerSetup setup)
	{
		// When the component is not a Window, returns false and leaves listening unchanged. Each
		// successful call adds another listener.
		if(getComponent() instanceof Window)
		{
			((Window)getComponent()).addComponentListener(new WindowComponentListener(this, this, setup));
			this.listening = true;
		}
		else
		{
			// - Couldn't listen (yet).
			return false;
		}
	
		return true;
	}
}
