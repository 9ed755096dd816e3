package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static unnamed.StandInPages.find;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;

public class SecurityTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    private static <P extends ConfigPanel> P open(TerminalFrame terminal, String key, P panel) throws Exception {
        return StandInPages.openPage(terminal, key, MenuSection.SECURITY, panel);
    }

    /** Logs in on the login form the Enable Security page shows; returns the label's message. */
    private static String login(TerminalFrame terminal, String password) throws Exception {
        PropertyHolder session = (PropertyHolder) terminal.broker.connect(ModelName.securityLoginModel,
            ProtectionRole.TERMINAL, true);
        PortControlModel security = (PortControlModel) terminal.broker.connect(ModelName.securityControlModel,
            ProtectionRole.TERMINAL, true);
        LoginPanel form = new LoginPanel(null, session, security, new Listener2() {
            public void onEvent(UserRole role) {
            }

            public void onReset() {
            }
        });
        SwingUtilities.invokeAndWait(() -> {
            ((JPasswordField) find(form, "passwordField")).setText(password);
            ((AbstractButton) find(form, "loginButton")).doClick();
        });
        long end = System.currentTimeMillis() + 5000;
        while (session.size() == 1 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> { });
        return ((JLabel) find(form, "messageLabel")).getText();
    }

    @Test
    public void ctrlAltUInTheMainWindowOpensSecurityAccounts() throws Exception {
        SessionContext main = new SessionContext(new StandInPages().terminal, ConfigSpec.STANDARD);
        SwingUtilities.invokeAndWait(() -> main.setVisible(true));
        try {
            SwingUtilities.invokeAndWait(() -> SwingUtilities.processKeyBindings(new KeyEvent(main.getRootPane(), KeyEvent.KEY_PRESSED,
                0, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK, KeyEvent.VK_U, KeyEvent.CHAR_UNDEFINED)));
            assertNotNull(StandInPages.eventually(() -> find(main.getContentPane(), PasswordChangePanel.class, null), p -> p != null));
        } finally {
            SwingUtilities.invokeAndWait(main::dispose);
        }
    }

    @Test
    public void securityIsActivatedThePasswordChangedAndSecurityDeactivatedAfterALogin() throws Exception {
        TerminalFrame terminal = new StandInPages().terminal;
        SecurityPanel enable = open(terminal, "ConfEditEnableSecurity", new SecurityPanel(null));
        PasswordChangePanel accounts = open(terminal, "ConfEditSecurity", new PasswordChangePanel());
        AbstractButton toggle = find(enable, "securityButton");
        assertEquals("Activate security", toggle.getText());

        assertEquals("Invalid user name or password", login(terminal, "wrong"));
        login(terminal, "admin");
        assertEquals(UserRole.ADMIN, ((PropertyHolder) terminal.broker.connect(ModelName.securityLoginModel,
            ProtectionRole.TERMINAL, true)).getProperty());
        SwingUtilities.invokeAndWait(toggle::doClick);
        long end = System.currentTimeMillis() + 5000;
        while (!"Deactivate security".equals(toggle.getText()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> {
            ((JPasswordField) find(accounts, "passwordField")).setText("s3cret");
            ((JPasswordField) find(accounts, "confirmField")).setText("s3cret");
            ((AbstractButton) find(accounts, "changeButton")).doClick();
        });
        StandInPages.await(terminal::commit);

        TerminalFrame again = new StandInPages().terminal;
        SecurityPanel reread = open(again, "ConfEditEnableSecurity", new SecurityPanel(null));
        assertEquals("Security is now active.", ((JLabel) find(reread, "messageLabel")).getText());
        assertEquals("Invalid user name or password", login(again, "admin"));
        login(again, "s3cret");
        assertEquals(UserRole.ADMIN, ((PropertyHolder) again.broker.connect(ModelName.securityLoginModel,
            ProtectionRole.TERMINAL, true)).getProperty());

        TerminalFrame third = new StandInPages().terminal;
        SessionContext main = StandInPages.mainWindow(third);
        StandInPages.press(main, "ConfEditEnableSecurity");
        AbstractButton deactivate = StandInPages.eventually(() -> find(main.getContentPane(), AbstractButton.class, "securityButton"),
            b -> b != null && b.isEnabled());
        SwingUtilities.invokeLater(deactivate::doClick);
        Container dialog = StandInPages.eventually(() -> (Container) Arrays.stream(Window.getWindows())
            .filter(w -> "loginDialog".equals(w.getName()) && w.isVisible()).findFirst().orElse(null), d -> d != null);
        SwingUtilities.invokeAndWait(() -> {
            ((JPasswordField) find(dialog, "passwordField")).setText("s3cret");
            ((AbstractButton) find(dialog, "loginButton")).doClick();
        });
        StandInPages.eventually(deactivate::getText, "Activate security"::equals);
        StandInPages.await(third::commit);
        SwingUtilities.invokeAndWait(main::dispose);
        SecurityPanel last = open(new StandInPages().terminal, "ConfEditEnableSecurity", new SecurityPanel(null));
        assertEquals("Security is now inactive.", ((JLabel) find(last, "messageLabel")).getText());
    }
}
