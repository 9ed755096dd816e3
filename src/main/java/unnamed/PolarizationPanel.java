/*
 * Swing panel holding two matching sets of polarization controls, a primary side and a secondary
 * side, each with a polarity combo box, a partner-information text area and their labels. Each
 * side is registered in its own ComponentValidityGroup, so it can be enabled, shown or made to
 * stop editing as a unit, and both sides start disabled. Edits in either text area go to the
 * supplied ActionSource. The update methods detach that listener while they write text, so model
 * refreshes are not reported as user edits. Callers pick a side with 0 for primary and any other
 * int for secondary.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PolarizationPanel extends JPanel {
   /**
    * Small preferred size for the two scroll panes; the grid bag weights let them widen beyond it.
    */
   private static final Dimension DEFAULT_SIZE = new Dimension(40, 40);
   private final ComponentValidityGroup primaryGroup = new ComponentValidityGroup();
   private final ComponentValidityGroup secondaryGroup = new ComponentValidityGroup();
   private final JLabel primaryPolarityLabel = new JLabel();
   private final JComboBox primaryPolarityCombo = new JComboBox();
   private final JLabel primaryPartnerLabel = new JLabel();
   private final ChangeTrackingTextArea primaryPartnerArea = new ChangeTrackingTextArea();
   private final JPanel primaryPanel = new JPanel();
   private final JLabel secondaryPolarityLabel = new JLabel();
   private final JComboBox secondaryPolarityCombo = new JComboBox();
   private final JLabel secondaryPartnerLabel = new JLabel();
   private final ChangeTrackingTextArea secondaryPartnerArea = new ChangeTrackingTextArea();
   private final JPanel secondaryPanel = new JPanel();
   private final JPanel spacerPanel = new SpacerPanel();
   /**
    * Change listener shared by both text areas; fixed at construction.
    */
   private final ActionSource actionSource;
   private final JScrollPane secondaryScrollPane = new JScrollPane();
   private final JScrollPane primaryScrollPane = new JScrollPane();

   public PolarizationPanel(ActionSource actionSource) {
      Assertions2.requireNonNull(actionSource);
      this.actionSource = actionSource;
      // The layout is built right away, so every control exists and is wired before the panel can
      // be shown.
      this.buildLayout();
   }

   private void buildLayout() {
      this.primaryGroup.register(this.primaryPolarityLabel);
      this.primaryGroup.register(this.primaryPolarityCombo);
      this.primaryGroup.register(this.primaryPartnerLabel);
      this.primaryGroup.register(this.primaryPartnerArea);
      // Each side stays disabled until setEnabledFor turns it on.
      this.primaryGroup.setEnabled(false);
      this.secondaryGroup.register(this.secondaryPolarityLabel);
      this.secondaryGroup.register(this.secondaryPolarityCombo);
      this.secondaryGroup.register(this.secondaryPartnerLabel);
      this.secondaryGroup.register(this.secondaryPartnerArea);
      this.secondaryGroup.setEnabled(false);
      // Child names are prefixed with this panel's name as read during construction, so a name set
      // on the panel later does not reach them.
      this.primaryPolarityLabel.setName((new StringBuffer()).append(this.getName()).append("PeerPrimaryPolarityLabel").toString());
      this.primaryPolarityLabel.setText("Polarity: ");
      this.primaryPolarityLabel.setLabelFor(this.primaryPolarityCombo);
      // Each of the four controls gets its own mnemonic (T, L, N, M), and setLabelFor moves focus
      // from the label to its control.
      this.primaryPolarityLabel.setDisplayedMnemonic('T');
      this.secondaryPolarityLabel.setName((new StringBuffer()).append(this.getName()).append("PeerSecondaryPolarityLabel").toString());
      this.secondaryPolarityLabel.setText("Polarity: ");
      this.secondaryPolarityLabel.setLabelFor(this.secondaryPolarityCombo);
      this.secondaryPolarityLabel.setDisplayedMnemonic('L');
      this.primaryPartnerLabel.setName((new StringBuffer()).append(this.getName()).append("PeerPrimaryPartnerInfoLabel").toString());
      this.primaryPartnerLabel.setText("Partner Information:");
      this.primaryPartnerLabel.setLabelFor(this.primaryPartnerArea);
      this.primaryPartnerLabel.setDisplayedMnemonic('N');
      this.secondaryPartnerLabel.setName((new StringBuffer()).append(this.getName()).append("PeerSecondaryPartnerInfoLabel").toString());
      this.secondaryPartnerLabel.setText("Partner Information:");
      this.secondaryPartnerLabel.setLabelFor(this.secondaryPartnerArea);
      this.secondaryPartnerLabel.setDisplayedMnemonic('M');
      // Partner text is capped at 64 characters, wraps and shows two rows; both areas are
      // configured the same way.
      this.primaryPartnerArea.setMaxLength(64);
      this.primaryPartnerArea.addChangeListener(this.actionSource);
      this.primaryPartnerArea.setLineWrap(true);
      this.primaryPartnerArea.setRows(2);
      this.secondaryPartnerArea.setMaxLength(64);
      this.secondaryPartnerArea.addChangeListener(this.actionSource);
      this.secondaryPartnerArea.setLineWrap(true);
      this.secondaryPartnerArea.setRows(2);
      this.primaryScrollPane.getViewport().add(this.primaryPartnerArea);
      // Policy 20 is JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED.
      this.primaryScrollPane.setVerticalScrollBarPolicy(20);
      this.primaryScrollPane.setPreferredSize(DEFAULT_SIZE);
      this.secondaryScrollPane.getViewport().add(this.secondaryPartnerArea);
      this.secondaryScrollPane.setVerticalScrollBarPolicy(20);
      this.secondaryScrollPane.setPreferredSize(DEFAULT_SIZE);
      this.primaryPanel.setLayout(new GridBagLayout());
      // On each side, the polarity label and combo share row 0 and the partner label spans both
      // columns of row 1. The scroll pane spans both columns from row 2 with horizontal weight 1,
      // so it takes the extra width. Anchor 17 is WEST and fill 2 is HORIZONTAL.
      this.primaryPanel.add(this.primaryPolarityLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 6, 12), 0, 0));
      this.primaryPanel.add(this.primaryPolarityCombo, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 6, 0), 0, 0));
      this.primaryPanel.add(this.primaryPartnerLabel, new GridBagConstraints(0, 1, 2, 1, 0.0D, 0.0D, 17, 2, new Insets(0, 0, 6, 0), 0, 0));
      this.primaryPanel.add(this.primaryScrollPane, new GridBagConstraints(0, 2, 2, 2, 1.0D, 0.0D, 17, 2, new Insets(0, 0, 0, 0), 0, 0));
      this.secondaryPanel.setLayout(new GridBagLayout());
      this.secondaryPanel.add(this.secondaryPolarityLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 6, 12), 0, 0));
      this.secondaryPanel.add(this.secondaryPolarityCombo, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 6, 0), 0, 0));
      this.secondaryPanel.add(this.secondaryPartnerLabel, new GridBagConstraints(0, 1, 2, 1, 0.0D, 0.0D, 17, 2, new Insets(0, 0, 6, 0), 0, 0));
      this.secondaryPanel.add(this.secondaryScrollPane, new GridBagConstraints(0, 2, 2, 2, 1.0D, 0.0D, 17, 2, new Insets(0, 0, 0, 0), 0, 0));
      this.setLayout(new GridBagLayout());
      // Titled border outside, with 6 and 12 pixel padding inside it.
      this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Polarization Settings"), BorderFactory.createEmptyBorder(6, 12, 6, 12)));
      this.add(this.primaryPanel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(0, 0, 6, 0), 0, 0));
      this.add(this.secondaryPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(0, 0, 0, 0), 0, 0));
      // The spacer sits at row 50, below both sides, with vertical weight 1 and fill 3 (BOTH). It
      // absorbs spare height and keeps the two sides at the top.
      this.add(this.spacerPanel, new GridBagConstraints(0, 50, 1, 1, 0.0D, 1.0D, 17, 3, new Insets(0, 0, 0, 0), 0, 0));
   }

   /**
    * Only the secondary side's visibility changes. The polarity pair needs
    * PEER_POLARIZATION_POLARITY_COMBO enabled in mode, the partner pair needs
    * PEER_POLARIZATION_SLOT_COMBO, and both need isAr2. For example, isAr2 false hides all four
    * controls whatever the mode.
    */
   public void updateVisibility(boolean isAr2, CommunicationMode mode) {
      this.secondaryPolarityLabel.setVisible(ComponentId.PEER_POLARIZATION_POLARITY_COMBO.isEnabledIn(mode) && isAr2);
      this.secondaryPolarityCombo.setVisible(ComponentId.PEER_POLARIZATION_POLARITY_COMBO.isEnabledIn(mode) && isAr2);
      this.secondaryPartnerLabel.setVisible(ComponentId.PEER_POLARIZATION_SLOT_COMBO.isEnabledIn(mode) && isAr2);
      this.secondaryScrollPane.setVisible(ComponentId.PEER_POLARIZATION_SLOT_COMBO.isEnabledIn(mode) && isAr2);
   }

   /**
    * partner must be non-null because its equals is called. role prefixes the polarity label and
    * intComp prefixes the partner label.
    */
   public void updatePrimary(ComboBoxModel polModel, String role, String partner, String intComp) {
      // The model is swapped only when a different instance is passed, so refreshing with the same
      // model leaves the combo untouched.
      if (this.primaryPolarityCombo.getModel() != polModel) {
         this.primaryPolarityCombo.setModel(polModel);
      }

      // Text is written only when it differs. The listener is removed around setText so this
      // refresh does not reach the ActionSource as a change.
      if (!partner.equals(this.primaryPartnerArea.getText())) {
         this.primaryPartnerArea.removeChangeListener(this.actionSource);
         this.primaryPartnerArea.setText(partner);
         this.primaryPartnerArea.addChangeListener(this.actionSource);
      }

      this.primaryPolarityLabel.setText((new StringBuffer()).append(role).append(" Polarity: ").toString());
      this.primaryPartnerLabel.setText((new StringBuffer()).append(intComp).append(" Partner Information:").toString());
   }

   /**
    * Mirrors updatePrimary for the secondary side, except that role prefixes both labels.
    */
   public void updateSecondary(ComboBoxModel polModel, String role, String partner) {
      if (this.secondaryPolarityCombo.getModel() != polModel) {
         this.secondaryPolarityCombo.setModel(polModel);
      }

      if (!partner.equals(this.secondaryPartnerArea.getText())) {
         this.secondaryPartnerArea.removeChangeListener(this.actionSource);
         this.secondaryPartnerArea.setText(partner);
         this.secondaryPartnerArea.addChangeListener(this.actionSource);
      }

      this.secondaryPolarityLabel.setText((new StringBuffer()).append(role).append(" Polarity: ").toString());
      this.secondaryPartnerLabel.setText((new StringBuffer()).append(role).append(" Partner Information:").toString());
   }

   /**
    * Ends any edit in progress on both sides through their groups.
    */
   public void clearSelections() {
      this.primaryGroup.stopEditing();
      this.secondaryGroup.stopEditing();
   }

   /**
    * Shows or hides both sides as units through setVisible on their groups; setEnabledFor is what
    * enables a side.
    */
   public void setAllEnabled(boolean en) {
      this.primaryGroup.setVisible(en);
      this.secondaryGroup.setVisible(en);
   }

   /**
    * Side 0 is primary, and any other value, not only 1, selects secondary.
    */
   public void setEnabledFor(boolean en, int side) {
      if (side == 0) {
         this.primaryGroup.setEnabled(en);
      } else {
         this.secondaryGroup.setEnabled(en);
      }

   }

   /**
    * Identity check that tells whether a change event came from the secondary text area; the combo
    * boxes never match.
    */
   public boolean isSecondaryField(Object source) {
      boolean result = false;
      if (source == this.secondaryPartnerArea) {
         result = true;
      }

      return result;
   }

   /**
    * Counterpart of isSecondaryField for the primary text area.
    */
   public boolean isPrimaryField(Object source) {
      boolean result = false;
      if (source == this.primaryPartnerArea) {
         result = true;
      }

      return result;
   }

   /**
    * Uses the same side convention as setEnabledFor: 0 reads the primary text, anything else the
    * secondary.
    */
   public String getText(int side) {
      return side == 0 ? this.primaryPartnerArea.getText() : this.secondaryPartnerArea.getText();
   }
}
