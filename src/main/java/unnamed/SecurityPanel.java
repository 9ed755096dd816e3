/*
 * Shows a security status label and a toggle button, and flips the security flag of the bound
 * port-control model once the user is an administrator. bind has to run before any button press or
 * status refresh, because it supplies the property holder and the model those methods read. A
 * press either starts a one-second one-shot timer, when the properties already show an admin, or
 * opens a modal login dialog whose panel reports back through onEvent. Model changes arrive
 * through onChange and redraw the texts.
 */
package unnamed;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.Timer;

public class SecurityPanel extends ConfigPanel implements Listener2 {

	private final Frame frame;
	private PropertyHolder properties;
	private PortControlModel portControl;
	public static final ModelKey SECURITY_KEY = new ModelKey(ModelName.securityControlModel, ProtectionRole.MATCH_ANY);
	public static final ModelKey ADMIN_KEY = new ModelKey(ModelName.securityLoginModel, ProtectionRole.MATCH_ANY);
	private LoginPanel loginPanel;
	private JPanel panel;
	private EscapeDialog loginDialog;
	private ComponentValidityGroup validity = new ComponentValidityGroup();
	private ToolbarButton toggleButton = new ToolbarButton();
	private JLabel statusLabel = new JLabel();
	private Timer lockTimer;

	public SecurityPanel(Frame frame) {
		this.frame = frame;
		buildUi();
		// The controls stay disabled until setActive enables them.
		validity.setEnabled(false);
	}
	
	public ModelKey[] getKeys() {
		return new ModelKey[] {SECURITY_KEY, ADMIN_KEY};
	}
	
	public void bind(BindingContext context) {
		properties = (PropertyHolder) context.get(ADMIN_KEY);
		portControl = (PortControlModel) context.get(SECURITY_KEY);
		bindContext(context);
	}


	public void onChange(EventSource2 source, EventAttributes arg) {
		// Only events from the bound port-control model refresh the texts. Events from any other
		// source are ignored.
		if (source == portControl)
			refreshStatus();
	}

	private void refreshStatus() {
		if (portControl.isNoteEditable()) {
			toggleButton.setText("Deactivate security");
			statusLabel.setText("Security is now active.");
		} else {
			toggleButton.setText("Activate security");
			statusLabel.setText("Security is now inactive.");
		}
		// This check runs after the branch above, so when it holds, the error replaces the active
		// or inactive text while the button keeps its new label.
		if (portControl.isEnabled())
			statusLabel.setText("Error! Unable to set security status");
	}


	public void onEvent(UserRole argument) {
		// An admin login toggles the flag at once and closes the dialog. Any other role keeps the
		// dialog open and shows a red message.
		if (argument == UserRole.ADMIN) {
			portControl.setNoteEditable(!portControl.isNoteEditable());
			closeLogin();
		} else {
			loginPanel.showMessage("Administrator rights required", Color.RED);
			refreshStatus();
		}
	}

	/**
	 * Both ways of dismissing the dialog end here. It tears the dialog down, shows the controls
	 * again and redraws the status.
	 */
	public void onReset() {
		closeLogin();
		validity.setVisible(true);
		refreshStatus();
	}

	private void closeLogin() {
		// loginDialog is only created in showLoginDialog, so this must not run before a dialog has
		// been shown.
		loginDialog.hide();
		loginDialog.removeAll();
		loginDialog.dispose();
	}
	
	/**
	 * Toggles security after a short delay when already logged in as administrator,
	 * otherwise asks for a login first.
	 */
	private void requestLogin() {
		// The button stays disabled until the timer fires and toggleSecurity enables it again, so
		// a second press cannot start another toggle.
		if (properties.size() == 2 && properties.getProperty() == UserRole.ADMIN) {
			toggleButton.setEnabled(false);
			lockTimer.start();
		} else
			showLoginDialog();
	}

	private void showLoginDialog() {
		// A new modal dialog and login panel are built on each call.
		loginDialog = new EscapeDialog(frame, "Login", true) {
			public void dismiss() {
				onReset();
			}
		};
		loginDialog.getRootPane().setWindowDecorationStyle(JRootPane.FRAME);
		loginDialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				onReset();
			}
		});
		loginDialog.setSize(300, 200);
		loginDialog.setName("loginDialog");
		loginPanel = new LoginPanel(frame, properties, portControl, this);
		loginPanel.attachTo(loginDialog.getRootPane());
		loginDialog.getContentPane().add(loginPanel);
		loginDialog.centerOnScreen();
		loginDialog.show();
	}
	
	public void setActive(boolean enabled) {
		super.setActive(enabled);
		validity.setEnabled(enabled);
		validity.setVisible(enabled);
	}

	
	public void start() {
		super.start();
		refreshStatus();
	}

	
	private void buildUi() {
		statusLabel.setText("Security is now ...");
		statusLabel.setName("messageLabel");
		toggleButton.setMnemonic('s');
		toggleButton.setName("securityButton");
		toggleButton.setText("...");
		toggleButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handleButton(SecurityPanel.this);
			}
		});

		panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.add(statusLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 12, 12, 12), 0, 0));
		panel.add(toggleButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 12, 12, 12), 0, 0));
		panel.setBorder(BorderFactory.createTitledBorder("Security Activation"));
		setLayout(new GridBagLayout());
		add(panel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 12, 12, 12), 0, 0));
		add(new SpacerPanel(), new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	
		validity.register(toggleButton);
		validity.register(statusLabel);
		validity.register(panel);
		
		lockTimer = new Timer(1000, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handleTimer(SecurityPanel.this);
			}
		});
		// One-shot: each start toggles security once, one second later.
		lockTimer.setRepeats(false);
	}

	private void toggleSecurity() {
		portControl.setNoteEditable(!portControl.isNoteEditable());
		toggleButton.setEnabled(true);
	}

	public static void handleButton(SecurityPanel panel) {
		panel.requestLogin();
	}
	
	public static void handleTimer(SecurityPanel panel) {
		panel.toggleSecurity();
	}
}
