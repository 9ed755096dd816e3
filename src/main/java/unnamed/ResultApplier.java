package unnamed;

import java.awt.Component;

public class ResultApplier extends ScreenJob
{

	/**
	 * Creates a new result applier with the specified name.
	 * 
	 * @param name
	 * @param desc
	 * @param comp
	 * @param panel
	 * @param view
	 * @param filters
	 */
	public ResultApplier(
		String name,
		MenuSection desc,
		Component comp,
		JobContextSource panel,
		JobDispatcher view,
		Filter[] filters)
	{
		super(name, desc, comp, panel, view, filters);
	}

	/**
	 * The identifier is not used; both methods hand the visitor the same component and
	 * description.
	 */
	public void applyResult(ConfigVisitor visitor, Identifier featureKey)
	{
		assert visitor != null;
		visitor.visit(getComponent(),describe());
	}

	public void applyValue(ConfigVisitor visitor)
	{
		assert visitor != null;
		visitor.visit(getComponent(),describe());
	}

}
