/*
 * Picks which plug-in screen to show for the selected item and wraps a ResultApplier that does the
 * panel's own work. Screens are registered one per CardType through the add methods. applyResult
 * reads the selection from the identifier and takes the screen registered for its root type. It
 * swaps in the shared error screen when that screen is disabled and the selection is empty, and
 * otherwise falls back to the special-case screen or the default one. The chosen screen becomes
 * current and is handed to the Listener, and later enable, refresh and listener calls go to it as
 * well as to the delegate. Each ComponentScreen keeps this panel to read the selection back.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PluginPanel implements ComponentPanel
{
  private final JobContextSource context;
  private final JobDispatcher settings;
  private Selectable selected = null;   // The currently selected plug-in.

  private final Listener listener;
  /**
   * applyResult looks screens up by the selection's root type; addComponentFlagged asserts there
   * is one screen per type.
   */
  private final Map trackers = new HashMap();  // <CardType, ComponentScreen>

  /**
   * Null until the first applyResult, so before then addListener, setEnabled and refresh act on
   * the delegate only.
   */
  private ComponentScreen current;           // The applicable plug-in panel.
  private ComponentScreen fallback;          // The special-case plug-in panel.
  private final ComponentScreen errorPanel;  // The shared error panel.
  private final ComponentScreen defaultPanel; // Used when no special-case panel is set.
  private final ComponentPanel delegate;  // The wrapped panel.
  /**
   * Built by createErrorPanel and relabelled by updateProblem; the error screen wraps this same
   * label.
   */
  private IconLabelPanel problemPanel; // The error/status label.


  public PluginPanel(String title,
                     MenuSection section,
                     Component pluginPanel,
                     JobContextSource context,
                     JobDispatcher settings,
                     Filter[] filters,
                     Listener listener)
  {
    Assertions2.requireNonNull(
             context, settings, listener);


    this.context = context;
    this.settings = settings;
    this.listener = listener;
    this.delegate = new ResultApplier(title,
                              section,
                              pluginPanel,
                              context,
                              settings,
                              filters); 
    // createErrorPanel also sets problemPanel, so it has to run here before applyResult can reach
    // updateProblem.
    this.defaultPanel = createDefaultPanel();
    this.errorPanel = createErrorPanel();
  }


  public String getTitle()
  {
    return this.delegate.getTitle();
  }

  
  public Component getComponent()
  {
    return this.delegate.getComponent();
  }

  
  public void addListener(Change listener)
  {
    log(".prepare() current component screen " + this.current);
    if (this.current != null)
    {
      // Split the listener between the delegate and the current screen.
      ScreenTracker tracker = new ScreenTracker();
      tracker.add(listener);
      log(".prepare() ... my tracker is " + tracker);
      // Two listeners are taken from one tracker before end(): the first goes to the delegate, the
      // second to the current screen.
      Change simple = tracker.getListener();
      Change measured = tracker.getListener();
      tracker.end();

      this.delegate.addListener(simple);
      this.current.addListener(measured);
    }
    else
    {
      this.delegate.addListener(listener);
    }
  }


  public void reset()
  {
    this.delegate.reset();

    // Resets every registered screen, including ones not on show; the special-case screen is reset
    // only when one has been set.
    this.defaultPanel.reset();
    if (this.fallback != null)
    {
      this.fallback.reset();
    }
    this.errorPanel.reset();

    for (Iterator it = this.trackers.values().iterator(); it.hasNext();)
    {
      ComponentPanel panel = (ComponentPanel) it.next();
      panel.reset();
    }
  }

  
  public void addAll(CardType[] types,
                     ConfigPanel panel)
  {
    addAllFlagged(types, panel, false);
  }

  public void addAllFlagged(CardType[] types,
                            ConfigPanel panel,
                            boolean contextEnabled)
  {
    Assertions2.requireNonNull(types);

    for (int index = 0; index < types.length; index++)
    {
      addFlagged(types[index], panel, contextEnabled);
    }
  }


  public void add(CardType type, ConfigPanel panel)
  {
    addFlagged(type, panel, false);
  }


  public void addFlagged(CardType type, ConfigPanel panel, boolean contextEnabled)
  {
    addComponentFlagged(type, panel, panel, contextEnabled);
  }


  public void addComponent(CardType type, Component component, Filter filter)
  {
    addComponentFlagged(type, component, filter, false);
  }


  public void addComponentFlagged(CardType type,
                                  Component component,
                                  Filter filter,
                                  boolean contextEnabled)
  {
    Assertions2.requireNonNull(
             type, component, filter);
    // With assertions off, registering a type a second time makes put replace the earlier screen.
    assert !this.trackers.containsKey(type);

    ComponentScreen panel = createPanelFlagged(component, filter, contextEnabled);
    this.trackers.put(type, panel);
  }


  public void setHandler(ConfigPanel panel)
  {
    Assertions2.requireNonNull(panel);

    // Replaces any earlier special-case screen; chooseFallback prefers it to the default screen.
    this.fallback = createPanel(panel, panel);
  }

  public void applyResult(ConfigVisitor context, Identifier identifier)
  {
    // Stored before a screen is chosen, so each ComponentScreen reading it through getSelected
    // sees the new value.
    this.selected = (Selectable) identifier.getValue();
    log(".show(): logicalComponent=" + this.selected);
    ComponentScreen panel = null;

    if (this.selected != null)
    {
      panel = (ComponentScreen) this.trackers.get(this.selected.getRoot());
      boolean found = this.selected.isEmpty();
      log("  disabled? " + found);
      // Example: a selection whose screen was built with contextEnabled false and whose isEmpty()
      // is true shows the error screen labelled with the selection's text; if isEmpty() is false,
      // the registered screen is still used.
      if ((panel != null) && (!panel.isEnabled()) && found)
      {
        updateProblem(this.selected);
        panel = this.errorPanel;
      }
    }
    // Reached for a null selection or a root type with no registered screen.
    if (panel == null)
    {
      panel = chooseFallback();
    }

    assert panel != null;
    this.current = panel;
    // The Listener learns the component and identifier before the delegate applies the result.
    this.listener.showComponent(panel.getComponent());
    this.listener.showIdentifier(identifier);
    this.delegate.applyResult(context, identifier);
  }


  private ComponentScreen chooseFallback()
  {
    ComponentScreen panel = null;

    if (this.fallback != null)
    {
      panel = this.fallback;
    }
    else
    {
      panel = this.defaultPanel;
    }

    return panel;
  }

  public void applyValue(ConfigVisitor context)
  {
    this.delegate.applyValue(context);
  }


  public void setEnabled(boolean enabled)
  {
    this.delegate.setEnabled(enabled);
    
    if (this.current != null)
    {
      this.current.setEnabled(enabled);
    }
  }


  public void refresh()
  {
    this.delegate.refresh();

    if (this.current != null)
    {
      this.current.refresh();
    }
  }


  public boolean isAllowed(Identifier identifier)
  {
    Assertions2.requireNonNull(identifier);
    log(".isIdentifierValid() " + identifier);

    // Any non-null value is accepted, whether or not a screen is registered for its type.
    Selectable selectable = (Selectable) identifier.getValue();
    if (selectable == null)
    {
      return false;
    }
    return true;
  }


  private boolean containsItem(Selectable selectable)
  {
    boolean found = false;

    // Linear scan that compares the root type to each key by reference and stops at the first
    // match.
    for (Iterator it = this.trackers.keySet().iterator(); it.hasNext();)
    {
      CardType type = (CardType) it.next();
      if (selectable.getRoot() == type)
      {
        found = true;
        break;
      }
    }

    return found;
  }

  private ComponentScreen createDefaultPanel()
  {
      NullScreen component = new NullScreen();
    return createPanel(component, component);
  }


  private ComponentScreen createErrorPanel()
  {
    this.problemPanel = 
      new IconLabelPanel("The selected plug-in is missing, not the expected type, or not ready.  " +
                                         "Please select another plug-in, or resolve the problem.",
                                         "prob_mismatch.gif");
    return createPanel(this.problemPanel, this.problemPanel);
  }


  private void updateProblem(Selectable selectable)
  {
    String text;
    // The selection's own label takes the place of the default message; the icon is unchanged.
    if (selectable != null)
    {
      text = selectable.getLabel();
    }
    else
    {
      text =
        "The selected plug-in is missing, not the expected type, or not ready.  " +
        "Please select another plug-in, or resolve the problem.";
    }
    this.problemPanel.updateLabel(text, "prob_mismatch.gif");
  }


  private ComponentScreen createPanel(Component pluginPanel, Filter viewCreator)
  {
    return createPanelFlagged(pluginPanel,
                              viewCreator,
                              false);
  }


  private ComponentScreen createPanelFlagged(Component pluginPanel, Filter viewCreator, boolean contextEnabled)
  {
    assert pluginPanel != null && viewCreator != null;

    // Each screen wraps its component with a single filter and shares this panel's context source
    // and dispatcher.
    ComponentScreen panel =
        new ComponentScreen(this,
                    pluginPanel,
                    this.context,
                    this.settings,
                    new Filter[]
                    {viewCreator},
                    contextEnabled);
    return panel;
  }


  /**
   * Messages are discarded, so the log calls above have no effect.
   */
  public void log(String message)
  {
  }


  /**
   * These static accessors let ComponentScreen read the selection and test it against the
   * registered types.
   */
  public static Selectable getSelected(PluginPanel panel)
  {
    return panel.selected;
  }


  public static boolean isSelected(PluginPanel panel, Selectable selectable)
  {
    return panel.containsItem(selectable);
  }
}
