package unnamed;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * Standard tool bar with navigation, refresh and commit buttons.
 */

public class StandardToolBar
   extends JToolBar
{
   /**
    * One Insets instance is shared by every button; changing it would change them all.
    */
   private static final Insets BUTTON_MARGIN =
      new Insets(0, 2, 0, 2);


   /**
    * Construct a new standard tool bar which will take its actions from the
    * specified set of menu actions.
    * <p>
    * @param actions Actions set to apply to the tool bar buttons.
    */

   public StandardToolBar(final MenuActions actions)
   {
      super();

      this.setName("Standard");
      this.setFloatable(false);

      this.addAction(actions.getAction("FileBackPage"));
      this.addAction(actions.getAction("FileForwardPage"));

      this.addSeparator();

      final JButton b1 =
         new ToolbarButton(actions.getAction("ConfRefreshAll"));
      b1.setName("ToolbarRefreshButton");
      // Not focusable, so clicking a tool bar button leaves keyboard focus where it was.
      this.addNoFocus(b1);

      final CommitButton b2 =
         new CommitButton(actions.getAction("ConfCommitAll"));
      b2.setCommitMode(3);
      b2.setName("ToolbarCommitButton");
      this.addNoFocus(b2);
   }


   /**
    * Add a component which has no focus requirements.
    */

   private void addNoFocus(final Component c)
   {
      c.setFocusable(false);
      this.add(c);
   }


   /**
    * Add an action to the tool bar.
    */

   private void addAction(final Action a)
   {
      // Every action button also goes through addNoFocus.
      this.addNoFocus(new ToolbarButton(a));
   }


   /**
    * Add a component to the tool bar, with associated attributes such as layout
    * constraints.  This method will also strip out mnemonic settings from
    * buttons added to the tool bar.
    * <p>
    * @param comp Component to be added.
    * @param constraints Component layout constraints.
    * @param index Position of the component in the tool bar.
    */

   public void addImpl(
      final Component comp,
      final Object constraints,
      final int index)
   {
      // Every add call ends here, so each button added, including the ones above, loses any
      // mnemonic from its action and gets the narrow margin; separators and other components are
      // left alone.
      super.addImpl(comp, constraints, index);
      if (comp instanceof AbstractButton)
      {
         ((AbstractButton)comp).setMnemonic(0);
         ((AbstractButton)comp).setMargin(BUTTON_MARGIN);
      }
   }
}
