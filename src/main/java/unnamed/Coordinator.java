/*
 * Keeps a combined Archive built from the left item's title and the right feature's licenses, plus
 * a selection Archive set from outside. The constructor attaches all three parts and registers
 * them as dependencies. Events from left or right rebuild the combined archive. initColumns and
 * onRefresh also clear the selection.
 */
package unnamed;

public class Coordinator extends ModelNode implements ConfigModel, Lifecycle
 {
   private Archive combined = null;
   private Archive selection = null;
   private final AbstractNamedItem left;
   private final BaseFeature right;
   private final ItemList overlay;

   public Coordinator(String title, AbstractNamedItem left, BaseFeature right, ItemList overlay)
     {
       super(title);
       Assertions2.requireNonNull(left, right, overlay);
       this.left = left;
       this.right = right;
       this.overlay = overlay;
       attachChild(this.left, true);
       attachChild(this.right, true);
       attachChild(this.overlay, true);
       // The casts require left and right to also be BaseSettings at run time, or construction
       // fails with a ClassCastException.
       addChild((BaseSettings) this.left);
       addChild((BaseSettings) this.right);
       addDependency((Identifiable) this.left);
       addDependency((Identifiable) this.right);
       addDependency((Identifiable) this.overlay);
     }

     @Override
     public Context getContext()
       {
         return left.getHolder();
       }

   public Archive getCombined()
     {
       return this.combined;
     }

   public Archive getSelection()
     {
       return this.selection;
     }

   public void setSelection(Archive selection)
     {
       Assertions2.requireNonNull(selection);
       this.selection = selection;
       // Marking the node changed lets observers see a new selection even though the combined
       // archive is untouched.
       this.setChanged(true);
     }

  @Override
  public void initColumns()
    {
      refreshCombined();
      this.selection = null;
      super.initColumns();
    }

   // Rebuilds the combined archive from both sides and notifies only when it changed
   private void refreshCombined()
     {
       // Only the left title and the right licenses feed the candidate, so changes in the overlay
       // alone never alter the combined archive.
       Archive candidate = new Archive( left.getTitle(), null, right.getLicenses());
       assert candidate != null;
       if (!candidate.equals(this.combined))
         {
           this.combined = candidate;
           fireUpdate();
         }
     }

   @Override
   public void onRefresh()
     {
       left.refresh3();
       right.refresh3();
       overlay.refresh3();
       // The selection is cleared here without calling setChanged, unlike setSelection.
       this.selection = null;
       super.onRefresh();
     }

   @Override
   public void onEvent(EventAttributes event)
     {
       if (event.getSource() == left || event.getSource() == right)
         {
           refreshCombined();
         }
       // The superclass sees every event only after the combined archive has been rebuilt, so its
       // handling reads the updated value.
       super.onEvent(event);
     }
 }
