package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The program's name and version.
 */
public class AboutPanel extends JPanel {
    public AboutPanel() {
        String version = AboutPanel.class.getPackage() == null ? null : AboutPanel.class.getPackage().getImplementationVersion();
        JLabel name = new JLabel("Eclipse Portal");
        name.setName("AboutName");
        name.setFont(name.getFont().deriveFont(18f));
        JLabel versionLabel = new JLabel("Version " + (version == null ? "(development build)" : version));
        versionLabel.setName("AboutVersion");
        JLabel vendor = new JLabel("Craft tool for Acme Radio microwave terminals");
        setBorder(BorderFactory.createEmptyBorder(18, 24, 18, 24));
        setLayout(new GridBagLayout());
        add(name, new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        add(versionLabel, new GridBagConstraints(0, 1, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        add(vendor, new GridBagConstraints(0, 2, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    }
}
