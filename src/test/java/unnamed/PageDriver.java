package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.JScrollPane;

/**
 * Joins the stand-in terminal as the program does (capabilities model, then TerminalFrame loading the
 * terminal's models) and opens pages as PageRegistry builds them, with the TerminalFrame as dispatcher.
 */
class PageDriver {

    static final AddressValue ADDRESS = AddressValue.parse("127.0.0.1");
    static final Name NAME = new Name("terminal");

    private BlockingQueue<TrackerEvent> events;
    final TerminalFrame terminal;

    PageDriver() throws Exception {
        assertNotNull(TerminalRegistry.instance().open(ADDRESS, null));
        ComponentFactory2 factory = new ComponentFactory2();
        SlotContainer capabilities = (SlotContainer) factory.createCapabilitiesModel(() -> ADDRESS, () -> NAME);
        new ListenerRegistry("capabilities").attach(new BaseSettings[] {capabilities}, new Change[] {listen()});
        await("capabilities");
        factory.setContext(capabilities.getMode());
        terminal = new TerminalFrame(ADDRESS, NAME, factory);
        new ListenerRegistry("terminal").attach(new BaseSettings[] {terminal}, new Change[] {listen()});
        await("terminal");
        terminal.start(listen());
        await("load");
    }

    /** Waits for the end (done, reset or errors) of what was started; fails unless it is done. */
    void await(String what) throws InterruptedException {
        TrackerEvent e = end(what);
        assertEquals(what + ": " + java.util.Arrays.toString(e.getMessages()), 2, e.getType());
    }

    /** Waits for the end (done 2, reset 4 or errors 5) of what was started. */
    TrackerEvent end(String what) throws InterruptedException {
        TrackerEvent e;
        do {
            e = events.poll(10, TimeUnit.SECONDS);
        } while (e != null && e.getType() < 2);
        assertNotNull(what + " did not end", e);
        return e;
    }

    /** A listener for the next step; {@link #end} waits for its events. */
    private Change listen() {
        BlockingQueue<TrackerEvent> queue = new LinkedBlockingQueue<>();
        events = queue;
        return queue::add;
    }

    /** Subscribes to the models of the keys as a page's job does; returns them once they are loaded. */
    BindingContext models(ModelKey[] keys) throws InterruptedException {
        BindingContext models = terminal.findModels(keys, null);
        terminal.putModels(this, models, new Change[] {listen()});
        await("models");
        return models;
    }

    /** The page as PageRegistry.createPage builds it, opened as the main window opens it. */
    ComponentPanel open(String key, MenuSection menu, ConfigPanel panel) {
        ComponentPanel page = new ResultApplier(key, menu, new JScrollPane(panel), () -> null, terminal,
                new Filter[] {panel});
        page.addListener(e -> { });
        return page;
    }

    /** Send (F7), as the main window sends. */
    void send() throws InterruptedException {
        terminal.commit(listen());
        await("send");
    }

    /** Send (F7); the messages it reported on its way to its end. */
    String sendReporting() throws InterruptedException {
        terminal.commit(listen());
        StringBuilder messages = new StringBuilder();
        TrackerEvent e;
        do {
            e = events.poll(10, TimeUnit.SECONDS);
            assertNotNull("send did not end", e);
            messages.append(e.getMessages() == null ? "" : String.join("\n", e.getMessages()));
        } while (e.getType() < 2);
        return messages.toString();
    }

    /** Refresh (F5): the terminal's models are read again when the page shows next. */
    void refresh(ComponentPanel page) {
        terminal.refresh();
        page.addListener(e -> { });
    }

    @SuppressWarnings("unchecked")
    static <T extends Component> T find(Container in, String name) {
        for (Component c : in.getComponents()) {
            if (name.equals(c.getName())) {
                return (T) c;
            }
            if (c instanceof Container && find((Container) c, name) != null) {
                return find((Container) c, name);
            }
        }
        return null;
    }

    static <T> void waitFor(String what, T expected, Supplier<T> actual) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!expected.equals(actual.get()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(what, expected, actual.get());
    }
}
