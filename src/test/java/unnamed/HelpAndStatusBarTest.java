package unnamed;

import static org.junit.Assert.assertFalse;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;

public class HelpAndStatusBarTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    @Test
    public void statusBarShowsTheConnectedAddressAndUnsentChanges() throws Exception {
        StandInPages terminal = new StandInPages();
        Container bar = (Container) terminal.open("SpecEnvironmentBar", null).getComponent();
        StandInPages.eventually(StandInPages.<JLabel>find(bar, "EnvironmentBarAddress")::getText, "Connected to 127.0.0.1"::equals);

        Container information = (Container) terminal.open("ConfEditInformation", null).getComponent();
        LimitedTextField name = StandInPages.find(information, "TerminalNameText");
        StandInPages.eventually(name::getText, "Stand-in terminal"::equals);
        SwingUtilities.invokeAndWait(() -> {
            name.setText("Hilltop");
            for (ActionSource listener : name.getListeners(ActionSource.class)) {
                listener.onSourceEvent(new SourceEvent(name));
            }
        });
        StandInPages.eventually(StandInPages.<JLabel>find(bar, "EnvironmentBarChanges")::getText, "New changes not sent"::equals);
    }

    /** Opens the window of a Help item from the main window and closes it with Escape. */
    private static void openAndEscape(SessionContext main, String key, Class<? extends Window> type) throws Exception {
        SwingUtilities.invokeAndWait(() -> main.actionPerformed(new ActionEventData(main, ActionEvent.ACTION_PERFORMED, new Identifier(key))));
        Window window = StandInPages.eventually(() -> java.util.Arrays.stream(Window.getWindows())
                .filter(w -> type.isInstance(w) && w.isVisible()).findFirst().orElse(null), w -> w != null);
        JComponent root = ((RootPaneContainer) window).getRootPane();
        Object escape = root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
        SwingUtilities.invokeAndWait(() -> root.getActionMap().get(escape).actionPerformed(new ActionEvent(root, 0, "Escape")));
        assertFalse(key + " stays open after Escape", window.isVisible());
    }

    @Test
    public void helpWindowsOpenFromTheMainWindowAndCloseOnEscape() throws Exception {
        StandInPages pages = new StandInPages();
        SessionContext main = StandInPages.mainWindow(pages.terminal);
        try {
            openAndEscape(main, "HelpCustomerSupport", SupportLink.class);
            openAndEscape(main, "HelpAboutWMT", AboutFrame.class);
        } finally {
            SwingUtilities.invokeAndWait(main::dispose);
        }
    }
}
