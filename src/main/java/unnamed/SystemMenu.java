/*
 * Builds the menu bar in a fixed order: File and Edit from the base builder, then Installation,
 * Configuration and Diagnostics, then Help. Each addMenuItem call follows the addMenu call of its
 * menu; the indentation is only visual.
 */
package unnamed;

/**
    Builds the System Menu.
 **/
public class SystemMenu extends MenuBuilder {
   public SystemMenu(MenuActions actions, boolean securityEnabled) {
      super(actions);

      buildFileMenu(); 
      buildEditMenu();
      addMenu("Installation", 'I');
         addMenuItem("AsBuiltReport");
      addMenu("Configuration", 'C');
         addMenuItem("ConfRefreshAll");
         addMenuItem("ConfCommitAll");
         addSeparator2();
         addMenuItem("ConfEditInformation");
         addMenuItem("ConfEditPlugins");
         addMenuItem("ConfEditNetworking");
         addMenuItem("ConfAlarmActions");
         addMenuItem("ConfEditTime");
         addSeparator2();
         addMenuItem("ConfSoftwareManagement");
         // With security enabled, Configuration ends with a separator and the enable-security
         // item; otherwise it ends with software management.
         if (securityEnabled) {
            addSeparator2();
            addMenuItem("ConfEditEnableSecurity");
         }
      // This menu and the event browser item are the only calls that also pass a second name
      // string.
      addMenu("Diagnostics", 'D', "diagnosticsMenu");
         addMenuItem("DiagTerminalSummary");
         addSeparator2();
         addMenuItem("DiagSystemControls");
         addMenuItem("DiagHistory");
         addMenuItem("DiagPerformanceMonitor");
         addMenuItem("DiagProblemsActiveAlarms");
         addMenuItem("DiagParts");
         addSeparator2();
         addMenuItem("DiagProblemsEventBrowser", "eventBrowserMenuItem");
         
      buildHelpMenu();    
   }
}
