package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.HeadlessException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicOptionPaneUI;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import wmt.common.app.RadioVersionReader;
import wmt.radiodist.app.RadioWmtBuilder;

/**
 * The start path without its windows (headless): the startup window's version check and the session that
 * RadioWmtBuilder opens once connected, up to the loaded terminal where the main window would open.
 */
public class StartPathTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    /** The messages of the program's message dialogs; headless, each dialog then throws HeadlessException. */
    private static final List<String> MESSAGES = new ArrayList<>();

    /** The version check ends in System.exit once its message dialog closes: this class runs headless. */
    @BeforeClass
    public static void headless() {
        System.setProperty("java.awt.headless", "true");
    }

    @Test
    public void checkedVersionLeadsToALoadedTerminal() throws Exception {
        Checker checker = new Checker("127.0.0.1");
        checkPortalVersion(checker);
        assertEquals("Starting updated Portal session...", checker.statuses.get(checker.statuses.size() - 1));

        Session session = new Session();
        session.equals(checker.getAddress().toString());
        session.model.setSelected(checker.getAddress().toString());
        session.startChecks();
        assertEquals("done", session.ends.poll(10, TimeUnit.SECONDS));
        assertNotNull(session.config);
        assertTrue(session.terminal.isOpen());
        assertEquals("done", session.ends.poll(10, TimeUnit.SECONDS));
        session.terminal.shutdown();
    }

    @Test
    public void terminalWithoutVersionFileEndsInTheProgramsMessage() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.2", 80), 0);
        server.start();
        try {
            assertEquals("Portal cannot connect to Eclipse because the software in\n"
                    + "use does not support Auto-version.\nPlease contact your Acme Radio "
                    + "Technical Help Desk.", failedCheck(new Checker("127.0.0.2")));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void unreachableTerminalEndsInTheConnectFailureMessage() throws Exception {
        Checker checker = new Checker("127.0.0.3");
        assertEquals(checker.connectFailureMessage(), failedCheck(checker));
    }

    /** Runs the check and returns the message it shows before it would exit. */
    private static String failedCheck(Checker checker) throws Exception {
        Object previous = UIManager.get("OptionPaneUI");
        UIManager.put("OptionPaneUI", MessageRecorder.class.getName());
        MESSAGES.clear();
        try {
            checkPortalVersion(checker);
            fail("the check passed");
        } catch (HeadlessException e) {
            assertEquals(1, MESSAGES.size());
        } finally {
            UIManager.put("OptionPaneUI", previous);
        }
        return MESSAGES.get(0);
    }

    /** The startup window's check, without the session it starts and the window it shows afterwards. */
    private static void checkPortalVersion(RadioVersionReader checker) throws Exception {
        Method check = RadioVersionReader.class.getDeclaredMethod("checkPortalVersion");
        check.setAccessible(true);
        try {
            check.invoke(checker);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw (Exception) e.getCause();
        }
    }

    private static class Checker extends RadioVersionReader {
        final List<String> statuses = new ArrayList<>();

        Checker(String host) {
            address = AddressValue.parse(host);
            model.setSelected(host);
        }

        public void showStatus(int type, int percent, String text) {
            statuses.add(text);
            super.showStatus(type, percent, text);
        }
    }

    /** RadioWmtBuilder up to the main window: restore() hands over the read terminal, which loads its models. */
    private static class Session extends RadioWmtBuilder {
        final BlockingQueue<String> ends = new LinkedBlockingQueue<>();
        ConfigSpec config;

        protected void openSession(ConfigSpec config) {
            this.config = config;
            ends.add("done");
            terminal.start(new Change() {
                public void trackerChanged(TrackerEvent event) {
                    if (event.getType() >= 2) {
                        ends.add(event.getType() == 2 ? "done" : "failed " + event.getType());
                    }
                }
            });
        }
    }

    public static class MessageRecorder extends BasicOptionPaneUI {
        public static ComponentUI createUI(JComponent pane) {
            MESSAGES.add(String.valueOf(((JOptionPane) pane).getMessage()));
            return new MessageRecorder();
        }
    }
}
