package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Security Accounts page: sets a new password for one of the terminal's user accounts.
 */
public class PasswordChangePanel extends ConfigPanel implements ActionListener {
	public static final ModelKey USER_KEY = new ModelKey(ModelName.securityUserModel, ProtectionRole.MATCH_ANY);
	private UserAccounts accounts;
	private final ComponentValidityGroup validity = new ComponentValidityGroup();
	private final JComboBox userCombo = new JComboBox(new UserRole[] {UserRole.ADMIN, UserRole.ENGINEER, UserRole.OPERATOR});
	private final JPasswordField passwordField = new JPasswordField(16);
	private final JPasswordField confirmField = new JPasswordField(16);
	private final JButton changeButton = new JButton("Change Password");
	private final JLabel messageLabel = new JLabel(" ");

	public PasswordChangePanel() {
		buildUi();
		validity.setEnabled(false);
	}

	public ModelKey[] getKeys() {
		return new ModelKey[] {USER_KEY};
	}

	public void bind(BindingContext context) {
		accounts = (UserAccounts) context.get(USER_KEY);
		bindContext(context);
	}

	public void onChange(EventSource2 source, EventAttributes attributes) {
		validity.setEnabled(accounts.hasListeners2());
	}

	public void actionPerformed(ActionEvent e) {
		char[] password = passwordField.getPassword();
		if (!Arrays.equals(password, confirmField.getPassword())) {
			showMessage("The passwords do not match", Color.RED);
			return;
		}
		accounts.setPassword((UserRole) userCombo.getSelectedItem(), new String(password));
		passwordField.setText("");
		confirmField.setText("");
		showMessage("Password sent for " + userCombo.getSelectedItem(), Color.BLACK);
	}

	private void showMessage(String message, Color color) {
		messageLabel.setForeground(color);
		messageLabel.setText(message);
	}

	private void buildUi() {
		userCombo.setName("userCombo");
		passwordField.setName("passwordField");
		confirmField.setName("confirmField");
		changeButton.setName("changeButton");
		messageLabel.setName("messageLabel");
		changeButton.addActionListener(this);
		JLabel userLabel = new JLabel("User:");
		userLabel.setLabelFor(userCombo);
		JLabel passwordLabel = new JLabel("New Password:");
		passwordLabel.setLabelFor(passwordField);
		JLabel confirmLabel = new JLabel("Confirm Password:");
		confirmLabel.setLabelFor(confirmField);
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createTitledBorder("Change Password"));
		panel.add(userLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 12, 6, 12), 0, 0));
		panel.add(userCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 12), 0, 0));
		panel.add(passwordLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 6, 12), 0, 0));
		panel.add(passwordField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 12), 0, 0));
		panel.add(confirmLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 6, 12), 0, 0));
		panel.add(confirmField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 12), 0, 0));
		panel.add(messageLabel, new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 6, 12), 0, 0));
		panel.add(changeButton, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 12, 12), 0, 0));
		setLayout(new GridBagLayout());
		add(panel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 12, 12, 12), 0, 0));
		add(new SpacerPanel(), new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		validity.register(userCombo);
		validity.register(passwordField);
		validity.register(confirmField);
		validity.register(changeButton);
	}
}
