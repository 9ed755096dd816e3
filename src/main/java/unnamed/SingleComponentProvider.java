package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * For use as the topmost TreeNode2, when all we have is one TerminalFrame. Hands out that single
 * TerminalFrame upon a matching request.
 */
public class SingleComponentProvider implements TreeNode2 {
   private final TerminalFrame terminalFrame;

   /**
    * Constructor - must know what is the TerminalFrame that we will be handing out.
    * @param terminalFrame The single TerminalFrame.
    */
   public SingleComponentProvider(TerminalFrame terminalFrame) {
      this.terminalFrame = terminalFrame;
   }

   /**
    * @param id The ID of the component requested.
    * @param priority The priority of the component requested.
    * @param send Whether connection is being made for sending or receiving.
    * @return The TerminalFrame iff we are requesting the *right* id and priority. Otherwise null.
    */
   public BaseSettings connect(ModelName id, ProtectionRole priority, boolean send) {

      // Any role other than TERMINAL returns null, whatever the id. The send flag is never
      // consulted.
      if ( !ProtectionRole.TERMINAL.equals(priority) ) {
         return null;
      }

      else if (id == ModelName.TERMINAL_FRAME) {
         return terminalFrame;
      }

      return null;
   }

   /**
    * We're a one-device provider.
    * @param callsCenter Arbitrary.
    * @return An empty list.
    */
   public List getLinks(int callsCenter) {
      // A new empty list is returned on every call, so callers never share one.
      return new ArrayList();
   }

   /**
    * We're a one-device provider.
    * @return An empty array.
    */
   public TreeNode2[] getNeighbors() {
      return new TreeNode2[0];
   }

   /**
    * Should be no reason to have any neighbors.
    * @param neighbors Ignored.
    */
   public void setNeighbors(TreeNode2[] neighbors) {
      /*
       * We should *never* have neighbors.
       */
      assert false : "Don't expect this will happen!";
   }
}
