package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;

/**
 * Holds all the menu and toolbar actions of the user interface.
 */
public final class MenuActions implements NavListener, ActionLookup
{
	// The one instance of this class.
    private static MenuActions instance = null;

    // The cache for all of the installable Action items for the menu.
    private final HashMap actions;

    // Action listeners for the dynamic installable Action objects.
    private final ActionEventType listeners;

    // The following Icons are not part of any menu, so are treated separately
    private final Icon saveIcon, saveReadyIcon;

    /**
     * Constructs a new instance of the cache of the actions used
     * by the GUI interface.
     */
    private MenuActions() {
        // Every action is registered under a name string. getAction, getActionItem, fireAction and
        // onStateChanged all look actions up by these names, so renaming one here means changing
        // those lookups too.
        this.actions = new HashMap();
        this.listeners = new ActionEventType();

        // onStateChanged swaps these two icons on ConfCommitAll when the pending-changes state
        // flips.
        saveIcon = IconLoader.loadIcon(this, "save16.gif");
        saveReadyIcon = IconLoader.loadIcon(this, "save_ready16.gif");

        // File menu items
        addItem("FilePrintPage", "Print Page", "Print", null, KeyEvent.VK_P);
        // Items are fetched back from the cache after addItem to be configured further.
        // getActionItem casts, so it suits only names added through addItem or addSimpleAction.
        MenuActionItem item;
        item = getActionItem("FilePrintPage");
        // Print starts disabled. It is not among the properties onStateChanged handles.
        item.setEnabled(false);
        item.setAccelerator(KeyEvent.VK_P, KeyEvent.CTRL_MASK);
        item.setIcon(IconLoader.loadIcon(this, "print16.gif"));

        addItem("FileBackPage", "Back Page", "Back", null, KeyEvent.VK_B);
        item = getActionItem("FileBackPage");
        item.setAccelerator(KeyEvent.VK_LEFT, KeyEvent.ALT_MASK);
        item.setIcon(IconLoader.loadIcon(this, "back16.gif"));
        // Back and Forward start disabled. onStateChanged enables them on BACK and FORWARD events.
        item.setEnabled(false);

        addItem("FileForwardPage", "Forward Page", "Forward", null, KeyEvent.VK_F);
        item = getActionItem("FileForwardPage");
        item.setAccelerator(KeyEvent.VK_RIGHT, KeyEvent.ALT_MASK);
        item.setIcon(IconLoader.loadIcon(this, "forward16.gif"));
        item.setEnabled(false);

        addItem("FileExit", "Exit", "", null, KeyEvent.VK_X);

        // Cut, copy and paste use the standard editor kit actions, configured
        // like the other actions.
        configureAction(
            new DefaultEditorKit.CutAction(),
            "EditCut",
            "Cut",
            "",
            null,
            KeyEvent.VK_T,
            IconLoader.loadIcon(this, "cut16.gif"),
            KeyEvent.VK_X,
            KeyEvent.CTRL_MASK
        );

        // The editor kit actions are plain Action objects, not MenuActionItem. getActionItem on
        // EditCut, EditCopy or EditPaste would throw ClassCastException, so use getAction for
        // them.
        configureAction(
            new DefaultEditorKit.CopyAction(),
            "EditCopy",
            "Copy",
            "",
            null,
            KeyEvent.VK_C,
            IconLoader.loadIcon(this, "copy16.gif"),
            KeyEvent.VK_C,
            KeyEvent.CTRL_MASK
        );

        configureAction(
            new DefaultEditorKit.PasteAction(),
            "EditPaste",
            "Paste",
            "",
            null,
            KeyEvent.VK_P,
            IconLoader.loadIcon(this, "paste16.gif"),
            KeyEvent.VK_V,
            KeyEvent.CTRL_MASK
        );

        // Installation menu item callbacks
        addSimpleAction("InstLicensing", "Licensing", "", null, KeyEvent.VK_L);

        // Reports menu item callbacks
        addSimpleAction("AsBuiltReport", "As-Built Report", "", null, KeyEvent.VK_R);
        // Configure entries use Ctrl+Alt accelerators and Diagnose entries use Ctrl+Shift. A new
        // entry should follow its menu's modifier pair.
        getActionItem("AsBuiltReport").setAccelerator(KeyEvent.VK_R, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK);

        // Configure menu item callbacks
        addSimpleAction("ConfEditInformation", "Information", "", null, KeyEvent.VK_I);
        getActionItem("ConfEditInformation").setAccelerator(KeyEvent.VK_I, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK);

        addSimpleAction("ConfEditLayout", "Layout", "", null, KeyEvent.VK_L);
        getActionItem("ConfEditLayout").setAccelerator(KeyEvent.VK_L, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK);

        addSimpleAction("ConfEditPlugins", "Plug-ins", "", null, KeyEvent.VK_U);
        getActionItem("ConfEditPlugins").setAccelerator(KeyEvent.VK_U, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK);

        addSimpleAction("ConfEditCircuits", "Circuits", "", null, KeyEvent.VK_C);
        getActionItem("ConfEditCircuits").setAccelerator(KeyEvent.VK_C, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK);

        addSimpleAction("ConfEditAuxCircuits", "Aux Circuits", "", null, KeyEvent.VK_X);
        getActionItem("ConfEditAuxCircuits").setAccelerator(KeyEvent.VK_X, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK);

        addSimpleAction("ConfEditNetworking", "Networking", "", null, KeyEvent.VK_N);
        getActionItem("ConfEditNetworking").setAccelerator(KeyEvent.VK_N, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK);

        addSimpleAction("ConfEditProtection", "Protection", "", null, KeyEvent.VK_P);
        getActionItem("ConfEditProtection").setAccelerator(KeyEvent.VK_P, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK);

        addSimpleAction("ConfEditTime", "Date/Time", "", null, KeyEvent.VK_T);
        getActionItem("ConfEditTime").setAccelerator(KeyEvent.VK_T, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK);

        addSimpleAction("ConfAlarmActions", "Alarm Actions", "", null, KeyEvent.VK_A);
        getActionItem("ConfAlarmActions").setAccelerator(KeyEvent.VK_A, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK);

        addSimpleAction("ConfEditEvents", "Events", "", null, KeyEvent.VK_V);
        getActionItem("ConfEditEvents").setAccelerator(KeyEvent.VK_V, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK);
        // Events starts disabled, and no navigation property in onStateChanged re-enables it.
        getActionItem("ConfEditEvents").setEnabled(false);

        addSimpleAction("ConfEditEnableSecurity", "Security", "", null, KeyEvent.VK_Y);
        getActionItem("ConfEditEnableSecurity").setAccelerator(KeyEvent.VK_Y, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK);

        addSimpleAction("ConfEditSecurity", "Security Accounts", "", null, KeyEvent.VK_U);
        getActionItem("ConfEditSecurity").setAccelerator(KeyEvent.VK_U, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK);

        addItem("ConfRefreshAll", "Refresh", "Refresh", "Refresh from the terminal", KeyEvent.VK_R);
        getActionItem("ConfRefreshAll").setEnabled(false);
        // A modifier of 0 binds the bare function key, here F5. F7, F9 and F1 below work the same
        // way.
        getActionItem("ConfRefreshAll").setAccelerator(KeyEvent.VK_F5, 0);
        getActionItem("ConfRefreshAll").setIcon(IconLoader.loadIcon(this, "refresh16.gif"));

        addItem("ConfCommitAll", "Send", "Send", "Send to the terminal", KeyEvent.VK_S);
        getActionItem("ConfCommitAll").setEnabled(false);
        getActionItem("ConfCommitAll").setAccelerator(KeyEvent.VK_F7, 0);
        getActionItem("ConfCommitAll").setIcon(saveIcon);
        // Send starts with no pending changes, matching saveIcon set above. CHANGES_PENDING events
        // keep the flag, icon and description in step.
        getActionItem("ConfCommitAll").setChangesPending(false);

        addItem("ConfStop", "Stop", null, null, KeyEvent.VK_T);
        getActionItem("ConfStop").setEnabled(false);
        getActionItem("ConfStop").setIcon(IconLoader.loadIcon(this, "stop16.gif"));
        getActionItem("ConfStop").setEnabled(false);
        getActionItem("ConfStop").setAccelerator(KeyEvent.VK_F9, 0);

        addItem("ConfOperateOnRemote", "Operate on Remote Terminal", "", null, KeyEvent.VK_M);
        // This is a toggle, and its selected state follows OPERATE_ON_REMOTE events.
        getActionItem("ConfOperateOnRemote").setSelected(false);

        addItem("ConfOpenScript", "Open Config File...", "", null, KeyEvent.VK_L);
        getActionItem("ConfOpenScript").setEnabled(false);

        addItem("ConfSaveScript", "Save Config File...", "", null, KeyEvent.VK_S);
        getActionItem("ConfSaveScript").setEnabled(false);

        // Software Management menu item callback
        addSimpleAction("ConfSoftwareManagement", "Software Management", "", null, KeyEvent.VK_O);
        getActionItem("ConfSoftwareManagement").setAccelerator(KeyEvent.VK_O, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK);

        // Diagnose menu item callback
        addSimpleAction("DiagTerminalSummary", "System Summary", "", null, KeyEvent.VK_S);
        getActionItem("DiagTerminalSummary").setAccelerator(KeyEvent.VK_S, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK);

        addSimpleAction("DiagSystemControls", "System / Controls", "", null, KeyEvent.VK_C);
        getActionItem("DiagSystemControls").setAccelerator(KeyEvent.VK_C, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK);

        addSimpleAction("DiagHistory", "History", "", null, KeyEvent.VK_H);
        getActionItem("DiagHistory").setAccelerator(KeyEvent.VK_H, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK);

        addSimpleAction("DiagPerformanceMonitor", "Performance", "", null, KeyEvent.VK_P);
        getActionItem("DiagPerformanceMonitor").setAccelerator(KeyEvent.VK_P, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK);

        addSimpleAction("DiagProblemsActiveAlarms", "Alarms", "", null, KeyEvent.VK_A);
        getActionItem("DiagProblemsActiveAlarms").setEnabled(true);
        getActionItem("DiagProblemsActiveAlarms").setAccelerator(KeyEvent.VK_A, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK);

        addSimpleAction("DiagProblemsEventBrowser", "Event Browser", "", null, KeyEvent.VK_E);
        getActionItem("DiagProblemsEventBrowser").setAccelerator(KeyEvent.VK_E, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK);

        addSimpleAction("DiagParts", "Parts", "", null, KeyEvent.VK_R);
        getActionItem("DiagParts").setAccelerator(KeyEvent.VK_R, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK);

        addSimpleAction("DiagCircuitLoopbacks", "Circuit Loopbacks", "", null, KeyEvent.VK_I);
        getActionItem("DiagCircuitLoopbacks").setAccelerator(KeyEvent.VK_I, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK);

        // Help menu items
        addItem("HelpContents", "Help Contents", "Help", null, KeyEvent.VK_C);
        // Help starts disabled, and onStateChanged does not enable it.
        getActionItem("HelpContents").setEnabled(false);
        getActionItem("HelpContents").setAccelerator(KeyEvent.VK_F1, 0);
        getActionItem("HelpContents").setIcon(IconLoader.loadIcon(this, "help16.gif"));

        // We handle the Customer Support menu item.
        addSimpleAction("HelpCustomerSupport", "Customer Support", "", null, KeyEvent.VK_P);

        // We handle the Help | About menu item listener.
        addSimpleAction("HelpAboutWMT", "About Eclipse Portal", "", null, KeyEvent.VK_A);
        getActionItem("HelpAboutWMT").setIcon(IconLoader.loadIcon(this, "about16.gif"));
    }

    /**
     * Retrieves the instance of the MenuActions class in order to retrieve
     * the various actions that the class caches.
     */
    public static MenuActions getInstance() {
        // The instance is built on first call, with no locking. Calls should come from one thread,
        // such as the Swing event thread.
        if (instance == null) {
            instance = new MenuActions();
        }

        return instance;
    }


    /**
     * Gets the Action object back from the cache for a given name.
     * Testing whether it is actually a MenuActionItem is up to the user.
     * @param name     The name of the entry to lookup in the cache
     */
    public Action getAction(String name) {
        // The name must not be null. An unregistered name returns null.
        assert name != null;

        return (Action) actions.get(name);
    }

    /**
     * @return The names of all the actions in the cache.
     */
    public String[] getNames() {
        // Names come back in HashMap order, which is not fixed.
        return (String[]) actions.keySet().toArray(new String[0]);
    }

    public MenuActionItem getActionItem(String name) {
        // This throws ClassCastException for the editor kit actions, which are not MenuActionItem.
        return (MenuActionItem) getAction(name);
    }

    /**
     * Fires an action event for the named action to the registered listeners.
     * @param name        The name of the action to be represented in the event
     * @param source      The object carried with the action name in the event
     * @param attributes  The source of the event
     */
    public void fireAction(String name, Object source, Object attributes) {
        Assertions2.requireNonNull(name, attributes);

        // An unknown name is rejected before any listener is notified.
        if (getAction(name) == null) {
            throw new IllegalArgumentException("Action ID not known");
        }

        // attributes becomes the event source. The name and source are carried together in an
        // Identifier.
        listeners.fireEvent(new ActionEventData(attributes, ActionEvent.ACTION_PERFORMED, new Identifier(name, source)));
    }

    /**
     * Adds a listener for the actions of this cache.
     * @param listener The listener to add
     */
    public void addActionListener(ActionListener listener) {
        listeners.addListener(listener);
    }

    /**
     * Updates the state of the actions when a navigation property changes.
     * @param event The changed property and its new state.
     */
    public void onStateChanged(StateChangedEvent event) {
        // Properties not listed here are ignored. Each maps to one fixed action name, so renaming
        // one of these actions breaks its update.
        if (event.getProperty() == NavProperty.BACK) {
            getAction("FileBackPage").setEnabled(event.getState());
        }
        else if (event.getProperty() == NavProperty.FORWARD) {
            getAction("FileForwardPage").setEnabled(event.getState());
        }
        else if (event.getProperty() == NavProperty.REFRESH) {
            getAction("ConfRefreshAll").setEnabled(event.getState());
        }
        else if (event.getProperty() == NavProperty.COMMIT) {
            getAction("ConfCommitAll").setEnabled(event.getState());
        }
        else if (event.getProperty() == NavProperty.STOP) {
            getAction("ConfStop").setEnabled(event.getState());
        }
        else if (event.getProperty() == NavProperty.OPERATE_ON_REMOTE) {
            getActionItem("ConfOperateOnRemote").setSelected(event.getState());
        }
        else if (event.getProperty() == NavProperty.CHANGES_PENDING) {
            // The flag, icon and tooltip are updated together so Send always shows a consistent
            // state.
            getActionItem("ConfCommitAll").setChangesPending(event.getState());
            getActionItem("ConfCommitAll").setIcon(event.getState() ? saveReadyIcon : saveIcon);
            getActionItem("ConfCommitAll").setDescription(event.getState() ? "Send new changes to terminal" : "Send to terminal");
        }
    }


    /**
     * Constructs an new menu item by creating it and configuring it, and then caching the item.
     * @param name        is the name given to the MenuItem registered.
     * @param longName    is the long-name for the menu item to be created.
     * @param shortName   is the short-name for the menu item to be created (only show if large icons used).
     * @param description is the description (tooltip text) used in a menu item.
     * @param keyCode     is the Key to use for the mnemonic key.
     */
    private void addItem(String name, String longName, String shortName, String description, int keyCode) {
        // This runs the same steps as addSimpleAction. Both produce a MenuActionItem wired to the
        // shared listeners.
        MenuActionItem item = new MenuActionItem(listeners, name);

        item.setLongName(longName);
        item.setShortName(shortName);
        item.setDescription(description);
        item.setMnemonic(keyCode);

        putAction(name, item);
    }

    /**
     * Adds an Action to the MenuActions cache.
     * @param key    name for storing/retrieving the Action
     * @param a      Action to associate with key
     */
    private void putAction(String key, Action a) {
        // Adding under an existing name replaces the earlier action without notice.
        actions.put(key, a);
    }

    /**
     * Creates, configures and caches an action that fires its name as an Identifier.
     * @param name        name for storing/retrieving the Action
     * @param longName    is the long-name for the menu item to be created.
     * @param shortName   is the short-name for the menu item to be created (only show if large icons used).
     * @param description is the description (tooltip text) used in a menu item.
     * @param keyCode     is the Key to use for the mnemonic key.
     */
    private void addSimpleAction(String name, String longName, String shortName, String description, int keyCode) {
        MenuActionItem item = new MenuActionItem(listeners, name);

        item.setLongName(longName);
        item.setShortName(shortName);
        item.setDescription(description);
        item.setMnemonic(keyCode);

        putAction(name, item);
    }

    /**
     * Configures an existing action and caches it under the given name.
     *
     * @param action The action object to configure
     * @param name The name to associate with the action
     * @param longName The long-name for the menu item to be created.
     * @param shortName The short-name for the menu item to be created (only show if large icons used).
     * @param desc The description (tooltip text) used in a menu item.
     * @param keyCode The Key to use for the mnemonic key.
     * @param icon The small icon.
     * @param ak The accelerator key.
     * @param am The accelerator key modifiers.
     */
    private void configureAction(Action action,
                                 String name,
                                 String longName,
                                 String shortName,
                                 String desc,
                                 int keyCode,
                                 Icon icon,
                                 int ak,
                                 int am) {
        action.putValue(Action.NAME, longName);
        // "ShortName" is a custom key, not one of the standard Action keys.
        action.putValue("ShortName", shortName);
        action.putValue(Action.MNEMONIC_KEY, new Integer(keyCode));
        action.putValue(Action.SMALL_ICON, icon);
        // With false for key release, the accelerator fires on key press.
        action.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(ak, am, false));
        action.putValue(Action.SHORT_DESCRIPTION, desc);

        putAction(name, action);
    }
}
