/*
 * Builds a Swing search panel whose text field, match-mode radio buttons and component combo box
 * define a filter that callers apply one item at a time through matches. Edits to the field, radio
 * clicks and combo changes are forwarded by small listener classes through sendCommand to the
 * single ActionListener given to the constructor. That listener can then re-run matches over its
 * list and report the counts back through updateStatus. setComponentNames should run first: before
 * it the combo has no selection, and the component check then looks for a null item.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class ComponentSearchPanel extends JPanel {
    private JLabel searchLabel = new JLabel();

    private LimitedTextField searchField = new LimitedTextField();

    private JRadioButton startsWithButton = new JRadioButton();

    private JRadioButton containsButton = new JRadioButton();

    private JComboBox componentCombo = new JComboBox();

    private final JLabel statusLabel = new JLabel();

    private final JLabel componentLabel = new JLabel();

    private ActionListener listener;

    /**
     * Groups every label and control registered in the constructor so that setEnabled can switch
     * all of them with one call.
     */
    private ComponentValidityGroup enablementGroup = new ComponentValidityGroup();

    public ComponentSearchPanel(ActionListener listener) {
        super();

        /*
         * Keep track of labels and controls that need to be
         * enabled/disabled synchronously
         */
        enablementGroup.register(searchLabel);
        enablementGroup.register(searchField);
        enablementGroup.register(containsButton);
        enablementGroup.register(startsWithButton);
        enablementGroup.register(componentCombo);
        enablementGroup.register(componentLabel);
        enablementGroup.register(statusLabel);

        this.listener = listener;
        // Search field
        searchLabel.setText("Search by Name:");
        searchLabel.setDisplayedMnemonic('N');
        searchLabel.setLabelFor(searchField);
        searchField.setMaxLength(32);
        // Text changes reach notifyListener through SearchChangeListener, which sends the "Search
        // field updated" command.
        searchField.addChangeListener(new SearchChangeListener(this));
        searchField.setLive(true);
        searchField.addKeyListener(new SearchFieldKeyListener(this));
        // Search options
        startsWithButton.setText("starts with");
        containsButton.setText("contains");
        // Starts-with is the default, so isStartsWithMode is true until the user picks contains.
        startsWithButton.setSelected(true);
        // Component options
        componentLabel.setText("For Component:");
        // One listener serves both radio buttons and the combo, and each sends the same command,
        // so the receiver cannot tell which control changed.
        SearchActionListener actionListener = new SearchActionListener(this);
        startsWithButton.addActionListener(actionListener);
        containsButton.addActionListener(actionListener);
        componentCombo.addActionListener(actionListener);
        // Adjust fonts
        componentCombo.setFont(MetalLookAndFeel.getUserTextFont());
        statusLabel.setFont(MetalLookAndFeel.getUserTextFont());
        // put radio buttons inside a buttongroup
        ButtonGroup group = new ButtonGroup();
        group.add(containsButton);
        group.add(startsWithButton);
        containsButton.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        startsWithButton.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        // Layout
        this.setLayout(new GridBagLayout());
        this.add(searchLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 12), 0, 0));
        this.add(searchField, new GridBagConstraints(1, 0, 1, 1, 1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 12), 0, 0));
        this.add(startsWithButton, new GridBagConstraints(2, 0, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                        0, 0, 6), 0, 0));
        this.add(containsButton, new GridBagConstraints(3, 0, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                        0, 0, 6), 0, 0));
        this.add(componentLabel, new GridBagConstraints(0, 1, 4, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(6, 0, 0, 12), 0, 0));
        this.add(componentCombo, new GridBagConstraints(1, 1, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6,
                        0, 0, 0), 0, 0));
        this.add(statusLabel, new GridBagConstraints(0, 2, 4, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(12, 0, 0, 0), 0, 0));
    }

    /**
     * Sorts the caller's array in place with SearchComparator, then builds a fresh model whose
     * index 0 is "Any component", so real names sit at 1..n. A new DefaultComboBoxModel selects
     * its first added element, so the combo returns to "Any component", which matches treats as no
     * restriction.
     */
    public void setComponentNames(String[] names) {
        Arrays.sort(names, new SearchComparator(this));
        DefaultComboBoxModel list = new DefaultComboBoxModel();
        list.addElement("Any component");
        for (int i = 0; i < names.length; i++) {
            list.addElement(names[i]);
        }
        componentCombo.setModel(list);
    }

    /**
     * Passes only if the component restriction and the text test both hold. Name and search text
     * are lower-cased and trimmed, so "  AbC " passes against "ab" in starts-with mode. In
     * contains mode "cd ab" matches "abxcd" because each token only has to occur somewhere. An
     * empty search text matches every name in both modes: startsWith("") is true, and with no
     * tokens containsAllTokens has nothing to reject.
     */
    public boolean matches(String name, String[] components) {
        assert name != null;
        boolean returnAll;
        // A bit of normalization...
        String nameMatch = normalize(name);
        String searchText = normalize(searchField.getText());
        returnAll = (name.length() < 1);

        // Check if the selected component fits
        if (componentCombo.getSelectedIndex() != 0) {
            if (!Arrays.asList(components).contains(
                    componentCombo.getSelectedItem())) {
                // Not a valid component
                return false;
            }
        }

        // Now check the name
        if (isStartsWithMode())
            return (returnAll || nameMatch.startsWith(searchText));
        else
            return (returnAll || containsAllTokens(searchText, nameMatch));
    }

    /**
     * Wraps the command in an ACTION_PERFORMED event whose source is this panel and delivers it
     * synchronously to the constructor's listener.
     */
    private void notifyListener(String command) {
        listener.actionPerformed(new ActionEvent(this,
                ActionEvent.ACTION_PERFORMED, command));
    }

    /**
     * Token order is ignored and tokens may overlap within the name; runs of spaces yield no empty
     * tokens.
     */
    private boolean containsAllTokens(String searchText, String nameMatch) {
        StringTokenizer token = new StringTokenizer(searchText, " ");
        while (token.hasMoreTokens())
            if (nameMatch.indexOf(token.nextToken()) == -1)
                return false;
        return true;
    }

    private String normalize(String s) {
        return s.toLowerCase().trim();
    }

    private boolean isStartsWithMode() {
        return startsWithButton.isSelected();
    }

    /**
     * With 12 of 40 shown, the label reads "Filtered list showing 12 of 40 tributary circuits.";
     * when filtered equals or exceeds total, the same icon is loaded with the extra flag set and
     * the show-all text is used.
     */
    public void updateStatus(int filtered, int total) {
        if (filtered < total) {
            statusLabel.setIcon(IconLoader.loadIcon(this, "filter16.gif"));
            statusLabel.setText("Filtered list showing " + filtered + " of "
                    + total + " tributary circuits.");
        } else {
            statusLabel.setIcon(IconLoader.loadIcon(this, "filter16.gif", true));
            statusLabel.setText("List showing all " + total
                    + " tributary circuits.");
        }
    }

    /**
     * Applies the state to the panel itself and passes the same value to setVisible on the
     * registered group.
     */
    public void setEnabled(boolean state) {
        super.setEnabled(state);
        enablementGroup.setVisible(state);
    }

    /**
     * Static entry point that lets SearchActionListener and SearchChangeListener, which hold a
     * panel reference, reach the private notifyListener.
     */
    static void sendCommand(ComponentSearchPanel panel, String command) {
        panel.notifyListener(command);
    }
}
