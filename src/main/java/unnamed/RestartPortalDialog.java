/*
 * Shows a modal dialog saying the application must be restarted, with a caller-supplied
 * description, and asks whether to close or ignore. Close is preselected; selecting Ignore enables
 * a warning line. OK records the choice and hides the dialog, and isCloseRequested then reports
 * it. The window's own close control is set to do nothing, leaving OK to dismiss it.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

public class RestartPortalDialog extends JDialog implements ActionListener {
    private final JPanel contentPanel = new JPanel();
    private final JLabel headerLabel = new JLabel();
    private final JLabel warningLabel = new JLabel();
    private final JTextArea descriptionText = new JTextArea();
    private final JButton okButton = new JButton();
    private final JRadioButton closeRadio = new JRadioButton();
    private final JRadioButton ignoreRadio = new JRadioButton();
    /**
     * Starts true to match the preselected Close radio; only finish changes it.
     */
    private boolean shouldClose = true;

    public RestartPortalDialog(Frame parent, String description) {
        super(parent, "Restart Portal", true);
        // The title-bar close control ignores clicks, so the user must pick an option and press
        // OK.
        this.setDefaultCloseOperation(this.DO_NOTHING_ON_CLOSE);
        descriptionText.setText(description);
        buildLayout();
        // Packing after the layout is built sizes the dialog to its content.
        pack();
    }

    private void buildLayout() {
        this.setResizable(false);

        // Pressing Enter anywhere in the dialog activates OK.
        getRootPane().setDefaultButton(okButton);

        headerLabel.setText("Portal must be restarted");
        headerLabel.setIcon(IconLoader.loadIcon(this, "information24.gif"));

        warningLabel.setText("Portal may behave unreliably if not restarted.");
        warningLabel.setIcon(IconLoader.loadIcon(this, "warning24.gif"));

        // Styled as read-only, word-wrapped text: transparent, not focusable and not editable.
        descriptionText.setOpaque(false);
        descriptionText.setFocusable(false);
        descriptionText.setEditable(false);
        descriptionText.setLineWrap(true);
        descriptionText.setWrapStyleWord(true);
        descriptionText.setName("closeDescriptionText");

        // The group keeps Close and Ignore mutually exclusive.
        ButtonGroup group = new ButtonGroup();
        group.add(closeRadio);
        group.add(ignoreRadio);
        closeRadio.setSelected(true);
        closeRadio.setText("Close Portal (recommended)");
        closeRadio.setMnemonic('C');
        // Both radios report to actionPerformed so the warning can follow the current choice.
        closeRadio.addActionListener(this);
        closeRadio.setName("closeRadio");

        ignoreRadio.setText("Ignore");
        ignoreRadio.setMnemonic('I');
        ignoreRadio.addActionListener(this);
        ignoreRadio.setName("ignoreRadio");

        okButton.setText("OK");
        okButton.addActionListener(this);
        okButton.setName("okButton");

        contentPanel.setLayout(new GridBagLayout());
        contentPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        contentPanel.add(headerLabel,
            new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 6, 0), 0, 0));
        contentPanel.add(descriptionText,
            new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 12, 0), 0, 0));
        contentPanel.add(closeRadio,
            new GridBagConstraints(0, 2, 3, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        contentPanel.add(ignoreRadio,
            new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        // Row 4 is left empty. This spacer takes all vertical slack, and its internal padding of
        // 450 pixels widens its column, setting a minimum width for the dialog.
        contentPanel.add(new SpacerPanel(),
            new GridBagConstraints(0, 5, 3, 1, 0.0, 1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(0, 0, 18, 0), 450, 0));
        // The bottom row holds the warning at left, a spacer that takes all horizontal slack in
        // the middle column, and OK at the right edge.
        contentPanel.add(warningLabel,
            new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        contentPanel.add(new SpacerPanel(),
            new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        contentPanel.add(okButton,
            new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(contentPanel, BorderLayout.CENTER);

        // Disabled, and so greyed, while Close is selected; updateWarningVisibility enables it
        // only while Ignore is selected.
        warningLabel.setEnabled(false);
    }

    /**
     * OK requests a close unless Ignore is selected; a click on either radio only refreshes the
     * warning.
     */
    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource() == okButton) {
            finish(!ignoreRadio.isSelected());
        }
        else if (evt.getSource() == closeRadio || evt.getSource() == ignoreRadio) {
            updateWarningVisibility();
        }
    }

    /**
     * Repacks and centres over the owner on every show; as the dialog is modal, super.show()
     * blocks until finish hides it.
     */
    public void show() {
        pack();
        setLocationRelativeTo(getOwner());
        super.show();
    }

    public boolean isCloseRequested() {
        return shouldClose;
    }

    private void updateWarningVisibility() {
        warningLabel.setEnabled(ignoreRadio.isSelected());
        pack();
    }

    /**
     * The choice is stored before hiding, so it is already set when the blocking show returns to
     * its caller.
     */
    private void finish(boolean close) {
        this.shouldClose = close;
        hide();
    }
}
