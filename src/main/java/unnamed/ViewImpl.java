package unnamed;

/**
 * A plug-in of the terminal as the views see it: its card type, name, location and event range.
 */
public class ViewImpl implements Definition {
    private final CardType definition;
    private final String name;
    private final PhysicalLocation settings;
    private final Filter2 policyData;
    private final boolean enabled;

    public ViewImpl(CardType definition, String name, PhysicalLocation settings, Filter2 policyData, boolean enabled) {
        Assertions2.requireNonNull(definition, name, settings);
        this.definition = definition;
        this.name = name;
        this.settings = settings;
        this.policyData = policyData;
        this.enabled = enabled;
    }

    public CardType getDefinition() {
        return definition;
    }

    public String getName() {
        return name;
    }

    public PhysicalLocation getSettings() {
        return settings;
    }

    public Filter2 getPolicyData() {
        return policyData;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int compareTo(Object o) {
        return settings.compareTo(((Definition) o).getSettings());
    }

    public boolean equals(Object o) {
        if (!(o instanceof ViewImpl)) {
            return false;
        }
        ViewImpl other = (ViewImpl) o;
        return definition == other.definition && settings.equals(other.settings);
    }

    public int hashCode() {
        return 31 * definition.hashCode() + settings.hashCode();
    }

    public String toString() {
        return name + " " + settings;
    }
}
