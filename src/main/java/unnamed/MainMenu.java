/*
 * Builds the application's main menu bar through the builder methods inherited from MenuBuilder.
 * The constructor makes all of its calls in one fixed order: file and edit menus, then
 * Installation, Configuration and Diagnostics with their items and separators, then the help menu.
 * The only variation is the security item, which depends on the securityEnabled flag. A set of
 * public static slot numbers is also declared, but this class never reads them.
 */
package unnamed;

public class MainMenu extends MenuBuilder
{

    public MainMenu(MenuActions actions, boolean securityEnabled)
    {
        super(actions);
        buildFileMenu();
        buildEditMenu();
        addMenu("Installation", 'I');
        addMenuItem("InstLicensing");
        addMenuItem("AsBuiltReport");
        addMenu("Configuration", 'C');
        addMenuItem("ConfRefreshAll");
        addMenuItem("ConfCommitAll");
        addSeparator2();
        addMenuItem("ConfEditInformation");
        addMenuItem("ConfEditLayout");
        addMenuItem("ConfEditPlugins");
        addMenuItem("ConfEditProtection");
        addMenuItem("ConfEditCircuits");
        addMenuItem("ConfEditNetworking");
        addMenuItem("ConfAlarmActions");
        addMenuItem("ConfEditTime");
        addSeparator2();
        addMenuItem("ConfSoftwareManagement");
        // When securityEnabled is false, neither the extra separator nor the security item is
        // added, so the Configuration menu ends at the software management item.
        if(securityEnabled)
        {
            addSeparator2();
            addMenuItem("ConfEditEnableSecurity");
        }
        // Unlike the other menus, this one passes a third string to the builder; the event browser
        // item below does the same.
        addMenu("Diagnostics", 'D', "diagnosticsMenu");
        addMenuItem("DiagTerminalSummary");
        addSeparator2();
        addMenuItem("DiagSystemControls");
        addMenuItem("DiagHistory");
        addMenuItem("DiagPerformanceMonitor");
        addMenuItem("DiagProblemsActiveAlarms");
        addMenuItem("DiagParts");
        addMenuItem("DiagCircuitLoopbacks");
        addSeparator2();
        addMenuItem("DiagProblemsEventBrowser", "eventBrowserMenuItem");
        buildHelpMenu();
    }

    /**
     * These fields are public and not final, so any class can reassign them; several share a
     * value, e.g. slotZero and slotZeroAlt are both 0, and slotThree and slotThreeAlt are both 3.
     */
    public static int slotTwo = 2;
    public static int slotThree = 3;
    public static int slotFour = 4;
    public static int slotFive = 5;
    public static int slotZero = 0;
    public static int slotZeroAlt = 0;
    public static int slotOne = 1;
    public static int slotThreeAlt = 3;
    public static int slotFourAlt = 4;
    public static int slotFiveAlt = 5;
    public static int slotSix = 6;
    public static int slotSeven = 7;
    public static int slotEight = 8;
    public static int slotNine = 9;
    public static int slotTen = 10;
    public static int slotTwelve = 12;
    public static int slotFourteen = 14;

}
