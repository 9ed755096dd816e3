/*
 * Shows a tributary panel and feeds it two models looked up by static keys. bind hands both models
 * to the inner panel before calling bindContext. Change events, editability and disposal are
 * passed straight through to the inner panel.
 */
package unnamed;

import java.awt.BorderLayout;

/**
 *   Configuration panel which shows an inner tributary panel bound to two
 *   models and passes its events and settings on to it.
 */

public final class DelegatingPanel
   extends ConfigPanel
{
   private TributaryPanel2 _delegate;
   private static final ModelKey firstKey;
   private static final ModelKey secondKey;
   private static final ModelKey[] keys;

   /**
    * The keys and their array are created once and shared by every instance, so getKeys returns
    * the same array on each call.
    */
   static
   {
      // Static allocation
      firstKey = new ModelKey(
         ModelName.tributaryDiagnosticsViewModel, ProtectionRole.MATCH_ANY);

      secondKey = new ModelKey(
         ModelName.busTributaryDiagnosticsViewModel, ProtectionRole.MATCH_ANY);

      keys = new ModelKey[] {firstKey, secondKey};
   }

   public DelegatingPanel()
   {
      super();
      _delegate = new TributaryPanel2();
      buildLayout();
   }

   public ModelKey[] getKeys()
   {
      return keys;
   }

   public void bind(BindingContext bindingContext)
   {
      final ViewComponent2 first = (ViewComponent2)bindingContext.get(firstKey);
      final ViewComponent2 second = (ViewComponent2)bindingContext.get(secondKey);

      this.setValues(first, second);
      bindContext(bindingContext);
   }

   public void setValues(final ViewComponent2 one, final ViewComponent2 two)
   {
      // Both models must be non-null before they reach the inner panel.
      Assertions2.requireNonNull(one, two);
      this._delegate.setSources(one, two);
   }

   public void dispose()
   {
      // The inner panel is reset before the base class disposes of the outer panel.
      _delegate.reset();
      super.dispose();
   }

   public void onChange(EventSource2 source, EventAttributes eventAttributes)
   {
      this._delegate.update(source, eventAttributes);
   }

   public void setActive(boolean enabled)
   {
      super.setActive(enabled);
      // Editability follows the active state, so an inactive panel also makes the inner panel
      // read-only.
      this._delegate.setEditable(enabled);
   }

   /*
    * GUI layout
    */

   private void buildLayout()
   {
      this.setLayout(new BorderLayout());
      this.add(this._delegate, BorderLayout.CENTER);
   }
}
