package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Shows one plug-in of a {@link DropDownSelector}: the logical plug-in and
 * its primary and (when protected) secondary parts.
 */
public class ItemPanel extends JPanel {
    private final JLabel logicalLabel = new JLabel();
    private final JLabel primaryLabel = new JLabel();
    private final JLabel secondaryLabel = new JLabel();
    private boolean active = false;
    private String highlighted = null;

    public ItemPanel(boolean inPopup) {
        setOpaque(inPopup);
        setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        setLayout(new GridBagLayout());
        add(logicalLabel, new GridBagConstraints(0, 0, 1, 2, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        add(primaryLabel, new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        add(secondaryLabel, new GridBagConstraints(1, 1, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    }

    public void setInfo(ResourceBundle info) {
        boolean dual = ((Boolean) info.get("primaryIdPresent")).booleanValue();
        boolean secondary = ((Boolean) info.get("secondaryPresent")).booleanValue();
        logicalLabel.setIcon(info.getIcon("logicalIcon"));
        logicalLabel.setText(dual ? String.valueOf(info.get("logicalId")) : null);
        primaryLabel.setIcon(info.getIcon("primaryIcon"));
        primaryLabel.setText(describe(info, "primary"));
        secondaryLabel.setIcon(info.getIcon("secondaryIcon"));
        secondaryLabel.setText(describe(info, "secondary"));
        secondaryLabel.setVisible(secondary);
        highlighted = (String) info.get("highlighted");
        updateHighlight();
    }

    public void setActive(boolean active) {
        this.active = active;
        updateHighlight();
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        logicalLabel.setEnabled(enabled);
        primaryLabel.setEnabled(enabled);
        secondaryLabel.setEnabled(enabled);
    }

    public Point toLocal(Point p) {
        return new Point(p.x - getX(), p.y - getY());
    }

    public String labelAt(Point p) {
        Point q = toLocal(p);
        if (secondaryLabel.isVisible() && secondaryLabel.getBounds().contains(q)) {
            return "secondary";
        }
        if (secondaryLabel.isVisible() && primaryLabel.getBounds().contains(q)) {
            return "primary";
        }
        return "both";
    }

    private static String describe(ResourceBundle info, String part) {
        return info.get(part + "Id") + "  " + info.get(part + "Description") + "  (" + info.get(part + "Location") + ")";
    }

    private void updateHighlight() {
        Color selection = UIManager.getColor("List.selectionBackground");
        boolean both = active && "both".equals(highlighted);
        paintRow(primaryLabel, both || (active && "primary".equals(highlighted)), selection);
        paintRow(secondaryLabel, both || (active && "secondary".equals(highlighted)), selection);
    }

    private static void paintRow(JLabel label, boolean on, Color selection) {
        label.setOpaque(on);
        label.setBackground(on ? selection : null);
        label.repaint();
    }
}
