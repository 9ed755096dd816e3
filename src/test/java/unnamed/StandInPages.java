package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

/**
 * The program's join to the stand-in terminal for page tests: the capabilities model, the TerminalFrame
 * model broker loaded, and a page's screen bound to its models as PluginPanel binds the selected plug-in's.
 */
public class StandInPages {

    public static final AddressValue ADDRESS = AddressValue.parse("127.0.0.1");

    public final TerminalFrame terminal;

    private SessionContext main;

    private PageRegistry pages;

    private Selectable context;

    public StandInPages() throws Exception {
        assertNotNull("no session to the stand-in terminal", TerminalRegistry.instance().open(ADDRESS, null));
        Name name = new Name("terminal");
        ComponentFactory2 factory = new ComponentFactory2();
        SlotContainer capabilities = (SlotContainer) factory.createCapabilitiesModel(() -> ADDRESS, () -> name);
        await(listener -> new ListenerRegistry("capabilities").attach(new BaseSettings[] {capabilities},
                new Change[] {listener}));
        factory.setContext(capabilities.getMode());
        terminal = new TerminalFrame(ADDRESS, name, factory);
        await(listener -> new ListenerRegistry("session").attach(new BaseSettings[] {terminal},
                new Change[] {listener}));
        await(terminal::start);
    }

    /** The session's main window, packed as the program shows it. */
    public static SessionContext mainWindow(TerminalFrame terminal) throws Exception {
        SessionContext main = new SessionContext(terminal, ConfigSpec.STANDARD);
        SwingUtilities.invokeAndWait(main::pack);
        return main;
    }

    /** Presses a main window's menu item, as the user does. */
    public static void press(SessionContext main, String key) throws Exception {
        SwingUtilities.invokeAndWait(() -> main.actionPerformed(
            new ActionEventData(main, java.awt.event.ActionEvent.ACTION_PERFORMED, new Identifier(key))));
    }

    /** Puts a plug-in of the given type in the stand-in's slot 4, detected and expected, and opens a new session that sees it. */
    public static StandInPages withSlot4(int type) throws Exception {
        ColumnSink types = new ColumnSink();
        for (int object = 303; object <= 304; object++) {
            IntegerValue value = new IntegerValue(SecurityContext.fromContextName("terminal", true), object, 4);
            value.init(type);
            types.add(value);
        }
        TerminalRegistry.instance().get(ADDRESS).sendMessage(null, null, types, 8, 1, 0);
        return new StandInPages();
    }

    /** Opens the page of a menu key as the main window opens it, for a plug-in of the terminal's or (null) for the terminal. */
    public ComponentPanel open(String key, String component) throws Exception {
        if (pages == null) {
            main = new SessionContext(terminal, ConfigSpec.STANDARD);
            pages = new PageRegistry(main, () -> context, terminal, e -> { });
        }
        context = component == null ? null : component(component);
        ComponentPanel page = pages.getPage(key);
        if (context != null) {
            page.applyResult(main, new Identifier(key, context));
        }
        await(page::addListener);
        return page;
    }

    /** The plug-in of that name, as the page's plug-in list offers it (a link by its primary leg). */
    private Selectable component(String name) {
        Selectable[] all = ((LogicalComponentContainer) terminal.broker.connect(ModelName.logicalComponentsModel,
                ProtectionRole.TERMINAL, true)).getSelectables();
        for (int i = 0; i < all.length; i++) {
            if (all[i].getName6().equals(name)) {
                return all[i] instanceof ConfigurableInterface ? ((ConfigurableInterface) all[i]).getPrimaryLeg() : all[i];
            }
        }
        throw new AssertionError("the terminal has no " + name);
    }

    /** The terminal's plug-in or logical component of the given type, as the page's plug-in list offers it. */
    public Selectable plugIn(CardType type) {
        Selectable[] all = ((LogicalComponentContainer) terminal.broker.connect(ModelName.logicalComponentsModel,
                ProtectionRole.TERMINAL, true)).getSelectables();
        for (int i = 0; i < all.length; i++) {
            Selectable leg = all[i] instanceof ConfigurableInterface ? ((ConfigurableInterface) all[i]).getPrimaryLeg() : null;
            if (all[i].getRoot() == type || leg != null && leg.getRoot() == type) {
                return all[i].getRoot() == type ? all[i] : leg;
            }
        }
        throw new AssertionError("the stand-in has no " + type + " in " + java.util.Arrays.toString(all));
    }

    /** Opens the page's panel for a plug-in as the page's ComponentScreen does, and waits until it is bound. */
    public void open(Component panel, Filter filter, Selectable plugIn) throws Exception {
        ResultApplier screen = new ResultApplier("page", MenuSection.ABOUT_PORTAL, panel, () -> plugIn, terminal,
                new Filter[] {filter});
        await(screen::addListener);
        javax.swing.SwingUtilities.invokeAndWait(() -> { });
    }

    /** Waits a few seconds for what a page shows, read on the event thread, to pass the check. */
    public static <T> T eventually(java.util.concurrent.Callable<T> shown, java.util.function.Predicate<T> check)
            throws Exception {
        long end = System.currentTimeMillis() + 5000;
        Object[] last = new Object[1];
        do {
            javax.swing.SwingUtilities.invokeAndWait(() -> {
                try {
                    last[0] = shown.call();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            if (check.test((T) last[0])) {
                return (T) last[0];
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("the page shows " + last[0]);
    }

    /** Runs an operation that reports to a Change and waits for its end, which must be without errors. */
    public static void await(java.util.function.Consumer<Change> operation) throws Exception {
        BlockingQueue<TrackerEvent> events = new LinkedBlockingQueue<>();
        operation.accept(e -> {
            if (e.getType() >= 2) {
                events.add(e);
            }
        });
        TrackerEvent done = events.poll(10, TimeUnit.SECONDS);
        assertNotNull("the operation did not end", done);
        assertEquals(done.getMessages() == null ? "" : String.join("\n", done.getMessages()), 2, done.getType());
    }

    /** Opens a page as PageRegistry builds it and waits until it shows its models. */
    public static <P extends ConfigPanel> P openPage(TerminalFrame terminal, String key, MenuSection section, P panel) throws Exception {
        panel.setEnabled(false);
        new ResultApplier(key, section, panel, () -> null, terminal, new Filter[] { panel })
            .addListener(event -> { });
        long end = System.currentTimeMillis() + 10000;
        while (!panel.isEnabled() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(key + " did not open", panel.isEnabled());
        return panel;
    }

    /** The first component of the type with that name, tool tip or button text (any, for null). */
    public static <T> T find(Container in, Class<T> type, String nameOrTip) {
        for (Component c : in.getComponents()) {
            if (type.isInstance(c) && (nameOrTip == null || nameOrTip.equals(c.getName())
                    || (c instanceof javax.swing.JComponent && nameOrTip.equals(((javax.swing.JComponent) c).getToolTipText()))
                    || (c instanceof javax.swing.AbstractButton && nameOrTip.equals(((javax.swing.AbstractButton) c).getText())))) {
                return type.cast(c);
            }
            T found = c instanceof Container ? find((Container) c, type, nameOrTip) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static <C extends Component> C find(Container parent, String name) {
        return (C) find(parent, Component.class, name);
    }
}
