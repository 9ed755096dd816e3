/*
 * Builds the Swing page for a page name on demand. Each call makes a new page, except for a few
 * panels that are created once in the constructor and shared. Simple pages wrap a config panel in
 * a scroll pane through createPage. Plug-in pages map card types to detail panels in a PluginPanel
 * with a fallback message. The networking and circuit pages put several panels in one keyed tab
 * pane, with one page entry per tab. Every page gets the same context source and dispatcher, and
 * the tab panes and plug-in trees register the shared action listener.
 */
package unnamed;

import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;

// page registry for configuring panes for main portal frame.
public class PageRegistry implements PageProvider {

  /**
   * The session context is passed only to the customer support link, the security, software
   * management and licensing panels.
   */
  private SessionContext context = null;
  private JobContextSource contextSource;
  private JobDispatcher dispatcher;
  private ActionListener actionListener;

  /**
   * Created once and used both as a tab in the networking pane and as the filter of the Static
   * Routing page, so both views share one panel instance; aboutState is shared the same way for
   * trap destinations.
   */
  private StaticRoutingPanel staticRoutingPanel = null;
  /**
   * Assigned only in createNetworkingPage, and left null until that method has run once.
   */
  private KeyedTabbedPane networkingTabs;
  /**
   * Built once in the constructor and shown by both circuit pages; each of trafficModel and
   * auxModel is the filter of one of them.
   */
  private KeyedTabbedPane circuitTabs;
  private CircuitsPanel trafficModel;
  private CircuitsPanel auxModel;
  private DestinationPanel aboutState = null;

  public PageRegistry(SessionContext context, JobContextSource contextSource, JobDispatcher dispatcher, ActionListener actionListener) {
    Assertions2.requireNonNull(context, contextSource, dispatcher, actionListener);
    this.context = context;
    this.contextSource = contextSource;
    this.dispatcher = dispatcher;
    this.actionListener = actionListener;
    // Both calls run in the constructor, so the shared panels and the circuit pane exist before
    // any getPage call.
    createSubPanels();
    buildCircuitTabs();
  }

  // sets up circuit tabs
  private void buildCircuitTabs() {
    trafficModel = new CircuitsPanel(ConnectionMedium.TRAFFIC);
    auxModel = new CircuitsPanel(ConnectionMedium.AUXILIARY);
    circuitTabs = new KeyedTabbedPane();
    circuitTabs.setBorder(createTabBorder());
    circuitTabs.addActionListener(actionListener);
    // Each tab is keyed by the same string that getPage uses for the matching circuit page.
    circuitTabs.addPage("ConfEditCircuits", "Traffic Circuits", trafficModel, "ConfEditCircuits");
    circuitTabs.addPage("ConfEditAuxCircuits", "Auxiliary Circuits", auxModel, "ConfEditAuxCircuits");
  }

  // create the shared sub panels once
  private void createSubPanels() {
    staticRoutingPanel = new StaticRoutingPanel();
    aboutState = new DestinationPanel();
  }

  //Component updater panel factory, The special update panel for creating top level views
  public ComponentPanel getPage(String pageName)
  {
    // Compares the name against fixed strings in turn and returns a newly built page for the first
    // match, or null when none matches. A null name throws NullPointerException from equals.
    if (pageName.equals("SpecEnvironmentBar"))  return createEnvironmentBarPage();
    if (pageName.equals("InstLicensing"))       return createLicensingPage();

    if (pageName.equals("ConfEditInformation")) 	return createInformationPage();

    if (pageName.equals("ConfEditPlugins")) 	    return createPluginsPage();
    if (pageName.equals("ConfEditCircuits")) 	    return createCircuitsPage();
    if (pageName.equals("ConfEditAuxCircuits"))   return createAuxCircuitsPage();
    if (pageName.equals("ConfEditLayout")) 	   	  return createLayoutPage();
    if (pageName.equals("ConfEditNetworking"))    return createNetworkingPage();
    if (pageName.equals("ConfEditProtection"))    return createProtectionPage();
    if (pageName.equals("ConfEditStaticRouting")) return createStaticRoutingPage();
    if (pageName.equals("ConfTrapDestinations"))  return createTrapDestinationsPage();
    if (pageName.equals("ConfEditTime")) 	    	  return createTimePage();
    if (pageName.equals("ConfSoftwareManagement"))return createSoftwareManagementPage();

    if (pageName.equals("ConfEditEnableSecurity"))return createEnableSecurityPage();
    if (pageName.equals("ConfEditSecurity")) 	    return createSecurityPage();
    if (pageName.equals("ConfAlarmActions"))      return createAlarmActionsPage();
    if (pageName.equals("DiagTerminalSummary"))   return createSummaryPage();
    if (pageName.equals("DiagProblemsEventBrowser"))return createEventBrowserPage();
    if (pageName.equals("DiagSystemControls"))    return createSystemControlsPage();
    if (pageName.equals("DiagHistory"))           return createHistoryPage();

    if (pageName.equals("DiagParts"))             return createPartsPage();
    if (pageName.equals("DiagCircuitLoopbacks"))  return createLoopbacksPage();
    if (pageName.equals("DiagPerformanceMonitor"))return createPerformancePage();

    if (pageName.equals("DiagProblemsActiveAlarms"))return createActiveAlarmsPage();
    if (pageName.equals("HelpAboutWMT"))          return createAboutPage();
    if (pageName.equals("HelpCustomerSupport"))   return createCustomerSupportPage();
    if (pageName.equals("AsBuiltReport"))         return createAsBuiltPage();

    return null;
  }

  // Component factory methods.

  private ComponentPanel createAsBuiltPage() {
    return createPage("AsBuiltReport", MenuSection.SELECT_REPORTS, new ReportListPanel());
  }

  private ComponentPanel createAlarmActionsPage() {
    return createPage("ConfAlarmActions", MenuSection.ALARM_ACTIONS, new AlarmActionPanel());
  }

  private ComponentPanel createCustomerSupportPage() {

    HelpdeskPanel helpDeskPanel = new HelpdeskPanel();
    
    // The help desk panel is shown through the SupportLink and is also the page's only filter; the
    // link gets the customer support menu text as its string argument.
    SupportLink link = new SupportLink(context, helpDeskPanel, MenuSection.CUSTOMER_SUPPORT.toString());
    return new WindowBinding("HelpCustomerSupport", MenuSection.CUSTOMER_SUPPORT, link, contextSource, dispatcher, 
        new Filter[] { helpDeskPanel }); 
  } 

  private ComponentPanel createAboutPage() {
    AboutPanel aboutPanel = new AboutPanel();
    // The about window is set up, packed to the panel's size and centred before the binding is
    // made; this page passes null instead of a filter array.
    AboutFrame aboutFrame = new AboutFrame();
    aboutFrame.setTitle(MenuSection.ABOUT_PORTAL.toString());
    aboutFrame.setResizable(false);
    aboutFrame.getContentPane().add(aboutPanel);
    aboutFrame.setCloseOnEscape(true);
    aboutFrame.pack();
    aboutFrame.centerOnScreen();
    return new WindowBinding("HelpAboutWMT", MenuSection.ABOUT_PORTAL, aboutFrame, contextSource, dispatcher, null); 
  }

  private ComponentPanel createActiveAlarmsPage() {
    // The same tree is shown inside a scroll pane, given as the only filter and passed again as
    // the last PluginPanel argument; the later plug-in pages repeat this setup.
    final PluginConfigView tree = new PluginConfigView("DiagProblemsActiveAlarms", false);
    tree.addActionListener(actionListener);

    PluginPanel plugins = new PluginPanel("DiagProblemsActiveAlarms", MenuSection.ALARMS, 
        new JScrollPane(tree), contextSource, dispatcher, 
        new Filter[] { tree }, tree);

    // A single AlarmPanel instance serves all ten listed card types, registered through
    // addAllFlagged with true.
    plugins.addAllFlagged( new CardType[] {
        CardType.RAC,
        CardType.LINK,
        CardType.DAC,
        CardType.TRIBUTARY,
        CardType.ETHERNET_DAC,
        CardType.SDH_DAC,
        CardType.NCC,
        CardType.NPC,
        CardType.AUX,
        CardType.FAN 
    }, new AlarmPanel(), true);
    // Fallback panel with an information icon and a prompt to choose another plug-in; each plug-in
    // page sets its own wording.
    plugins.setHandler( new IconLabelPanel ("The selected plug-in does not support alarm indication.  Please select another plug-in.", 
    "information24.gif"));
    return plugins;
  }

  private ComponentPanel createPartsPage() {
    final PluginConfigView tree = new PluginConfigView("DiagParts", false);
    tree.addActionListener(actionListener);

    PluginPanel panel = new PluginPanel("DiagParts", MenuSection.PARTS, 
        new JScrollPane(tree), contextSource, dispatcher, 
        new Filter[] { tree }, tree);
    // Seven card types share one PartsPanel; LINK, TRIBUTARY and FAN, which the alarms page
    // covers, have no entry here.
    panel.addAll( new CardType[] {
        CardType.RAC,
        CardType.DAC,
        CardType.ETHERNET_DAC,
        CardType.SDH_DAC,
        CardType.AUX,
        CardType.NCC,
        CardType.NPC
    }, new PartsPanel());
    panel.setHandler( new IconLabelPanel ("The selected plug-in has no part information.  Please select another plug-in.", 
    "information24.gif"));
    return panel;
  }

  private ComponentPanel createLoopbacksPage() {
    return createPage("DiagCircuitLoopbacks",MenuSection.CIRCUIT_LOOPBACKS, new LoopbackPanel2());
  }

  private ComponentPanel createPerformancePage() {
    final PluginConfigView tree = new PluginConfigView("DiagPerformanceMonitor", false);
    tree.addActionListener(actionListener);

    PluginPanel panel = new PluginPanel("DiagPerformanceMonitor", MenuSection.PERFORMANCE, 
        new JScrollPane(tree), contextSource, dispatcher, 
        new Filter[] { tree }, tree);
    // Only RAC, LINK and NCC get the MonitorPanel on this page.
    panel.addAll( new CardType[] {
        CardType.RAC,
        CardType.LINK,
        CardType.NCC 
    }, new MonitorPanel());
    panel.setHandler( new IconLabelPanel ("The selected plug-in has no performance data.  Please select another plug-in.", 
    "information24.gif"));
    return panel;
  }

  private ComponentPanel createHistoryPage() {

    // Here the detail panel registers the shared action listener too, not only the tree; it is
    // mapped to RAC and LINK.
    HistoryReportPanel frame = new HistoryReportPanel();
    frame.addActionListener(actionListener);
    final PluginConfigView tree = new PluginConfigView("DiagHistory", false);
    tree.addActionListener(actionListener);


    PluginPanel plugins = new PluginPanel("DiagHistory", MenuSection.HISTORY, 
        new JScrollPane(tree), contextSource, dispatcher, 
        new Filter[] { tree }, tree);
    plugins.addAll( new CardType[] { CardType.RAC, CardType.LINK }, frame);
    plugins.setHandler( new IconLabelPanel ("This feature is only available for RAC plug-ins.  Please select another plug-in.", 
    "information24.gif"));
    return plugins;
  }

  private ComponentPanel createSystemControlsPage() {
    // Card types are spread over nine detail panels. Two groups go through addAllFlagged with
    // true, and the rest through addAll for groups or add for single types.
    final PluginConfigView tree = new PluginConfigView("DiagSystemControls", true);
    tree.addActionListener(actionListener);

    PluginPanel plugins = new PluginPanel("DiagSystemControls", MenuSection.SYSTEM_CONTROLS, 
        new JScrollPane(tree), contextSource, dispatcher, 
        new Filter[] { tree }, tree);
    plugins.addAllFlagged( new CardType[] { CardType.RAC, CardType.LINK }, new LoopbackWarningPanel(), true);
    plugins.addAllFlagged( new CardType[] { CardType.PROTECTED_LINK, CardType.RING }, new ProtectedLinkPanel(), true);
    plugins.addAll( new CardType[] { CardType.DAC, CardType.TRIBUTARY }, new AuxDiagnosticsPanel());
    plugins.addAll( new CardType[] { CardType.PROTECTED_TRIBUTARY }, new BandSettingsPanel());
    plugins.add( CardType.AUX, new AuxPortPanel());
    plugins.add( CardType.ETHERNET_DAC, new TerminalPanel());
    plugins.add( CardType.PROTECTED_DATA, new ProtectionTabbedPanel());
    plugins.addAll( new CardType[] { CardType.DATA, CardType.SDH_DAC }, new DelegatingPanel());
    plugins.add( CardType.NPC, new ClockSourcePanel());
    plugins.setHandler( new IconLabelPanel ("The selected plug-in has no diagnostic controls.  Please select another plug-in.",
    "information24.gif"));
    return plugins;
  }

  private ComponentPanel createEventBrowserPage() {
    return createPage("DiagProblemsEventBrowser", MenuSection.EVENT_BROWSER, new EventBrowserPanel());
  }

  private ComponentPanel createEnableSecurityPage() {
    SecurityPanel security = new SecurityPanel(context);
    return createPage("ConfEditEnableSecurity", MenuSection.ENABLE_SECURITY, security);
  }

  private ComponentPanel createSecurityPage() {
    return createPage("ConfEditSecurity", MenuSection.SECURITY, new PasswordChangePanel());
  }

  private ComponentPanel createSummaryPage() {
    return createPage("DiagTerminalSummary", MenuSection.SYSTEM_SUMMARY, new TerminalSummaryPanel());
  }

  private ComponentPanel createSoftwareManagementPage() {
    return createPage("ConfSoftwareManagement", MenuSection.SOFTWARE_MANAGEMENT, new SoftwareLoadPanel(context));
  }

  private ComponentPanel createTimePage() {
    return createPage("ConfEditTime", MenuSection.DATE_TIME, new DateTimeConfigPanel());
  }

  //Return a new node for control of the Networking

  private ComponentPanel createNetworkingPage()
  {
    // Three tabs share one pane. The IP addressing panel is new on each call, while static routing
    // and trap destinations reuse the panels from the constructor. This page filters on the IP
    // addressing panel alone.
    IpAddressingPanel ipAddressing = new IpAddressingPanel();
    // The Static Routing and Trap Destinations pages read this field, so ConfEditNetworking must
    // be requested before them. Each repeat call builds a new pane, and those pages then bind to
    // the newest one.
    networkingTabs = new KeyedTabbedPane();
    networkingTabs.setBorder( createTabBorder());
    networkingTabs.addActionListener(actionListener);
    networkingTabs.addPage("ConfEditNetworking", "IP Addressing", ipAddressing, "ConfEditNetworking");
    networkingTabs.addPage("ConfEditStaticRouting", "Static Routing", staticRoutingPanel, "ConfEditStaticRouting");
    networkingTabs.addPage("ConfTrapDestinations", MenuSection.TRAP_DESTINATIONS.toString(), aboutState, "ConfTrapDestinations");

    EventForwardingComponent destinationAdapter = new EventForwardingComponent("ConfEditNetworking", 
        MenuSection.IP_ADDRESSING, networkingTabs, 
        contextSource, dispatcher,  
        new Filter[] { ipAddressing }, networkingTabs);
    return destinationAdapter;
  }

  private ComponentPanel createTrapDestinationsPage() {
    // Shows the same networking pane but filters on the shared trap destination panel only;
    // networkingTabs is still null here if the networking page was never built.
    return 
      new EventForwardingComponent("ConfTrapDestinations", MenuSection.TRAP_DESTINATIONS,
        networkingTabs, 
        contextSource, dispatcher, new Filter[] { aboutState }, networkingTabs);
  }

  private ComponentPanel createStaticRoutingPage()
  {
    // Like the trap destinations page, this needs createNetworkingPage to have run first, and it
    // filters on the shared static routing panel.
    return new EventForwardingComponent("ConfEditStaticRouting", MenuSection.STATIC_ROUTING, 
        networkingTabs, contextSource, dispatcher, 
        new Filter[] { staticRoutingPanel }, networkingTabs);
  }

  private CompoundBorder createTabBorder() {
    // Etched outline plus a 6-pixel empty inset on every side. A new border is built on each call,
    // so each tab pane gets its own.
    return BorderFactory.createCompoundBorder( 
        BorderFactory.createEtchedBorder(),
        BorderFactory.createEmptyBorder(6,6,6,6)
    );
  }

  private ComponentPanel createLayoutPage()
  {
    return createPage("ConfEditLayout", MenuSection.LAYOUT, new PluginStatusPanel2());
  }


  // massage simple page constructs
  private ResultApplier createPage(String node, MenuSection menu, ConfigPanel panel) {
    // The panel is shown inside a scroll pane and is also the page's only filter.
    return new ResultApplier(node, menu, new JScrollPane(panel), 
        contextSource, dispatcher, new Filter[] { panel });
  }


  //Create a configuration entry point for Circuits
  private ComponentPanel createCircuitsPage() {
    // The two circuit pages show the same circuitTabs and differ only in name, menu section and
    // which circuits panel is the filter.
    return new EventForwardingComponent("ConfEditCircuits", MenuSection.TRAFFIC_CIRCUITS, circuitTabs, contextSource, dispatcher, new Filter[] { trafficModel }, circuitTabs);
  }

  private ComponentPanel createAuxCircuitsPage() {
    return new EventForwardingComponent("ConfEditAuxCircuits", MenuSection.AUXILIARY_CIRCUITS, circuitTabs, contextSource, dispatcher, new Filter[]{ auxModel }, circuitTabs);
  }

  //Create a configuration entry point for Plug-ins
  private ComponentPanel createPluginsPage() {
    // The two-tab panel built here goes only to AUX cards; each tab's panel is passed both as
    // content and as the third addTab argument.
    TabbedPanel tabs = new TabbedPanel();
    PortSettingsPanel2 portPanel = new PortSettingsPanel2();
    // Each port panel gets a 12-pixel empty margin inside its tab.
    portPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    PortPanel aux = new PortPanel();
    aux.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    tabs.addTab("Auxiliary", portPanel, portPanel);
    tabs.addTab("Alarm I/O", aux, aux);
    final PluginConfigView tree = new PluginConfigView("ConfEditPlugins", true);
    tree.addActionListener(actionListener);

    PluginPanel plugins = new PluginPanel("ConfEditPlugins", MenuSection.PLUG_INS, 
        new JScrollPane(tree), contextSource, dispatcher, 
        new Filter[] { tree }, tree);

    plugins.addAll( new CardType[] { CardType.DAC, CardType.TRIBUTARY }, new ModulePanel());
    plugins.addAll( new CardType[] { CardType.PROTECTED_TRIBUTARY }, new TributaryPanel());
    plugins.add( CardType.ETHERNET_DAC, new PortSettingsPanel());
    plugins.addAll( new CardType[] { CardType.SDH_DAC, CardType.DATA, CardType.PROTECTED_DATA }, new TributaryConfigPanel());
    // One LinkPluginConfigView instance serves the four link-like card types.
    plugins.addAll( new CardType[] { CardType.RAC, CardType.LINK, CardType.PROTECTED_LINK, CardType.RING  }, new LinkPluginConfigView());
    // AUX is the one card type here given through addComponent, with the tab panel passed both as
    // view and as third argument.
    plugins.addComponent( CardType.AUX, tabs, tabs);
    plugins.setHandler( new IconLabelPanel ("The selected plug-in is non-configurable.  Please select another plug-in.", "information24.gif"));
    return plugins;
  }

  //Return a new node for control of Information Screen
  private ComponentPanel createInformationPage() {
   return createPage("ConfEditInformation", MenuSection.INFORMATION, new InformationConfigViewPanel());
  }

  //Return a new node for control of Licensing Screen
  private ComponentPanel createLicensingPage() {
    return createPage("InstLicensing", MenuSection.LICENSING, new LicenseCertificatePanel(context));
  }

  private ComponentPanel createEnvironmentBarPage() {
    EnvironmentBarPanel environmentView = new EnvironmentBarPanel();
    // The environment view is passed directly, with no scroll pane, and is also the only filter;
    // the final true is the ConfigFlagItem flag.
    return new ConfigFlagItem("SpecEnvironmentBar", MenuSection.STATUS_BAR, environmentView, contextSource, dispatcher, 
      new Filter[] { environmentView }, true);
  }

  //Return a new node for control of the Protection Settings
  private ComponentPanel createProtectionPage() {
    return createPage("ConfEditProtection", MenuSection.PROTECTION, new ProtectionConfigPanel());
  }
}
