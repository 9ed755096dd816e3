package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The terminal's model broker joined to the stand-in terminal as the program joins it, and the pages
 * PageRegistry builds on it, opened as the main window opens them.
 */
final class PageHarness implements ConfigVisitor {

    static final AddressValue ADDRESS = AddressValue.parse("127.0.0.1");

    final TerminalFrame terminal;
    private final PageRegistry pages;
    private Selectable context;

    PageHarness() throws Exception {
        Name name = new Name("terminal");
        assertNotNull("no session to the stand-in terminal", TerminalRegistry.instance().open(ADDRESS, null));
        ComponentFactory2 factory = new ComponentFactory2();
        SlotContainer capabilities = (SlotContainer) factory.createCapabilitiesModel(() -> ADDRESS, () -> name);
        awaitReady(capabilities);
        factory.setContext(capabilities.getMode());
        terminal = new TerminalFrame(ADDRESS, name, factory);
        awaitReady(terminal);
        pages = new PageRegistry(new SessionContext(terminal, ConfigSpec.STANDARD), () -> context, terminal, e -> { });
    }

    /** Opens the page of a menu key, for a plug-in of the terminal's or (null) for the terminal, and waits till it is bound. */
    ComponentPanel open(String key, String component) throws Exception {
        context = component == null ? null : component(component);
        ComponentPanel page = pages.getPage(key);
        if (context != null) {
            page.applyResult(this, new Identifier(key, context));
        }
        BlockingQueue<TrackerEvent> done = new LinkedBlockingQueue<>();
        page.addListener(e -> { if (e.getType() >= 2) done.add(e); });
        TrackerEvent event = done.poll(10, TimeUnit.SECONDS);
        assertNotNull("the page " + key + " did not start", event);
        assertEquals(java.util.Arrays.toString(event.getMessages()), 2, event.getType());
        return page;
    }

    /** The plug-in of that name as the page's plug-in list offers it (a link by its primary leg). */
    Selectable component(String name) {
        Selectable[] all = ((LogicalComponentContainer) terminal.broker.connect(ModelName.logicalComponentsModel,
                ProtectionRole.TERMINAL, true)).getSelectables();
        for (int i = 0; i < all.length; i++) {
            if (all[i].getName6().equals(name)) {
                return all[i] instanceof ConfigurableInterface ? ((ConfigurableInterface) all[i]).getPrimaryLeg() : all[i];
            }
        }
        throw new AssertionError("the terminal has no " + name);
    }

    static void awaitReady(BaseSettings model) throws Exception {
        BlockingQueue<TrackerEvent> done = new LinkedBlockingQueue<>();
        new ListenerRegistry(new Object()).attach(new BaseSettings[] {model},
                new Change[] {e -> { if (e.getType() >= 2) done.add(e); }});
        TrackerEvent event = done.poll(10, TimeUnit.SECONDS);
        assertNotNull(model + " did not load", event);
        assertEquals(java.util.Arrays.toString(event.getMessages()), 2, event.getType());
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    static <T> T find(Container in, Class<T> type, String nameOrTip) {
        Component[] children = in.getComponents();
        for (int i = 0; i < children.length; i++) {
            Component c = children[i];
            if (type.isInstance(c) && (nameOrTip == null || nameOrTip.equals(c.getName())
                    || (c instanceof javax.swing.JComponent && nameOrTip.equals(((javax.swing.JComponent) c).getToolTipText())))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, nameOrTip);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void visit(Component page, String title) {
    }

    public void visit(Component page) {
    }

    public void visitResultWindow(Window window) {
    }

    public void visitWindow(Window window) {
    }
}
