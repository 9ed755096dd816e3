package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The dialog shown while software is loading; it lists the loading problems when there are any.
 */
public class LoadDialogImpl extends JDialog implements LoadDialog {
    private final JLabel titleLabel = new JLabel("Software loading in progress...");
    private final JTextArea messageArea = new JTextArea(8, 40);
    private final JButton closeButton = new JButton("Close");

    public LoadDialogImpl(final SoftwareLoadPanel panel, Frame parentFrame) {
        super(parentFrame, "Software Loading", false);
        messageArea.setEditable(false);
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                setVisible(false);
                SoftwareLoadPanel.reloadFrom(panel);
            }
        });
        JPanel content = new JPanel(new BorderLayout(0, 6));
        content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        content.add(titleLabel, BorderLayout.NORTH);
        content.add(new JScrollPane(messageArea), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        buttons.add(closeButton);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        pack();
        setLocationRelativeTo(parentFrame);
        reset();
    }

    public void reset() {
        titleLabel.setText("Software loading in progress...");
        messageArea.setText("");
        closeButton.setEnabled(false);
    }

    public void showMessages(String title, String[] messages) {
        titleLabel.setText(title);
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < messages.length; i++) {
            text.append(messages[i]).append('\n');
        }
        messageArea.setText(text.toString());
        closeButton.setEnabled(true);
    }
}
