package unnamed;

/**
 * Passes the changes of the information page's text fields on to the page.
 */
class FieldListener implements ActionSource
{
   private final InformationConfigViewPanel panel;

   FieldListener(final InformationConfigViewPanel panel)
   {
      this.panel = panel;
   }

   public void onSourceEvent(final SourceEvent event)
   {
      InformationConfigViewPanel.dispatchTextChanged(panel, event);
   }
}
