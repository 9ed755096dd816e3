package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

/** MessageDialog displays a message with an optional title to the user.
 */
public abstract class MessageDialog extends EscapeDialog implements ActionListener {
	/**
	 * -1 is not a valid type. The constructor always replaces it through setMessageType.
	 */
	private int messageType = -1;

	private Icon infoIcon = null;

	private Icon warningIcon = null;

	private Icon helpIcon = null;

	public JPanel contentPanel = new JPanel();

	public GridBagLayout gridLayout = new GridBagLayout();

	public JLabel messageLabel = new JLabel();

	public JPanel bodyPanel = new JPanel();

	public JButton okButton = new JButton();

	public JPanel buttonPanel = new JPanel();

	public BorderLayout bodyLayout = new BorderLayout();

	public FlowLayout buttonLayout = new FlowLayout();

	public JScrollPane scrollPane = new JScrollPane();

	public JTextArea textArea = new JTextArea();

	/** Creates a new dialog for use from within <code>frame</code>
	 * with the message <code>message</code>
	 * of type <code>messageType</code>. The value of
	 * <code>messageType</code> defines which icon will be displayed
	 * in the dialog.
	 *
	 * @param frame The frame that this dialog is dependent on
	 * @param message The dialog caption
	 * @param messageType Defines which icon to display
	 */
	public MessageDialog(Frame frame, String message, int messageType) {
		super(frame, message, true);
		// The window close button does nothing. The dialog is left through the OK button or the
		// Escape binding set in buildLayout.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		ClassLoader classLoader = getClass().getClassLoader();

		// Icons must be loaded before setMessageType, which reads them.
		this.infoIcon = new ImageIcon(classLoader.getResource("information24.gif"));
		this.warningIcon = new ImageIcon(classLoader.getResource("warning24.gif"));
		this.helpIcon = new ImageIcon(classLoader.getResource("help24.gif"));

		// A type other than 1, 2 or 3 makes the constructor throw.
		setMessageType(messageType);
		this.setSize(500, 150);
		this.setLocationRelativeTo(frame);
		// Layout failures are only printed to System.out. The dialog is still returned, possibly
		// only partly built.
		try {
			buildLayout();
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
	}

	/** Sets the message for this dialog.
	 */
	public void setMessage(String message) {
		messageLabel.setText(message);
	}

	/** Sets the button text for this dialog.
	 */
	public void setButtonText(String buttonText, char mnemonic) {
		okButton.setText(buttonText);
		okButton.setMnemonic(mnemonic);
	}

	/** Sets the type of this message.
	 */
	public void setMessageType(int messageType) {
		this.messageType = messageType;
		// 1 is information, 2 is warning and 3 is help. The field is stored before the check, so
		// an invalid type stays recorded even though it throws.
		switch (this.messageType) {
		case 1:
			messageLabel.setIcon(infoIcon);
			break;
		case 2:
			messageLabel.setIcon(warningIcon);
			break;
		case 3:
			messageLabel.setIcon(helpIcon);
			break;
		default:
			throw new IllegalArgumentException("Unknown message type " + messageType);
		}
	}

	/** Sets the details lines for this dialog. These lines
	 * are only viewable when the details panel is showing.
	 */
	public void setLines(String[] lines) {
		// Every line ends with a newline, including the last. For example, {"a", "b"} becomes
		// "a\nb\n".
		StringBuffer text = new StringBuffer();

		for (int i = 0; i < lines.length; i++) {
			text.append(lines[i]);
			text.append('\n');
		}

		textArea.setText(text.toString());
	}

	/** Sets if the detail panel is visible.
	 */
	public void setDetailsVisible(boolean visible) {
		// Width stays 500. Height is 300 with details and 150 without. The caret is reset so the
		// details open at their first line.
		if (visible) {
			setSize(500, 300);
			textArea.setCaretPosition(0);
		} else {
			setSize(500, 150);
		}

		scrollPane.setVisible(visible);
		// Re-lays out the dialog after the scroll pane's visibility changes.
		validate();
	}

	/** Builds the components inside this dialog.
	 */
	private void buildLayout() throws Exception {
		// Enter fires OK as the default button. Escape is bound for the whole focused window, so
		// it works whichever child has focus.
		getRootPane().setDefaultButton(okButton);
		String act = "escapeActionKey";
		contentPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), act);
		contentPanel.getActionMap().put(act, new EscapeAction(this));
		contentPanel.setLayout(gridLayout);
		okButton.setMnemonic('C');
		okButton.setText("OK");
		okButton.addActionListener(this);
		contentPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		messageLabel.setForeground(Color.black);
		bodyPanel.setLayout(bodyLayout);
		buttonPanel.setLayout(buttonLayout);
		textArea.setWrapStyleWord(true);
		textArea.setLineWrap(true);
		textArea.setMargin(new Insets(0, 2, 0, 2));
		textArea.setText("");
		textArea.setEditable(false);
		// Details start hidden to match the initial 150-pixel height.
		scrollPane.setVisible(false);
		buttonLayout.setHgap(0);
		buttonLayout.setVgap(0);
		this.getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.add(messageLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 11, 0), 0, 0));
		// The body row alone has weight 1.0, so it takes all extra space when the details are
		// shown.
		contentPanel.add(bodyPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 0, 0));
		bodyPanel.add(scrollPane, BorderLayout.CENTER);
		scrollPane.getViewport().add(textArea, null);
		contentPanel.add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
		buttonPanel.add(okButton, null);
	}

	/** Implements the ActionListener interface
	 */
	public void actionPerformed(ActionEvent e) {
		// Only the OK button leads to onConfirm.
		if (e.getSource() == okButton) {
			onConfirm();
		}
	}

	/** Callback method for handling default behavior when
	 * the Ok button is pressed. This must be implemented
	 * by subclasses.
	 */
	public abstract void onConfirm();
}
