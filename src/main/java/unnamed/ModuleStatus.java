/*
 * Defines two fixed module statuses, each with a name, icon file and description. The constructor
 * is private, so the two constants are the only instances, and getStatuses lists both.
 */
package unnamed;

public class ModuleStatus extends StatusBase
{
	public static final ModuleStatus notLicensed = new ModuleStatus("Not licensed",
		"not_licensed.gif", "This module is not licensed, or has exceeded its license.");

	public static final ModuleStatus incompatible = new ModuleStatus("Incompatible",
		"incompatible_circuit_type.gif", "This module is incompatible with the bus configuration.");

	private ModuleStatus(final String name, final String iconName,
		final String description)
	{
		super(name, iconName, description);
	}

	public Displayable[] getStatuses()
	{
		return new Displayable[]
		{
			notLicensed,
			incompatible
		};
	}
}
