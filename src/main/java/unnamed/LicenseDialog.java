/*
 * Shows a modal dialog where the user picks a license file from a directory, reads an HTML
 * agreement, and must tick an acceptance box before confirming. Everything depends on a
 * DirectoryView that the caller must supply with setLicense before show; the dialog only mirrors
 * its table model, selection model, directory and file filter, and never holds the license list
 * itself. show registers a change listener on that view and hide removes it, so the dialog only
 * reacts to view changes while it is open. Each refresh re-enables the controls, rebinds the table
 * and rewrites the agreement header with the selected file name. Button clicks come back through
 * the static dispatchAction entry, and view changes through refreshDialog.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Built once per instance and reused: closing only hides it, and each show starts again from a
 * cleared accept box and disabled controls.
 */
public class LicenseDialog extends EscapeDialog
{
  /**
   * Groups the controls that are only usable once the view reports listeners; the cancel button
   * and accept check box are never registered, so they stay usable even when the rest is disabled.
   */
  private final ComponentValidityGroup enabler = new ComponentValidityGroup();

  private final JPanel directoryPanel = new JPanel();
  private final JLabel licensesLabel = new JLabel();
  /**
   * The constructor flag is passed through unchanged; the table's model and selection model are
   * later replaced by the view's own, so rows and selection live in the view, not here.
   */
  private final AutoSizeTable licensesTable = new AutoSizeTable(true);
  private final JScrollPane licensesScrollPane = new JScrollPane();
  private final JButton selectButton = new JButton();
  private final JButton cancelButton = new JButton();
  private final JButton browseButton = new JButton();
  private final JPanel buttonPanel = new JPanel();
  private final JPanel spacerPanel = new JPanel();
  private final JLabel directoryLabel = new JLabel();
  private final JTextField directoryField = new JTextField();
  /**
   * One chooser is kept for the dialog's lifetime, so its filters are reset on every refresh
   * instead of piling up.
   */
  private final JFileChooser fileChooser = new JFileChooser();
  /**
   * Null until setLicense is called; show refuses to open while it is still null.
   */
  private DirectoryView license = null;
  /**
   * Last name written into the agreement header; the agreement is rebuilt only when the current
   * status differs from it. It starts as a value that neither "---" nor a typical file name
   * matches, so the first refresh with listeners always rewrites the text.
   */
  private String serialNumber = "???";

  /**
   * Created after buildUi and attached to the view only between show and hide, so view changes
   * arriving while the dialog is closed do not touch its controls.
   */
  private final ChangeListener2 watcher;

  private final JPanel contentPanel = new JPanel();
  /**
   * Holds the agreement as HTML; its first copy, set in buildUi, still carries the unreplaced
   * placeholder token until the first refresh runs.
   */
  private final JTextPane agreementText = new JTextPane();
  private final JScrollPane agreementScrollPane = new JScrollPane();
  /**
   * Second gate on the select button, alongside having listeners and a selection; cleared on every
   * show and hide so acceptance never carries over between openings.
   */
  private final JCheckBox acceptCheckBox = new JCheckBox();
  private final JLabel agreementLabel = new JLabel();

  /**
   * Builds the whole layout before sizing and centring, so the fixed size applies to a populated
   * content pane.
   */
  public LicenseDialog(Frame frame)
  {
    // The third argument makes the dialog modal, so showing it blocks the caller until it is
    // hidden again.
    super(frame, "Select License", true);

    this.buildUi();
    this.setSize(540, 460);
    // Centres over the owner frame given to the constructor.
    this.setLocationRelativeTo(this.getOwner());
    // Closing the window hides instead of disposing, which lets the same dialog be shown again
    // later.
    this.setDefaultCloseOperation(HIDE_ON_CLOSE);
    // The watcher receives this dialog; it is only attached to a view inside show.
    this.watcher = new DialogLicenseWatcher(this);
  }

  /**
   * Precondition: the view must not be null. Replacing the view while the dialog is open leaves
   * the watcher registered on the old view, because hide removes it from whatever view is current
   * at that time.
   */
  public void setLicense(DirectoryView license)
  {
    Assertions2.requireNonNull(license);
    // Only stored here; nothing is refreshed until the next show.
    this.license = license;
  }

  public void show()
  {
    // Clear the state so the user has to answer the licensing question.
    this.resetState();

    // Runs after resetState, so a failed call still leaves the accept box cleared and the group
    // disabled.
    if (this.license == null) {
      // Calling show before setLicense is a usage error and the dialog never opens.
      throw new IllegalStateException();
    }

    // Attached before the first refresh and before the blocking super.show, so changes made while
    // the modal dialog is up reach the dialog through the watcher.
    this.license.addListener(this.watcher);

    // Refresh the state of view of the dialog.
    this.refreshState();

    // Blocks here until hide is called, because the dialog is modal.
    super.show();
  }

  /**
   * Runs on cancel, on select and on a window close, so every way out clears the acceptance and
   * detaches from the view.
   */
  public void hide()
  {
    this.resetState();

    // Guarded because hide can run before any view has been set, when show threw or nothing was
    // ever set.
    if (this.license != null) {
      this.license.removeListener(this.watcher);
    }

    // The base class hide comes last, after the listener is gone, so no view event reaches the
    // dialog while it is closing.
    super.hide();
  }

  /**
   * Disables every registered control and unticks the accept box; the select button therefore
   * starts disabled until refreshState and updateSelectButton turn it back on.
   */
  private void resetState()
  {
    this.enabler.setEnabled(false);
    this.acceptCheckBox.setSelected(false);
  }

  /**
   * Enables the group before rebuilding the view, because updateLicenseView ends by updating the
   * select button, which must see the group in its current enabled state.
   */
  private void refreshState()
  {
    this.updateFieldsEnabled();
    this.updateLicenseView();
  }

  /**
   * Does nothing at all when the view reports no listeners; the table, directory field, agreement
   * and select button then keep whatever they showed last.
   */
  private void updateLicenseView()
  {
    if (this.license.hasListeners2()) {
      // Clears the previous filter first; without this every refresh would add another copy to the
      // chooser's list.
      this.fileChooser.resetChoosableFileFilters();

      // Wraps the view's own filter, so the chooser shows the same files the view accepts.
      this.fileChooser.addChoosableFileFilter(
        new LicenseFileFilter(this.license.getFileFilter()));

      // Compared by identity and swapped only when different; setting the same model again would
      // make the table rebuild its columns and drop its state on every refresh.
      if (this.licensesTable.getModel() != this.license.getTableModel()) {
        this.licensesTable.setModel(this.license.getTableModel());
      }

      // Same identity check for the selection, so the table and the view share one selection model
      // and a click in the table is the view's selection.
      if (this.licensesTable.getSelectionModel() !=
          this.license.getSelectionModel()) {
        this.licensesTable.setSelectionModel(this.license.getSelectionModel());
      }

      // Shows the absolute path; the field is read only, so Browse is the only way to change the
      // directory.
      this.directoryField.setText(this.license.getDirectory().getAbsolutePath());

      String status;

      // With no selection the status becomes "---"; with one it is the selected file's name, which
      // becomes the name shown in the agreement header.
      if (this.license.hasSelection()) {
        status = this.license.getSelectedFileName();
      } else {
        status = "---";
      }

      // Both branches are expected to give a value; the null check below still guards the case
      // where the selected name is null and assertions are off, leaving the old text in place.
      assert status != null;

      // Rebuilding and re-rendering the long HTML document only when the status changes keeps
      // ordinary refreshes cheap. For example, after a first refresh with no selection the cache
      // holds "---"; picking file a.lic changes it to "a.lic" and rewrites the text once, while
      // further refreshes with a.lic still selected skip this block.
      if (status != null && !this.serialNumber.equals(status)) {
        // The cache is updated before the text is built, because the replacement below reads this
        // field.
        this.serialNumber = status;

        // Only the first occurrence of the placeholder token in the template is replaced with the
        // cached name; the rest of the HTML is the same as the copy set in buildUi.
        this.agreementText.setText(
          ("<html><body>" +
          "<font size=3>" +
          "ECLIPSE&#8482; CUSTOMER USE-LICENSE AGREEMENT <br> FOR SOFTWARE LICENSE <i>LICENSE_SERIAL_NUMBER_TAG</i><br><br>" +
          "VERY IMPORTANT IMPORTANT-READ CAREFULLY: This License Agreement (\"LA\") is a legal agreement between Customer (either an individual or a single entity) and Acme Radio (collectively referred to as \"the Parties\" herein) for the Acme Radio software product identified above, which includes computer software (including any encryption mechanisms) and may include associated media, printed materials, \"online\" or electronic documentation (\"Product\") and supercedes any prior agreement by the parties, whether oral or written.  The terms and conditions of this LA shall prevail over the terms of any other agreement between the Parties. An amendment or addendum to this LA may accompany the Product upon mutual written agreement of the Parties. CUSTOMER AGREES TO BE BOUND BY THE TERMS OF THIS LA BY INSTALLING, COPYING, OR OTHERWISE USING THE PRODUCT.<br><br>" +
          "1. <i>Customer Representation.</i> By clicking the \"I Accept\" button, Customer, a represents that You for and on behalf of Your company or employer (collectively referred to herein as \"Customer\") will abide by the terms and conditions of license agreement regardless of any prior agreement with Acme Radio even if the person clicking the \"I accept\" button has not actual authority to legally bind Customer to the terms and conditions of this LA.<br><br>" +
          "2. <i>Grant of License.</i> Acme Radio pursuant to the terms and conditions of License grants Customer a perpetual, world-wide, royalty free, non-exclusive, license to install and use the Product solely for Customer's own internal business use. The Product may only be used on and with respect to the CompactFlash&reg; onto it is downloaded and installed.<br><br>" +
          "3. <i>Installation and use.</i> Customer may install, use, access, display and run one copy of the Product on a single CompactFlash for the operation of the Eclipse node.  Customer may transfer the Product to another Eclipse node.  Acme Radio however makes no warranty as to the functionality of the Product in the event of such transfer and Customer assumes all responsibility and liability of any and all kind with regard to such transfer.<br><br>" +
          "4. <i>Reservation of Rights.</i> Acme Radio reserves all rights not expressly granted to Customer in this LA.<br><br>" +
          "5. <i>Upgrades.</i> To use a Product identified as an upgrade, Customer must first be licensed for the product identified by Acme Radio as eligible for the upgrade. After upgrading, Customer can still operate at the level of the previous installed license since the new license allows an 'up to' capability. Licenses are always upgraded; downgrades are not a valid option.<br><br>" +
          "6. <i>Internal Transfer.</i> Customer may move the CompactFlash that contains the Product to a different node.<br><br>" +
          "7. <i>Limitation on Reverse Engineering, Decompilation, and Disassembly.</i> Customer shall not alter, maintain, enhance or otherwise modify the Products or Software, including without limitation any encryption mechanisms associated with the Products or Software. End-user shall not cause, nor permit either through its direct efforts or through any third party, the modification, disassembly, de-compilation, or reverse engineering of the Products, Software, or encryption mechanisms associated with the Products or Software. Customer agrees and acknowledges that breach of this Section 7 (i) will cause Acme Radio irreparable damage and such Acme Radio shall be entitled to injunctive relief which shall include an immediate ceasing of use of the Products or Software; (ii) Customer will immediately notify Acme Radio, Inc., 100 Example Road, Anytown, CA, 00000 of such a breach; and (iii) Customer agrees that it will not use the information derived or gained from such a breach for any purpose<br><br>" +
          "8. <i>Termination.</i> Without prejudice to any other rights, Acme Radio may cancel this LA if Customer does not abide by the terms and conditions of this LA, in which case Customer must destroy all copies of the Product and all of its component parts.<br><br>" +
          "9. <i>Export Restrictions.</i> Customer acknowledges that the Product is of U.S. origin and subject to U.S. export jurisdiction. Customer agree to comply with all applicable international and national laws that apply to the Product, including the U.S. Export Administration Regulations, as well as end-user, end-use, and destination restrictions issued by U.S. and other governments.<br><br>" +
          "10. <i>Limited Warranty.</i> Acme Radio warrants that the Product will perform substantially in accordance with published specifications for the same period as that applicable for node.  For the sake of clarity, the period of the warranty granted herein shall expire on the same date as the warranty expiration date for the node.  Acme Radio does not warrant that the Product will operate uninterrupted or error free.  Further, the Limited Warranty shall be void in the event that Customer does not update the Product consistent with Product update releases, if any, by Acme Radio.<br><br>" +
          "11. <i>Limitation on Remedies.</i> No Consequential or other Damages. Notwithstanding anything to the contrary in any other agreement between Customer and Acme Radio, Customer's exclusive remedy for any breach of this Limited Warranty is as set forth below.  Except for any refund elected by Acme Radio, YOU ARE NOT ENTITLED TO ANY DAMAGES, INCLUDING BUT NOT LIMITED TO CONSEQUENTIAL DAMAGES, if the Product does not meet Acme Radio's Limited Warranty, and, to the maximum extent allowed by applicable law, even if any remedy fails of its essential purpose.<br><br>" +
          "12. <i>Customer's Exclusive Remedy.</i> Acme Radio's and its suppliers' entire liability and Customer exclusive remedy shall be, at Acme Radio's option from time to time exercised subject to applicable law, (a) return of the price paid (if any) for the Product, or (b) repair and/or replacement of the Product, that does not meet this Limited Warranty. Customer will receive the remedy elected by Acme Radio without charge, except that Customer is responsible for any expenses Customer may incur (e.g. cost of shipping the Product to Acme Radio). This Limited Warranty is void if failure of the Product has resulted from accident, abuse, misapplication, abnormal use or a virus.  Any replacement Product will be warranted for the remainder of the original warranty period or thirty (30) days, whichever is longer.<br><br>" +
          "13. <i>Disclaimer of Warranties.</i> The Limited Warranty that appears above is the only express warranty made to Customer and is provided in lieu of any other express warranties (if any) created by any documentation, packaging, or other communications. Except for the Limited Warranty and to the maximum extent permitted by applicable law, Acme Radio and its suppliers provide the Product and support services (if any) AS IS AND WITH ALL FAULTS, and hereby disclaim all other warranties and conditions, either express, implied or statutory, including, but not limited to, any (if any) implied warranties, duties or conditions of merchantability, of fitness for a particular purpose, of reliability or availability, of accuracy or completeness of responses, of results, of workmanlike effort, of lack  of viruses, and of lack of negligence, all with regard to  the Product, and the provision of or failure to provide  support or other services, information, software, and related content through the Product or otherwise arising  out of the use of the Product. ALSO, THERE IS NO WARRANTY OR CONDITION OF TITLE, QUIET ENJOYMENT, QUIET POSSESSION, AND CORRESPONDENCE TO DESCRIPTION OR NON-INFRINGEMENT WITH REGARD TO THE PRODUCT.<br><br>" +
          "14. <i>Exclusion of Incidental, Consequential and Certain other Damages.</i> TO THE MAXIMUM EXTENT PERMITTED BY APPLICABLE LAW, IN NO EVENT SHALL ACME RADIO OR ITS SUPPLIERS BE LIABLE FOR ANY SPECIAL, INCIDENTAL, PUNITIVE, INDIRECT, OR CONSEQUENTIAL DAMAGES WHATSOEVER (INCLUDING, BUT NOT LIMITED TO, DAMAGES FOR LOSS OF PROFITS OR CONFIDENTIAL OR OTHER INFORMATION, FOR BUSINESS INTERRUPTION, FOR FAILURE TO MEET ANY DUTY INCLUDING OF GOOD FAITH OR OF REASONABLE CARE, FOR NEGLIGENCE, AND FOR ANY OTHER PECUNIARY OR OTHER LOSS WHATSOEVER) ARISING OUT OF OR IN ANY WAY RELATED TO THE USE OF OR INABILITY TO USE THE PRODUCT, THE PROVISION OF OR FAILURE TO PROVIDE SUPPORT OR OTHERSERVICES, INFORMATON, SOFTWARE, AND RELATED CONTENT THROUGH THE PRODUCT OR OTHERWISE ARISING OUT OF THE USE OF THE PRODUCT, OR OTHERWISE UNDER OR IN CONNECTION WITH ANY PROVISION OF THIS  LA, EVEN IN THE EVENT OF THE FAULT,  TORT (INCLUDING NEGLIGENCE), STRICT LIABILITY, BREACH OF CONTRACT OR BREACH OF WARRANTY OF ACME RADIO OR ANY SUPPLIER, AND EVEN IF ACME RADIO OR ANY SUPPLIER HAS BEEN ADVISED OF THE POSSIBILITY OF SUCH DAMAGES.<br><br>" +
          "15. <i>Limitation of Liability and Remedies.</i> Notwithstanding any damages that Customer might incur for any reason whatsoever (including, without limitation, all damages referenced above and all direct or general damages), the entire liability of Acme Radio and/or any of its suppliers under any provision of this LA and Customer's sole and exclusive remedy for all of the foregoing (except for any remedy of repair or replacement elected by Acme Radio with respect to any breach of the Limited Warranty) shall be limited to the amount actually paid by Customer for the Product.<br><br>" +
          "16. <i>U.S. Government License Rights.</i> All Products provided to the U.S. Government pursuant to solicitations issued on or after December 1, 1995 is provided with the commercial license rights and restrictions described elsewhere herein. All Product provided to the U.S. Government pursuant to solicitations issued prior to December 1, 1995 is provided with \"Restricted Rights\" as provided for in FAR, 48 CFR 52.227-14  (JUNE 1987) or DFAR, 48 CFR 252.227-7013 (OCT 1988), as applicable.<br><br>" +
          "17. <i>Applicable Law.</i> This LA is governed by the laws of the State of California, United States of America, notwithstanding choice of law principles, unless otherwise expressly prohibited by local law. The applicability of the United Nations Convention for the International Sale of Goods and the Uniform Computer Information Transactions Act (\"UCITA\") are hereby expressly excluded.<br><br>" +
          "18. <i>Entire Agreement.</i> This LA (including any addendum or amendment to this LA which is included with the Product) are the entire agreement between Customer and Acme Radio relating to the Product and the support services (if any) and they supersede all prior or contemporaneous oral or written communications, proposals and representations with respect to the Product or any other subject matter covered by this LA. To the extent the terms of any Acme Radio policies or programs for support services conflict with the terms of this LA, the terms of this LA shall control.<br><br>" +
          "19. <i>Intellectual Property Rights.</i> The Product is protected by copyright and other intellectual property laws and treaties. Acme Radio or its suppliers own the title, copyright, and other intellectual property rights in the Product. The Product is licensed, not sold.<br><br>" +
          "</font>" +
          "</body></html>").replaceFirst(
              "LICENSE_SERIAL_NUMBER_TAG", this.serialNumber));
        // Puts the caret at the start so the scroll pane shows the top of the new agreement and
        // not the old scroll position.
        this.agreementText.select(0, 0);
      }

      // Runs on every refresh with listeners, whether or not the agreement text changed, so a new
      // selection or a lost selection is reflected in the button at once.
      this.updateSelectButton();
    }
  }

  /**
   * Enables the select button only when all three conditions hold. For example, with listeners and
   * a selected row but the accept box unticked, the flag stays false; ticking the box then makes
   * it true.
   */
  private void updateSelectButton()
  {
    boolean selectEnabled = false;

    // The listener condition is checked again here because this method is also called directly
    // from the check box action, outside updateLicenseView's own guard.
    if (this.license.hasListeners2() &&
        this.license.hasSelection() && acceptCheckBox.isSelected()) {
      selectEnabled = true;
    }

    // The flag is passed to the validity group for the select button, so whether it can be used is
    // decided through the group rather than set on the button directly.
    this.enabler.setComponentVisible(this.selectButton, selectEnabled);
  }

  /**
   * Ties the whole group to the view having listeners; with none, the table, browse and select
   * controls stay disabled.
   */
  private void updateFieldsEnabled()
  {
    boolean enabled = this.license.hasListeners2();
    this.enabler.setEnabled(enabled);
  }

  /**
   * Called only from the constructor; it creates no component, only configures the fields and
   * places them in nested grid bag panels.
   */
  private void buildUi()
  {
    this.enabler.register(this.licensesLabel);
    this.enabler.register(this.licensesTable);
    this.enabler.register(this.licensesScrollPane);
    this.enabler.register(this.selectButton);
    this.enabler.register(this.browseButton);
    // Starts disabled; nothing becomes usable until the first refresh finds listeners on the view.
    this.enabler.setEnabled(false);

    // One listener instance serves the three buttons and the check box; handleAction tells them
    // apart by event source.
    ActionListener buttonListener = new ButtonListener(this);

    // Enter triggers the select button, but only while the group leaves it enabled, so Enter
    // cannot confirm before the agreement is accepted.
    this.getRootPane().setDefaultButton(this.selectButton);

    // The licenses label.

    this.licensesLabel.setText("License files found in license directory:");
    // Links the label to the table, so its mnemonic moves focus to the table.
    this.licensesLabel.setLabelFor(this.licensesTable);
    this.licensesLabel.setDisplayedMnemonic('L');

    // The licenses table.

    this.licensesTable.setPreferredScrollableViewportSize(new Dimension(50, 50));
    // A small preferred viewport keeps the table from dictating the dialog's size; the grid bag
    // weights then decide how tall it becomes.
    this.licensesTable.getTableHeader().setReorderingAllowed(false);
    // Component names like this one give each control a fixed name that code can look it up by.
    this.licensesTable.setName("NewLicensesTable");

    // The licenses scroll pane.

    this.licensesScrollPane.getViewport().add(this.licensesTable);
    // Keeps at least this much of the list visible when the dialog is made small.
    this.licensesScrollPane.setMinimumSize(new Dimension(100, 100));

    // The select button.

    this.selectButton.setText("Select License");
    this.selectButton.addActionListener(buttonListener);
    // Buttons are not focusable, so keyboard focus stays on the table, text and check box, and the
    // buttons are reached by mnemonic or Enter.
    this.selectButton.setFocusable(false);
    this.selectButton.setMnemonic('s');
    // Clicks are routed back to handleAction through the shared listener.
    this.selectButton.setName("SelectButton");

    // The cancel button.

    this.cancelButton.setText("Cancel");
    this.cancelButton.addActionListener(buttonListener);
    // Cancel is not registered with the validity group, so it stays usable even while the other
    // controls are disabled.
    this.cancelButton.setFocusable(false);
    this.cancelButton.setName("CancelButton");

    // The browse button.

    this.browseButton.setText("Browse");
    this.browseButton.addActionListener(buttonListener);
    this.browseButton.setFocusable(false);
    // The mnemonic differs from the label's first letter, since 'b' is not used here; 'o' is the
    // one Browse gets.
    this.browseButton.setMnemonic('o');
    this.browseButton.setName("BrowseButton");
    this.browseButton.setToolTipText("Browse for a license certificate file.");

    // The file chooser.

    this.fileChooser.setMultiSelectionEnabled(false);
    // Only one file can be chosen; handleAction passes that single file to the view.
    this.fileChooser.setName("FileChooserDialog");

    // The directory label.

    this.directoryLabel.setText("Directory:");

    // The directory text field.

    this.directoryField.setEditable(false);
    // Read only, so the field is only a display of the view's directory.
    this.directoryField.setName("LicenseDirectoryText");
    
    // The agreement label.

    this.agreementLabel.setText("License Agreement:");

    // The agreement text.

    this.agreementText.setEditorKit(new HTMLEditorKit());
    // Placeholder copy of the agreement shown before any refresh; it uses the same template as
    // updateLicenseView but leaves the token in place.
    this.agreementText.setText(
      "<html><body>" +
      "<font size=3>" +
      "ECLIPSE&#8482; CUSTOMER USE-LICENSE AGREEMENT <br> FOR SOFTWARE LICENSE <i>LICENSE_SERIAL_NUMBER_TAG</i><br><br>" +
      "VERY IMPORTANT IMPORTANT-READ CAREFULLY: This License Agreement (\"LA\") is a legal agreement between Customer (either an individual or a single entity) and Acme Radio (collectively referred to as \"the Parties\" herein) for the Acme Radio software product identified above, which includes computer software (including any encryption mechanisms) and may include associated media, printed materials, \"online\" or electronic documentation (\"Product\") and supercedes any prior agreement by the parties, whether oral or written.  The terms and conditions of this LA shall prevail over the terms of any other agreement between the Parties. An amendment or addendum to this LA may accompany the Product upon mutual written agreement of the Parties. CUSTOMER AGREES TO BE BOUND BY THE TERMS OF THIS LA BY INSTALLING, COPYING, OR OTHERWISE USING THE PRODUCT.<br><br>" +
      "1. <i>Customer Representation.</i> By clicking the \"I Accept\" button, Customer, a represents that You for and on behalf of Your company or employer (collectively referred to herein as \"Customer\") will abide by the terms and conditions of license agreement regardless of any prior agreement with Acme Radio even if the person clicking the \"I accept\" button has not actual authority to legally bind Customer to the terms and conditions of this LA.<br><br>" +
      "2. <i>Grant of License.</i> Acme Radio pursuant to the terms and conditions of License grants Customer a perpetual, world-wide, royalty free, non-exclusive, license to install and use the Product solely for Customer's own internal business use. The Product may only be used on and with respect to the CompactFlash&reg; onto it is downloaded and installed.<br><br>" +
      "3. <i>Installation and use.</i> Customer may install, use, access, display and run one copy of the Product on a single CompactFlash for the operation of the Eclipse node.  Customer may transfer the Product to another Eclipse node.  Acme Radio however makes no warranty as to the functionality of the Product in the event of such transfer and Customer assumes all responsibility and liability of any and all kind with regard to such transfer.<br><br>" +
      "4. <i>Reservation of Rights.</i> Acme Radio reserves all rights not expressly granted to Customer in this LA.<br><br>" +
      "5. <i>Upgrades.</i> To use a Product identified as an upgrade, Customer must first be licensed for the product identified by Acme Radio as eligible for the upgrade. After upgrading, Customer can still operate at the level of the previous installed license since the new license allows an 'up to' capability. Licenses are always upgraded; downgrades are not a valid option.<br><br>" +
      "6. <i>Internal Transfer.</i> Customer may move the CompactFlash that contains the Product to a different node.<br><br>" +
      "7. <i>Limitation on Reverse Engineering, Decompilation, and Disassembly.</i> Customer shall not alter, maintain, enhance or otherwise modify the Products or Software, including without limitation any encryption mechanisms associated with the Products or Software. End-user shall not cause, nor permit either through its direct efforts or through any third party, the modification, disassembly, de-compilation, or reverse engineering of the Products, Software, or encryption mechanisms associated with the Products or Software. Customer agrees and acknowledges that breach of this Section 7 (i) will cause Acme Radio irreparable damage and such Acme Radio shall be entitled to injunctive relief which shall include an immediate ceasing of use of the Products or Software; (ii) Customer will immediately notify Acme Radio, Inc., 100 Example Road, Anytown, CA, 00000 of such a breach; and (iii) Customer agrees that it will not use the information derived or gained from such a breach for any purpose<br><br>" +
      "8. <i>Termination.</i> Without prejudice to any other rights, Acme Radio may cancel this LA if Customer does not abide by the terms and conditions of this LA, in which case Customer must destroy all copies of the Product and all of its component parts.<br><br>" +
      "9. <i>Export Restrictions.</i> Customer acknowledges that the Product is of U.S. origin and subject to U.S. export jurisdiction. Customer agree to comply with all applicable international and national laws that apply to the Product, including the U.S. Export Administration Regulations, as well as end-user, end-use, and destination restrictions issued by U.S. and other governments.<br><br>" +
      "10. <i>Limited Warranty.</i> Acme Radio warrants that the Product will perform substantially in accordance with published specifications for the same period as that applicable for node.  For the sake of clarity, the period of the warranty granted herein shall expire on the same date as the warranty expiration date for the node.  Acme Radio does not warrant that the Product will operate uninterrupted or error free.  Further, the Limited Warranty shall be void in the event that Customer does not update the Product consistent with Product update releases, if any, by Acme Radio.<br><br>" +
      "11. <i>Limitation on Remedies.</i> No Consequential or other Damages. Notwithstanding anything to the contrary in any other agreement between Customer and Acme Radio, Customer's exclusive remedy for any breach of this Limited Warranty is as set forth below.  Except for any refund elected by Acme Radio, YOU ARE NOT ENTITLED TO ANY DAMAGES, INCLUDING BUT NOT LIMITED TO CONSEQUENTIAL DAMAGES, if the Product does not meet Acme Radio's Limited Warranty, and, to the maximum extent allowed by applicable law, even if any remedy fails of its essential purpose.<br><br>" +
      "12. <i>Customer's Exclusive Remedy.</i> Acme Radio's and its suppliers' entire liability and Customer exclusive remedy shall be, at Acme Radio's option from time to time exercised subject to applicable law, (a) return of the price paid (if any) for the Product, or (b) repair and/or replacement of the Product, that does not meet this Limited Warranty. Customer will receive the remedy elected by Acme Radio without charge, except that Customer is responsible for any expenses Customer may incur (e.g. cost of shipping the Product to Acme Radio). This Limited Warranty is void if failure of the Product has resulted from accident, abuse, misapplication, abnormal use or a virus.  Any replacement Product will be warranted for the remainder of the original warranty period or thirty (30) days, whichever is longer.<br><br>" +
      "13. <i>Disclaimer of Warranties.</i> The Limited Warranty that appears above is the only express warranty made to Customer and is provided in lieu of any other express warranties (if any) created by any documentation, packaging, or other communications. Except for the Limited Warranty and to the maximum extent permitted by applicable law, Acme Radio and its suppliers provide the Product and support services (if any) AS IS AND WITH ALL FAULTS, and hereby disclaim all other warranties and conditions, either express, implied or statutory, including, but not limited to, any (if any) implied warranties, duties or conditions of merchantability, of fitness for a particular purpose, of reliability or availability, of accuracy or completeness of responses, of results, of workmanlike effort, of lack  of viruses, and of lack of negligence, all with regard to  the Product, and the provision of or failure to provide  support or other services, information, software, and related content through the Product or otherwise arising  out of the use of the Product. ALSO, THERE IS NO WARRANTY OR CONDITION OF TITLE, QUIET ENJOYMENT, QUIET POSSESSION, AND CORRESPONDENCE TO DESCRIPTION OR NON-INFRINGEMENT WITH REGARD TO THE PRODUCT.<br><br>" +
      "14. <i>Exclusion of Incidental, Consequential and Certain other Damages.</i> TO THE MAXIMUM EXTENT PERMITTED BY APPLICABLE LAW, IN NO EVENT SHALL ACME RADIO OR ITS SUPPLIERS BE LIABLE FOR ANY SPECIAL, INCIDENTAL, PUNITIVE, INDIRECT, OR CONSEQUENTIAL DAMAGES WHATSOEVER (INCLUDING, BUT NOT LIMITED TO, DAMAGES FOR LOSS OF PROFITS OR CONFIDENTIAL OR OTHER INFORMATION, FOR BUSINESS INTERRUPTION, FOR FAILURE TO MEET ANY DUTY INCLUDING OF GOOD FAITH OR OF REASONABLE CARE, FOR NEGLIGENCE, AND FOR ANY OTHER PECUNIARY OR OTHER LOSS WHATSOEVER) ARISING OUT OF OR IN ANY WAY RELATED TO THE USE OF OR INABILITY TO USE THE PRODUCT, THE PROVISION OF OR FAILURE TO PROVIDE SUPPORT OR OTHERSERVICES, INFORMATON, SOFTWARE, AND RELATED CONTENT THROUGH THE PRODUCT OR OTHERWISE ARISING OUT OF THE USE OF THE PRODUCT, OR OTHERWISE UNDER OR IN CONNECTION WITH ANY PROVISION OF THIS  LA, EVEN IN THE EVENT OF THE FAULT,  TORT (INCLUDING NEGLIGENCE), STRICT LIABILITY, BREACH OF CONTRACT OR BREACH OF WARRANTY OF ACME RADIO OR ANY SUPPLIER, AND EVEN IF ACME RADIO OR ANY SUPPLIER HAS BEEN ADVISED OF THE POSSIBILITY OF SUCH DAMAGES.<br><br>" +
      "15. <i>Limitation of Liability and Remedies.</i> Notwithstanding any damages that Customer might incur for any reason whatsoever (including, without limitation, all damages referenced above and all direct or general damages), the entire liability of Acme Radio and/or any of its suppliers under any provision of this LA and Customer's sole and exclusive remedy for all of the foregoing (except for any remedy of repair or replacement elected by Acme Radio with respect to any breach of the Limited Warranty) shall be limited to the amount actually paid by Customer for the Product.<br><br>" +
      "16. <i>U.S. Government License Rights.</i> All Products provided to the U.S. Government pursuant to solicitations issued on or after December 1, 1995 is provided with the commercial license rights and restrictions described elsewhere herein. All Product provided to the U.S. Government pursuant to solicitations issued prior to December 1, 1995 is provided with \"Restricted Rights\" as provided for in FAR, 48 CFR 52.227-14  (JUNE 1987) or DFAR, 48 CFR 252.227-7013 (OCT 1988), as applicable.<br><br>" +
      "17. <i>Applicable Law.</i> This LA is governed by the laws of the State of California, United States of America, notwithstanding choice of law principles, unless otherwise expressly prohibited by local law. The applicability of the United Nations Convention for the International Sale of Goods and the Uniform Computer Information Transactions Act (\"UCITA\") are hereby expressly excluded.<br><br>" +
      "18. <i>Entire Agreement.</i> This LA (including any addendum or amendment to this LA which is included with the Product) are the entire agreement between Customer and Acme Radio relating to the Product and the support services (if any) and they supersede all prior or contemporaneous oral or written communications, proposals and representations with respect to the Product or any other subject matter covered by this LA. To the extent the terms of any Acme Radio policies or programs for support services conflict with the terms of this LA, the terms of this LA shall control.<br><br>" +
      "19. <i>Intellectual Property Rights.</i> The Product is protected by copyright and other intellectual property laws and treaties. Acme Radio or its suppliers own the title, copyright, and other intellectual property rights in the Product. The Product is licensed, not sold.<br><br>" +
      "</font>" +
      "</body></html>");
    this.agreementText.setName("AgreementText");
    // Read only; the user can scroll and select text but not alter the agreement.
    this.agreementText.setEditable(false);
    // The text pane goes into the scroll pane's viewport, so long agreements scroll rather than
    // stretch the dialog.
    this.agreementScrollPane.getViewport().add(this.agreementText);

    // The accept check box.

    this.acceptCheckBox.setText("I Accept the License Agreement");
    this.acceptCheckBox.setMnemonic('A');
    this.acceptCheckBox.setName("AcceptCheckBox");
    // Ticking or unticking sends an action through the shared listener, which recalculates the
    // select button right away.
    this.acceptCheckBox.addActionListener(buttonListener);

    // The directory panel.

    this.directoryPanel.setLayout(new GridBagLayout());

    // Row of the directory panel: fixed-width label, stretching field, then the browse button; 12
    // pixels of right inset separate the label from the field.
    this.directoryPanel.add(this.directoryLabel,
                          new GridBagConstraints(0,
                                                 0,
                                                 1,
                                                 1,
                                                 0.0,
                                                 0.0,
                                                 GridBagConstraints.WEST,
                                                 GridBagConstraints.VERTICAL,
                                                 new Insets(0, 0, 0, 12),
                                                 0,
                                                 0));

    // The only column with horizontal weight, so all extra width goes to the path field.
    this.directoryPanel.add(this.directoryField,
                          new GridBagConstraints(1,
                                                 0,
                                                 1,
                                                 1,
                                                 1.0,
                                                 0.0,
                                                 GridBagConstraints.NORTHWEST,
                                                 GridBagConstraints.BOTH,
                                                 new Insets(0, 0, 0, 6),
                                                 0,
                                                 0));

    // No fill and no weight, so the browse button keeps its preferred size at the right end.
    this.directoryPanel.add(this.browseButton,
                          new GridBagConstraints(2,
                                                 0,
                                                 1,
                                                 1,
                                                 0.0,
                                                 0.0,
                                                 GridBagConstraints.NORTHWEST,
                                                 GridBagConstraints.NONE,
                                                 new Insets(0, 0, 0, 0),
                                                 0,
                                                 0));

    // The button panel.

    this.buttonPanel.setLayout(new GridBagLayout());

    // The spacer takes all horizontal weight and pushes the two buttons to the right edge.
    this.buttonPanel.add(this.spacerPanel,
                          new GridBagConstraints(0,
                                                 0,
                                                 1,
                                                 1,
                                                 1.0,
                                                 0.0,
                                                 GridBagConstraints.NORTHWEST,
                                                 GridBagConstraints.HORIZONTAL,
                                                 new Insets(0, 0, 0, 0),
                                                 0,
                                                 0));

    // A 6-pixel right inset separates the select button from cancel.
    this.buttonPanel.add(this.selectButton,
                          new GridBagConstraints(1,
                                                 0,
                                                 1,
                                                 1,
                                                 0.0,
                                                 0.0,
                                                 GridBagConstraints.NORTHWEST,
                                                 GridBagConstraints.NONE,
                                                 new Insets(0, 0, 0, 6),
                                                 0,
                                                 0));

    // Last column, no inset; the right margin comes from the content panel's empty border.
    this.buttonPanel.add(this.cancelButton,
                          new GridBagConstraints(2,
                                                 0,
                                                 1,
                                                 1,
                                                 0.0,
                                                 0.0,
                                                 GridBagConstraints.NORTHWEST,
                                                 GridBagConstraints.NONE,
                                                 new Insets(0, 0, 0, 0),
                                                 0,
                                                 0));

    // The content panel.

    this.contentPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    // Single-column grid with rows 0 to 6, laid out top to bottom inside a 12-pixel empty border.
    this.contentPanel.setLayout(new GridBagLayout());

    // Rows with no vertical weight keep their preferred height; only the list and the agreement
    // grow.
    this.contentPanel.add(this.licensesLabel,
                          new GridBagConstraints(0,
                                                 0,
                                                 1,
                                                 1,
                                                 0.0,
                                                 0.0,
                                                 GridBagConstraints.NORTHWEST,
                                                 GridBagConstraints.NONE,
                                                 new Insets(0, 0, 6, 0),
                                                 0,
                                                 0));

    // Takes 0.2 of the vertical weight against the agreement's 0.8, so extra height is split 1 to
    // 4: with 100 spare pixels the list gets 20 and the agreement 80.
    this.contentPanel.add(this.licensesScrollPane,
                          new GridBagConstraints(0,
                                                 1,
                                                 1,
                                                 1,
                                                 1.0,
                                                 0.2,
                                                 GridBagConstraints.NORTHWEST,
                                                 GridBagConstraints.BOTH,
                                                 new Insets(0, 0, 6, 0),
                                                 0,
                                                 0));

    // The 18-pixel bottom inset separates the directory row from the agreement section below it.
    this.contentPanel.add(this.directoryPanel,
                          new GridBagConstraints(0,
                                                 2,
                                                 1,
                                                 1,
                                                 1.0,
                                                 0.0,
                                                 GridBagConstraints.NORTHWEST,
                                                 GridBagConstraints.HORIZONTAL,
                                                 new Insets(0, 0, 18, 0),
                                                 0,
                                                 0));

    // Six pixels below the label, the same spacing used under the licenses label.
    this.contentPanel.add(this.agreementLabel,
                          new GridBagConstraints(0,
                                                 3,
                                                 1,
                                                 1,
                                                 0.0,
                                                 0.0,
                                                 GridBagConstraints.NORTHWEST,
                                                 GridBagConstraints.NONE,
                                                 new Insets(0, 0, 6, 0),
                                                 0,
                                                 0));

    // Holds the larger 0.8 share of vertical weight, so it absorbs most of the dialog's height.
    this.contentPanel.add(this.agreementScrollPane,
                          new GridBagConstraints(0,
                                                 4,
                                                 1,
                                                 1,
                                                 1.0,
                                                 0.8,
                                                 GridBagConstraints.NORTHWEST,
                                                 GridBagConstraints.BOTH,
                                                 new Insets(0, 0, 6, 0),
                                                 0,
                                                 0));

    // Another 18-pixel bottom inset separates the acceptance box from the button row.
    this.contentPanel.add(this.acceptCheckBox,
                          new GridBagConstraints(0,
                                                 5,
                                                 1,
                                                 1,
                                                 0.0,
                                                 0.0,
                                                 GridBagConstraints.NORTHWEST,
                                                 GridBagConstraints.NONE,
                                                 new Insets(0, 0, 18, 0),
                                                 0,
                                                 0));

    // Fills horizontally so the spacer inside can push the buttons to the right edge.
    this.contentPanel.add(this.buttonPanel,
                          new GridBagConstraints(0,
                                                 6,
                                                 1,
                                                 1,
                                                 0.0,
                                                 0.0,
                                                 GridBagConstraints.NORTHWEST,
                                                 GridBagConstraints.HORIZONTAL,
                                                 new Insets(0, 0, 0, 0),
                                                 0,
                                                 0));

    // Now add the content panel.

    Container contentPane = this.getContentPane();
    // A border layout with the content in the center lets the content panel fill the whole dialog.
    contentPane.setLayout(new BorderLayout());
    contentPane.add(this.contentPanel, BorderLayout.CENTER);
  }

  /**
   * Handles the three buttons and the check box; any other source is ignored.
   */
  private void handleAction(ActionEvent event)
  {
    Object source = event.getSource();

    if (source == this.browseButton) {
      // The chooser opens in the view's current directory every time, not where it was last left.
      this.fileChooser.setCurrentDirectory(this.license.getDirectory());

      // Any answer other than approve, such as cancel or closing the chooser, changes nothing.
      if (this.fileChooser.showOpenDialog(this) ==
          JFileChooser.APPROVE_OPTION) {
        File selectedFile = this.fileChooser.getSelectedFile();

        try {
          // Hands the chosen file to the view; the dialog does not update its own fields here and
          // relies on the view reporting the change to the watcher.
          this.license.setDirectory(selectedFile);
        } catch (Exception exception) {
          // Load failures are ignored here.
        }
      }
    } else if (source == this.selectButton) {
      // Hide comes first: it unticks the box, disables the group and removes the watcher, and only
      // then is the view told about the selection.
      this.hide();
      // Expected because the select button is only enabled while the view has a selection.
      assert this.license.hasSelection();
      // Runs after the watcher is detached, so any change the view makes in response does not
      // refresh this closed dialog.
      this.license.notifySelected();
    } else if (source == this.cancelButton) {
      // Cancel only hides; the view is left unchanged and nothing is notified.
      this.hide();
    } else if (source == this.acceptCheckBox) {
      // Only the button needs updating; the table and agreement do not depend on the check box.
      this.updateSelectButton();
    }
  }

  // Entry points for the dialog's listeners.

  public static void refreshDialog(LicenseDialog dialog)
  {
    // Public static entry that runs the private refresh, so objects given only a dialog reference,
    // such as the watcher, can refresh it.
    dialog.refreshState();
  }

  public static void dispatchAction(LicenseDialog dialog, ActionEvent event)
  {
    // Public static entry into the private action handler, for objects like the button listener
    // that were handed this dialog.
    dialog.handleAction(event);
  }
}
