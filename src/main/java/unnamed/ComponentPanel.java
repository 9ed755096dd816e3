package unnamed;

import java.awt.Component;

/**
 * Page that represents a physical component,
 * i.e. card or plug-in. 
 */
public interface ComponentPanel
{

	/**
	 * Returns the descriptive title of this page.
	 * 
	 * @return the title.
	 */
	public abstract String getTitle();

	/**
	 * Returns component that represents this page.
	 * 
	 * @return the component.
	 */
	public abstract Component getComponent();

	/**
	 * Adds a change listener to this page.
	 * 
	 * @param listener the listener.
	 */
	public void addListener(Change listener);

	/**
	 * Resets the forms on this page.
	 */
	public void reset();

	/**
	 * Enables/disables this page at the request
	 * of the container.
	 * 
	 * @param enable <code>true</code> to enable,
	 *            <code>false</code> to disable.
	 */
	public abstract void setEnabled(boolean enable);

	/**
	 * Refreshes the contents of this page related to
	 * some component.
	 */
	public abstract void refresh();

	/**
	 * Chooses whether this page is applicable for
	 * the component identified.
	 * 
	 * @param fromKey key of the component.
	 * @return <code>true</code> if this component
	 *         applies, <code>false</code>
	 *         otherwise.
	 */
	public abstract boolean isAllowed(Identifier fromKey);

	/**
	 * Applies result of the component identified to
	 * some visitor interested in this change.
	 * 
	 * @param custodian the consumer to process the result.
	 * @param residentID key of the component.
	 */
	public abstract void applyResult(ConfigVisitor custodian, Identifier residentID);

	/**
	 * Applies all values of this page to some visitor.
	 * @param custodian the consumer to process the values.
	 */
	public abstract void applyValue(ConfigVisitor custodian);

}
