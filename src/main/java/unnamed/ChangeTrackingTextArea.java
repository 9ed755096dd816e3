package unnamed;

import java.awt.event.KeyEvent;

import javax.swing.FocusManager;
import javax.swing.JTextArea;
import javax.swing.text.Document;

/**
    Text area that notifies listeners of changes.
 **/

public class ChangeTrackingTextArea extends JTextArea implements ChangeSource, EditingComponent {
   /**
      Maximum text length.
    **/
   public int maxLength = -1;
   /**
      Set if dirty.
    **/
   public boolean dirty = false;

   /**
      Creates the text area.
    **/
   public ChangeTrackingTextArea() {
      // The area reports edits to listeners only when it has been marked dirty and then committed,
      // for example by leaving the area or by stopEditing.
      addFocusListener(new FocusHandler(this));
      addKeyListener(new KeyHandler(this));

      // Plain and Shift+Tab never reach the text, because handleTab consumes them to move focus.
      setTabSize(0);
    }

   public void setMaxLength(int maximum) {
      maxLength = maximum;
      // Existing text longer than the new limit is cut; setText then marks the area clean, so the
      // cut is not reported as a change.
      if (getText().length() > maxLength) {
         setText(getText().substring(0, maxLength));
      }
   }

   /**
    * Text loaded here counts as the committed value, so it never fires change listeners by itself.
    */
   public void setText(String t) {
      super.setText(t);
      markClean();
   }

   public synchronized void addChangeListener(ActionSource listener) {
       listenerList.add(ActionSource.class, listener);
   }

   public synchronized void removeChangeListener(ActionSource listener) {
      listenerList.remove(ActionSource.class, listener);
   }

   public void flushIfDirty() {
      fireIfDirty();
   }

   /**
      Commits what is typed, as leaving the area does.
    **/
   public void stopEditing() {
      commitChanges();
   }

    /**
     * A read-only area ignores paste requests.
     */
    public void paste() {
       if (isEditable()) {
          super.paste();
       }
    }

   /**
    * Tell all our interested parties that we have changed.
    */
   public void fireChange() {
      // Guaranteed to return a non-null array
      Object[] listeners = listenerList.getListenerList();

      // Process the listeners last to first, notifying those
      // that are interested in this event
      SourceEvent event = new SourceEvent(this);
      // The list holds (class, listener) pairs, so the loop steps by 2 from the last pair; with
      // [ActionSource, l1, ActionSource, l2], l2 is notified before l1.
      for (int i = listeners.length-2; i>=0; i-=2) {
         if (listeners[i]!=ActionSource.class) continue;
         ((ActionSource)listeners[i+1]).onSourceEvent(event);
      }
    }

    /**
     * JTextArea's constructor calls this before this class's field initializers have run.
     */
    public Document createDefaultModel() {
        return new ChangeTrackingDocument(this);
    }

   private void commitChanges() {
         fireIfDirty();
   }

   private void markClean() {
      dirty = false;
   }

   /**
    * Dirty is cleared only after every listener has run, so an exception from a listener leaves
    * the change pending.
    */
   private void fireIfDirty() {
      if (dirty) {
         fireChange();
         dirty = false;
      }
   }

   /**
      Shifts focus if tab key pressed.
    */
   private void handleTab(KeyEvent keyEvent) {
      // Ctrl+Tab is not consumed and keeps its default handling.
      if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
         if (!keyEvent.isControlDown()) {
            if (keyEvent.isShiftDown()) {
               FocusManager.getCurrentManager().focusPreviousComponent(this);
            } else {
               FocusManager.getCurrentManager().focusNextComponent(this);
            }
            keyEvent.consume();
         }
      }
   }

   public static void clearDirty(ChangeTrackingTextArea n) {
      n.markClean();
   }

   public static void commit(ChangeTrackingTextArea n) {
      n.commitChanges();
   }

   public static void handleKey(ChangeTrackingTextArea n, KeyEvent keyEvent) {
      n.handleTab(keyEvent);
   }
};
