/*
 * Edits terminal information held in three models. bind fetches the models by key and keeps them.
 * Model change events refill the matching text fields, and edits in those fields are written back
 * to the models through onTextChanged. The shared validity group switches all fields on only when
 * every model reports hasListeners2. The five note rows are built up front but hidden, and a row
 * is shown only when the model has a note at that index.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Configuration panel for the terminal information settings: terminal name,
 * site name, terminal type, contact details, site grid information and notes.
 */

public class InformationConfigViewPanel extends ConfigPanel
{
   /**
    * All three models stay null until bind runs. updateValidity dereferences every one of them, so
    * change events are expected only after binding.
    */
   private Terminal terminal = null;
   private SettingsListener site = null;
   private SlotHolder contact = null;

   /**
    * Holds every label, field and scroll pane registered in buildLayout, so they can be enabled,
    * shown and stopped together.
    */
   private final ComponentValidityGroup validationGroup =
      new ComponentValidityGroup();

   private final GridBagLayout layout = new GridBagLayout();
   private final LabelWidget terminalNameLabel = new LabelWidget();
   private final LabelWidget siteNameLabel = new LabelWidget();
   private final LabelWidget contactLabel = new LabelWidget();
   private final LabelWidget siteGridLabel = new LabelWidget();
   /**
    * The five note labels and the five note fields pair up by index with the model's note indexes
    * 0 to 4.
    */
   private final LabelWidget[] notesLabels = new LabelWidget[5];

   private final LimitedTextField terminalNameText =
      new LimitedTextField();

   /**
    * An empty panel in the last grid row that takes most of the spare vertical space.
    */
   private final JPanel gridPanel = new JPanel();

   private final LimitedTextField siteNameText =
      new LimitedTextField();

   private final LimitedTextField siteGridText =
      new LimitedTextField();

   private final LimitedTextField[] notesTexts = new LimitedTextField[5];

   private final ChangeTrackingTextArea contactText =
      new ChangeTrackingTextArea();

   private final ScrollPane contactScroll = new ScrollPane();
   /**
    * Registered as change listener on every editable text field. The terminal type field gets no
    * listener.
    */
   private final ActionSource fieldListener;

   private final LimitedTextField terminalTypeText =
      new LimitedTextField();

   // Keys of the models shown in this panel
   private final ModelKey terminalKey = new ModelKey(
      ModelName.identityModel, ProtectionRole.TERMINAL);

   private final ModelKey siteKey = new ModelKey(
      ModelName.customerInfoModel, ProtectionRole.TERMINAL);

   /**
    * The model behind this key is kept as contact. Only its mode name is shown, in the read-only
    * terminal type field.
    */
   private final ModelKey contactKey = new ModelKey(
      ModelName.terminalType, ProtectionRole.TERMINAL);

   private final JLabel terminalTypeLabel
      = new JLabel();


   /**
    * Construct a new information configuration panel.
    */

   public InformationConfigViewPanel()
   {
      super();

      // The note widgets must exist before buildLayout registers and places them, and they start
      // hidden until updateSiteFields finds a note.
      for (int i = 0; i < 5; i++)
      {
         notesLabels[i] = new LabelWidget();
         notesLabels[i].setVisible(false);

         notesTexts[i] = new LimitedTextField();
         notesTexts[i].setVisible(false);
      }

      // Created after the note fields so that buildLayout can attach it to all of them.
      fieldListener = new FieldListener(this);

      buildLayout();
   }

   /**
    * Keys of the models shown in this panel
    */

   @ Override
   public ModelKey[] getKeys()
   {
      // A new array is built on each call, in the order terminal, site, contact.
      return (new ModelKey[]
      {
         terminalKey,
         siteKey,
         contactKey,
      });
   }

   @ Override
   public void bind(final BindingContext ctx)
   {
      this.setModels((Terminal)ctx.get(terminalKey),
         (SettingsListener)ctx.get(siteKey),
         (SlotHolder)ctx.get(contactKey));

      this.bindContext(ctx);
   }

   private void setModels(
      final Terminal terminal,
      final SettingsListener site,
      final SlotHolder contact)
   {
      // All three models must be non-null, so a failed lookup stops the binding here.
      Assertions2.requireNonNull(terminal, site, contact);
      {
         this.terminal = terminal;
         this.site = site;
         this.contact = contact;
      }
   }

   /**
    * Receive notification of property change in the configuration model
    * so that updates can be applied in the UI to all parts of the view.
    *
    * @param source source of the event
    * @param data Event payload
    */

   @ Override
   public void onChange(
      final EventSource2 source,
      final EventAttributes data)
   {
      // Validity is recomputed on every event, whatever its source, before the fields of the model
      // that changed are refreshed.
      updateValidity();

      // Each model is matched by identity, so an event from any other source refreshes no fields.
      if (source == terminal)
      {
         updateTerminalFields();
      }
      else if (source == site)
      {
         updateSiteFields();
      }
      else if (source == contact)
      {
         updateContactFields();
      }
   }

   /**
    * Apply latest values for terminal name and site name fields to
    * the UI.
    */

   private void updateTerminalFields()
   {
      // While hasListeners2 reports false for the terminal model, the fields keep their previous
      // text.
      if (terminal.hasListeners2())
      {
         // The length limit is applied before setText, so the new text is measured against the
         // current limit. The tooltip shows the same limit.
         terminalNameText.setMaxLength(terminal.getMaxNameLength());
         terminalNameText.setText(terminal.getName());
         terminalNameText.setToolTipText(
            "Maximum " + terminal.getMaxNameLength() + " characters.");

         siteNameText.setMaxLength(terminal.getMaxSiteNameLength());
         siteNameText.setText(terminal.getSiteName());
         siteNameText.setToolTipText(
            "Maximum " + terminal.getMaxSiteNameLength() + " characters.");
      }
   }

   /**
    * Apply latest values for contact details, site grid
    * reference and notes fields to the UI.
    */

   private void updateSiteFields()
   {
      if (site.hasListeners2())
      {
         contactText.setMaxLength(
            site.getMaxContactLength());

         contactText.setText(site.getContact());
         // Selecting 0 to 0 puts the caret at the start, so a long contact text is shown from its
         // top.
         contactText.select(0, 0);

         contactText.setToolTipText(
            "Maximum " + site.getMaxContactLength() + " characters.");

         siteGridText.setMaxLength(
            site.getMaxSiteGridLength());

         siteGridText.setText(site.getSiteGrid());
         siteGridText.setToolTipText(
            "Maximum " + site.getMaxSiteGridLength() + " characters.");

         // Counts only the visible notes, so the numbers on screen have no gaps. For example, with
         // notes at indexes 0 and 2, the labels read "(1)" and "(2)".
         int noteNum = 1;
         // The note arrays hold five entries, so getNoteCount must not exceed five.
         for (int i = 0; i < site.getNoteCount(); i++)
         {
            if (site.hasNote(i))
            {
               notesLabels[i].setText(site.getNoteLabel(i)
                  + " (" + noteNum + "):");

               // The mnemonic is the first digit of the visible number. With at most five notes,
               // this is always the whole number.
               notesLabels[i].setDisplayedMnemonic(
                  String.valueOf(noteNum).charAt(0));

               notesLabels[i].setVisible(true);

               notesTexts[i].setMaxLength(site.getMaxNoteLength());
               notesTexts[i].setText(site.getNote(i));
               notesTexts[i].setVisible(true);

               noteNum++;
            }
            else
            {
               // An index without a note hides both widgets, even if they were shown for an
               // earlier state of the model.
               notesLabels[i].setVisible(false);
               notesTexts[i].setVisible(false);
            }
         }
      }
   }

   /**
    * Apply latest value for the terminal type field to the UI.
    */

   private void updateContactFields()
   {
      if (contact.hasListeners2())
      {
         // Shows the name of the mode held by the contact model. The field is read-only and has no
         // change listener, so it is never written back.
         terminalTypeText.setText(contact.getMode().getName());
      }
   }

   private void updateValidity()
   {
      // Enabling only when all three models report hasListeners2 means one unready model disables
      // every field in the panel.
      validationGroup.setEnabled(
         terminal.hasListeners2()
            && site.hasListeners2()
            && contact.hasListeners2());
   }

   @ Override
   public void setActive(final boolean enabled)
   {
      super.setActive(enabled);
      // Active state controls whether the registered widgets are visible, not just whether they
      // are enabled.
      this.validationGroup.setVisible(enabled);
   }

   /**
    * Stop any editing in progress
    */

   @ Override
   public void stopEditing()
   {
      // Lets the whole group end editing at once, so text still being typed is settled before the
      // panel is left.
      validationGroup.stopEditing();
   }


   /*
    *   GUI layout
    */

   private void buildLayout()
   {
      validationGroup.register(terminalNameLabel);
      validationGroup.register(terminalNameText);
      validationGroup.register(siteNameLabel);
      validationGroup.register(siteNameText);
      validationGroup.register(contactLabel);
      validationGroup.register(contactText);
      validationGroup.register(contactScroll);
      validationGroup.register(siteGridLabel);
      validationGroup.register(siteGridText);
      validationGroup.register(terminalTypeLabel);
      validationGroup.register(terminalTypeText);

      for (int i = 0; i < 5; i++)
      {
         validationGroup.register(notesLabels[i]);
         validationGroup.register(notesTexts[i]);
      }

      // The group starts disabled until updateValidity finds all three models ready.
      validationGroup.setEnabled(false);

      terminalNameText.addChangeListener(fieldListener);
      siteNameText.addChangeListener(fieldListener);
      contactText.addChangeListener(fieldListener);
      siteGridText.addChangeListener(fieldListener);

      setName("InformationConfigViewPanel");
      terminalNameText.setName("TerminalNameText");
      siteNameText.setName("SiteNameText");
      contactText.setName("ContactText");
      siteGridText.setName("SiteGridText");
      terminalTypeText.setName("TerminalTypeText");
      terminalNameLabel.setName("TerminalNameLabel");
      siteNameLabel.setName("SiteNameLabel");
      contactLabel.setName("ContactLabel");
      siteGridLabel.setName("SiteGridLabel");

      terminalNameLabel.setText("Terminal Name:");
      terminalNameLabel.setDisplayedMnemonic('N');
      // Index 9 of "Terminal Name:" is the capital N. Without this, the underline would fall on
      // the lowercase n at index 5.
      terminalNameLabel.setDisplayedMnemonicIndex(9);
      terminalNameLabel.setLabelFor(terminalNameText);

      siteNameLabel.setDisplayedMnemonic('S');
      siteNameLabel.setLabelFor(siteNameText);
      siteNameLabel.setText("Site Name:");

      contactLabel.setDisplayedMnemonic('O');
      contactLabel.setLabelFor(contactText);
      contactLabel.setText("Contact Details:");

      siteGridLabel.setDisplayedMnemonic('G');
      siteGridLabel.setLabelFor(siteGridText);
      siteGridLabel.setText("Site Grid Information:");

      terminalTypeLabel.setText("Terminal Type:");

      for (int i = 0; i < 5; i++)
      {
         notesLabels[i].setName("NotesLabel" + (i + 1));
         notesLabels[i].setLabelFor(notesTexts[i]);

         notesTexts[i].setName("NotesText" + (i + 1));
         // Every note field shares the listener. onTextChanged tells them apart by identity and
         // maps each one to its note index.
         notesTexts[i].addChangeListener(fieldListener);
      }

      // The preferred size is kept small, so the scroll pane's height comes mainly from its 0.2
      // vertical weight.
      contactScroll.setPreferredSize(new Dimension(57, 63));
      contactScroll.getViewport().add(contactText, null);

      // Terminal type is display only and has no listener to carry edits back.
      terminalTypeText.setEditable(false);

      this.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
      this.setLayout(layout);

      // Labels go in column 0 and fields in column 1. The rows are 0 name, 1 site, 2 type, 3
      // contact, 5 grid, 6 to 10 notes and 11 filler. Row 4 holds nothing.
      this.add(terminalNameLabel,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
         GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
         new Insets(0, 0, 6, 12), 0, 0));

      this.add(siteNameLabel,new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
         GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
         new Insets(0, 0, 6, 12), 0, 0));

      this.add(terminalTypeLabel,new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
         GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
         new Insets(0, 0, 6, 12), 0, 0));

      this.add(contactLabel,new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
         GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
         new Insets(0, 0, 12, 12), 0, 0));

      this.add(siteGridLabel,new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
         GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
         new Insets(0, 0, 12, 12), 0, 0));

      this.add(notesLabels[0],new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0,
         GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
         new Insets(0, 0, 6, 12), 0, 0));

      this.add(notesLabels[1],new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0,
         GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
         new Insets(0, 0, 6, 12), 0, 0));

      this.add(notesLabels[2],new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0,
         GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
         new Insets(0, 0, 6, 12), 0, 0));

      this.add(notesLabels[3],new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0,
         GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
         new Insets(0, 0, 6, 12), 0, 0));

      // The last note row has no bottom inset, so nothing is added below the final note.
      this.add(notesLabels[4],new GridBagConstraints(0, 10, 1, 1, 0.0, 0.0,
         GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
         new Insets(0, 0, 0, 12), 0, 0));


      this.add(terminalNameText,new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
         GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
         new Insets(0, 0, 5, 0), 0, 0));

      // Vertical weight 0.8 against 0.2 on the contact scroll gives the filler four fifths of the
      // spare height. For example, 100 spare pixels split into 80 for the filler and 20 for the
      // contact area.
      this.add(gridPanel, new GridBagConstraints(1, 11, 1, 1, 0.0, 0.8,
         GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
         new Insets(0, 0, 0, 0), 0, 0));

      this.add(siteNameText, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
         GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
         new Insets(0, 0, 5, 0), 0, 0));

      this.add(siteGridText, new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0,
         GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
         new Insets(0, 0, 12, 0), 0, 0));

      this.add(notesTexts[0], new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0,
         GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
         new Insets(0, 0, 5, 0), 0, 0));

      this.add(notesTexts[1], new GridBagConstraints(1, 7, 1, 1, 1.0, 0.0,
         GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
         new Insets(0, 0, 5, 0), 0, 0));

      this.add(notesTexts[2], new GridBagConstraints(1, 8, 1, 1, 1.0, 0.0,
         GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
         new Insets(0, 0, 5, 0), 0, 0));

      this.add(notesTexts[3], new GridBagConstraints(1, 9, 1, 1, 1.0, 0.0,
         GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
         new Insets(0, 0, 5, 0), 0, 0));

      this.add(notesTexts[4], new GridBagConstraints(1, 10, 1, 1, 1.0, 0.0,
         GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
         new Insets(0, 0, 0, 0), 0, 0));

      this.add(terminalTypeText, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0,
         GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
         new Insets(0, 0, 12, 0), 0, 0));

      this.add(contactScroll, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.2,
         GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
         new Insets(0, 0, 12, 0), 0, 0));
   }


   /**
    * Handle change to one of the fields in the view
    *
    * @param m Event raised by the changed field.
    */

   private void onTextChanged(final SourceEvent m)
   {
      // The source is compared by identity against each field, and the first match writes its text
      // to the model that owns that value.
      final Object source = m.getSource();

      if (source == terminalNameText)
      {
         terminal.setTerminalName(terminalNameText.getText());
      }
      else if (source == siteNameText)
      {
         terminal.setSiteName(siteNameText.getText());
      }
      else if (source == contactText)
      {
         // Contact details, site grid and notes are written to the site model. Terminal name and
         // site name are written to the terminal model.
         site.setContact(contactText.getText());
      }
      else if (source == siteGridText)
      {
         site.setSiteGrid(siteGridText.getText());
      }
      else if (source == notesTexts[0])
      {
         site.setNote(0, notesTexts[0].getText());
      }
      else if (source == notesTexts[1])
      {
         site.setNote(1, notesTexts[1].getText());
      }
      else if (source == notesTexts[2])
      {
         site.setNote(2, notesTexts[2].getText());
      }
      else if (source == notesTexts[3])
      {
         site.setNote(3, notesTexts[3].getText());
      }
      else if (source == notesTexts[4])
      {
         site.setNote(4, notesTexts[4].getText());
      }
   }

   /**
    * Distribute notification of field change events to the text panel.
    *
    * @param p Text panel to notify.
    * @param m Event raised by the changed field.
    */

   public static void dispatchTextChanged(
      final InformationConfigViewPanel p,
      final SourceEvent m)
   {
      // Static entry point that lets code outside the panel hand a field event to the private
      // onTextChanged.
      p.onTextChanged(m);
   }
}
