/*
 * Wraps one plug-in component as a ResultApplier under MenuSection.ABOUT_PORTAL, named after the
 * component's class, and keeps the enabled flag fixed at construction. Its context is the owning
 * PluginPanel's selection when that selection's root type has a registered screen, and the
 * inherited context otherwise.
 */
package unnamed;

import java.awt.Component;

public class ComponentScreen extends ResultApplier 
{
  private boolean enabled;
  private final PluginPanel panel;


  public ComponentScreen(PluginPanel panel,
                         Component component,
                         JobContextSource context,
                         JobDispatcher settings,
                         Filter[] filters,
                         boolean enabled)
  {
    super("ComponentScreen[" + component.getClass().getName() + "]", MenuSection.ABOUT_PORTAL,
          component, context, settings, filters);
    this.panel = panel;
    this.enabled = enabled;
  }


  public boolean isEnabled()
  {
    return this.enabled;
  }


  public Selectable getContext()
  {
    Selectable logicalComponent;
    
    // Both checks go through PluginPanel's static accessors; a null selection, or one whose root
    // type has no screen, falls back to super.getContext.
    if ((PluginPanel.getSelected(this.panel) != null) && (PluginPanel.isSelected(this.panel, PluginPanel.getSelected(this.panel))))
    {
      logicalComponent = PluginPanel.getSelected(this.panel);
    }
    else
    {
      logicalComponent = super.getContext();
    }
    return logicalComponent;
  }
}
