/*
 * Shows a loopback's state as one of two cards: a plain "No loopback active." message, or the
 * circuit name with its two end points. The Turn Off button beside the cards notifies the listener
 * given at construction. showLoopback fills the labels from a Connection and switches to the
 * description card; showInactive switches back, and each switch also shows or hides the problem
 * icon and button. setEnabled passes its flag on to the ComponentValidityGroup that every label,
 * the button and the description panel are registered with.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class LoopbackPanel extends JPanel {
    private final JLabel activeLoopbackLabel = new JLabel();
    private final JButton turnOffButton = new JButton();
    private final JPanel cardPanel = new JPanel();
    private final JLabel inactiveLabel = new JLabel();
    private final JPanel inactivePanel = new JPanel();
    private final JPanel descriptionPanel = new JPanel();
    private final JLabel probLabel = new JLabel();
    private final JLabel circuitNameTitle = new JLabel();
    private final JLabel circuitNameLabel = new JLabel();
    private final JPanel effectPanel = new JPanel();
    private final JLabel effectTitle = new JLabel();
    private final JLabel pointAValue = new JLabel();
    private final JLabel pointBTitle = new JLabel();
    private final JLabel pointBValue = new JLabel();
    private final CardLayout cardLayout = new CardLayout();
    private final ActionListener listener;
    /**
     * All labels, the button, the icon and the description panel are registered below so their
     * visibility is set through this group; cardPanel, inactivePanel and effectPanel are not
     * registered.
     */
    private ComponentValidityGroup visibilityGroup =
            new ComponentValidityGroup();
    private JLabel busIcon = new JLabel();

    public LoopbackPanel(ActionListener listener_) {
        busIcon.setIcon(IconLoader.loadIcon(this, "bus_loopback.gif"));
        visibilityGroup.register(activeLoopbackLabel);
        visibilityGroup.register(turnOffButton);
        visibilityGroup.register(inactiveLabel);
        visibilityGroup.register(descriptionPanel);
        visibilityGroup.register(probLabel);
        visibilityGroup.register(circuitNameTitle);
        visibilityGroup.register(circuitNameLabel);
        visibilityGroup.register(effectTitle);
        visibilityGroup.register(pointAValue);
        visibilityGroup.register(pointBTitle);
        visibilityGroup.register(pointBValue);
        visibilityGroup.register(busIcon);
        listener = listener_;


        inactiveLabel.setFont(MetalLookAndFeel.getUserTextFont());
        probLabel.setFont(MetalLookAndFeel.getUserTextFont());
        circuitNameLabel.setFont(MetalLookAndFeel.getUserTextFont());
        pointAValue.setFont(MetalLookAndFeel.getUserTextFont());
        pointBValue.setFont(MetalLookAndFeel.getUserTextFont());
        activeLoopbackLabel.setText("Active Loopback:");
        turnOffButton.setText("Turn Off");
        turnOffButton.setName("cancelButton");
        probLabel.setIcon(IconLoader.loadIcon(this, "prob_diagnostic.gif"));
        effectTitle.setText("Effect:");
        circuitNameTitle.setText("Circuit name:");
        circuitNameLabel.setText("");
        circuitNameLabel.setName("circuitNameLabel");
        pointBTitle.setText("Point B:");
        inactiveLabel.setText("No loopback active.");

        // Each Turn Off press goes to the caller's listener; the panel itself takes no other
        // action on it.
        turnOffButton.addActionListener(listener);
        effectPanel.setLayout(new GridBagLayout());
        // One row holding the point A label, the bus icon and the point B label, with a 6-pixel
        // gap after each of the first two.
        effectPanel.add(pointAValue, new GridBagConstraints(0,0,1,1,0.0,0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(0,0,0,6), 0,0));
        effectPanel.add(busIcon, new GridBagConstraints(1,0,1,1,0.0,0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(0,0,0,6), 0,0));
        effectPanel.add(pointBValue, new GridBagConstraints(2,0,1,1,0.0,0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(0,0,0,0), 0,0));

        descriptionPanel.setLayout(new GridBagLayout());
        // Two-row grid: the circuit name title and value, then the Effect: title beside
        // effectPanel.
        descriptionPanel.add(circuitNameTitle, new GridBagConstraints(0,0,1,1,
                0.0,0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(0,6,6,6), 0,0));
        descriptionPanel.add(circuitNameLabel, new GridBagConstraints(1,0,1,1,
                0.0,0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(0,0,6,12), 0,0));
        descriptionPanel.add(effectTitle, new GridBagConstraints(0,1,1,1,
                0.0,0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(0,6,0,6), 0,0));
        descriptionPanel.add(effectPanel, new GridBagConstraints(1,1,1,1,
                0.0,0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(0,0,0,12), 0,0));
        inactivePanel.setLayout(new GridBagLayout());
        // Weights of 1.0 push the message to the top-left of its card.
        inactivePanel.add(inactiveLabel, new GridBagConstraints(1,1,1,1,1.0,1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(0,0,0,12), 0,0));
        cardPanel.setLayout(cardLayout);
        cardPanel.add(inactivePanel, "Inactive");
        cardPanel.add(descriptionPanel, "Circuit Description");

        // Called after both cards are added so the Inactive card can be shown; the panel starts
        // with the problem icon and Turn Off button hidden.
        setDescriptionVisible(false);

        setLayout(new GridBagLayout());
        // Layout is one row of problem icon, card area and button; the button takes all spare
        // width through its 1.0 weight and sits at the top-right.
        add(probLabel, new GridBagConstraints(0,1,1,1,0.0,0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(0,0,0,12), 0,0));
        add(cardPanel, new GridBagConstraints(1,1,1,1,0.0,0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(0,0,0,18), 0,0));
        add(turnOffButton, new GridBagConstraints(2,1,1,1,
                1.0,0.0,
                GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE,
                new Insets(0,0,0,0), 0,0));
    }

    private void setDescriptionVisible(boolean b) {
        // Card names must match those used when the cards were added to cardPanel.
        cardLayout.show(cardPanel, b ? "Circuit Description" : "Inactive");
        visibilityGroup.setComponentVisible(probLabel, b);
        visibilityGroup.setComponentVisible(turnOffButton, b);
        // Revalidation makes the layout recompute after components are shown or hidden.
        this.revalidate();
    }


    public void showLoopback(Connection conn) {
        circuitNameLabel.setText(conn.getName());
        // For example, a from pole labelled A on slot 3 shows as "A  port 3", with two spaces
        // before "port".
        pointAValue.setText(conn.getFromPole().getLabel() + "  port " +
                            conn.getFromSlot());
        pointBValue.setText(conn.getToPole().getLabel() + "  port " +
                            conn.getToSlot());
        setDescriptionVisible(true);
    }

    public void showInactive() {
        setDescriptionVisible(false);
    }

    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        // Besides setting the component's own state, the enabled flag is passed to the group's
        // setVisible.
        visibilityGroup.setVisible(enable);
    }
}
