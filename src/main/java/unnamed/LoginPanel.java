package unnamed;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;

/**
 * Asks for a user and password and logs in to the terminal with them;
 * tells its listener the role that was granted.
 */
public class LoginPanel extends JPanel implements ActionListener, ChangeListener2 {
	private final PropertyHolder session;
	private final Listener2 listener;
	private final JComboBox userCombo = new JComboBox(new UserRole[] {UserRole.ADMIN, UserRole.ENGINEER, UserRole.OPERATOR});
	private final JPasswordField passwordField = new JPasswordField(16);
	private final JButton loginButton = new JButton("Login");
	private final JButton cancelButton = new JButton("Cancel");
	private final JLabel messageLabel = new JLabel(" ");

	public LoginPanel(Frame frame, PropertyHolder session, PortControlModel security, Listener2 listener) {
		Assertions2.requireNonNull(session, listener);
		this.session = session;
		this.listener = listener;
		buildUi();
		this.session.addListener(this);
	}

	public void attachTo(JRootPane rootPane) {
		rootPane.setDefaultButton(loginButton);
	}

	public void showMessage(String message, Color color) {
		messageLabel.setForeground(color);
		messageLabel.setText(message);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == loginButton) {
			showMessage("Logging in ...", Color.BLACK);
			loginButton.setEnabled(false);
			session.setProperty((UserRole) userCombo.getSelectedItem(), new String(passwordField.getPassword()));
		} else {
			listener.onReset();
		}
	}

	public void onChange(EventAttributes event) {
		switch (session.size()) {
		case 2:
			loginButton.setEnabled(true);
			listener.onEvent(session.getProperty());
			break;
		case 3:
			loginButton.setEnabled(true);
			showMessage("Invalid user name or password", Color.RED);
			break;
		case 4:
			loginButton.setEnabled(true);
			showMessage("Login failed", Color.RED);
			break;
		default:
			break;
		}
	}

	public void removeNotify() {
		session.removeListener(this);
		super.removeNotify();
	}

	private void buildUi() {
		userCombo.setName("userCombo");
		passwordField.setName("passwordField");
		loginButton.setName("loginButton");
		cancelButton.setName("cancelButton");
		messageLabel.setName("messageLabel");
		loginButton.addActionListener(this);
		cancelButton.addActionListener(this);
		JLabel userLabel = new JLabel("User:");
		userLabel.setLabelFor(userCombo);
		JLabel passwordLabel = new JLabel("Password:");
		passwordLabel.setLabelFor(passwordField);
		JPanel buttons = new JPanel();
		buttons.add(loginButton);
		buttons.add(cancelButton);
		setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		setLayout(new GridBagLayout());
		add(userLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
		add(userCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
		add(passwordLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
		add(passwordField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
		add(messageLabel, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
		add(buttons, new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	}
}
