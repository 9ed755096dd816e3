/*
 * Runs the edit and validation cycle of a model node that listens to a LevelSetting and reports to
 * Observer listeners. A cycle starts with start, which begins an edit in state 1, or with turnOn,
 * which enters state 2; both push the level to the attached setting, so attach must come first.
 * fireEvent reads the incoming code against the current state, and a recognised code runs one
 * completion path that sets state back to 0. While state is 1, value-change notifications and
 * their status updates are held back. running and selected change together through setStatus, so
 * selected can stay set only while running is true.
 */
package unnamed;

import javax.swing.event.EventListenerList;

public class ModelNode extends EventSourceNode
implements Toggleable2, MessageHandler
{
 /**
  * Holds the Observer listeners that fire notifies with ChangeEvent2 objects.
  */
 private final EventListenerList listeners3 = new EventListenerList();

 private boolean running = false;
 private boolean visible = false;
 private boolean selected = false;
 private boolean editable = true;   // Initially editable.

 /**
  * updating is true from beginEdit until a state-1 completion, endEdit or resetAll; validating is
  * true from turnOn until a state-2 completion or turnOff; the assertions in turnOn and beginEdit
  * keep the two from overlapping.
  */
 private boolean updating = false;
 private boolean validating = false;

 private LevelSetting model = null;

 private boolean selectable = false;
 private int state = 0;   // 0 idle, 1 editing, 2 validating.


 public ModelNode(String packageName)
 {
   super(packageName);
 }


 /**
  * The node is removed from the old setting before the new one is registered, so it listens to one
  * setting at a time; attaching the same setting again removes and re-adds it.
  */
 public final void attach(LevelSetting desc)
 {
   Assertions2.requireNonNull(desc);
   
   if (this.model != null)
   {
     this.model.removeListener(this);
   }
   
   this.model = desc;
   this.model.addListener(this);
 }


 public void fireEvent(Event event)
 {
   int method = event.getCode();
   String[] extra = event.getArgs();

   // State 0 ignores every event. In state 1, code 0 cancels, 1 applies with messages and 2 takes
   // the failure path; in state 2, code 0 resets the selection and 2 passes the arguments on to
   // observers, while code 1 is not expected.
   switch (this.state)
   {
     case (1) :
       switch (method)
       {
         case (0) :
           cancel();
           break;

         case (1) :
           applyWith(extra);
           break;

         case (2) :
           applyNew(extra);
           break;

         default :
           assert false;
       }
       break;

     case (2) :
       switch (method)
       {
         case (0) :
           resetSelection();
           break;

         case (1) :
           assert false;
           break;

         case (2) :
           applyStrings(extra);
           break;

         default :
           assert false;
       }
       break;

     default :
  }
 }


 public final void addListener(Observer listener)
 {
   this.listeners3.add(Observer.class, listener);
 }


 public final void removeListener(Observer listener)
 {
   this.listeners3.remove(Observer.class, listener);
 }


 /**
  * Returns the visible flag, which cancel, applyWith and resetAll set and applyNew clears.
  */
 public boolean hasListeners2()
 {
   return this.visible;
 }


 public boolean isSelectedNow()
 {
   // True only while the node is selectable and selected is set; applyNew and onStop clear
   // selectable.
   return isSelectable() && this.selected;
 }


 public void clear()
 {
   setStatus(true, false);
   fireValueChange(null, null);
 }

 
 public final void turnOff()
 {
   // Ends validation without sending any observer event, and leaves updating as it is.
   this.state = 0;
   this.model.reset();
   this.validating = false;
 }

 
 public final void turnOn()
 {
   assert !this.updating :
     "Model = " + getName2();
   assert !this.validating :
     "Model = " + getName2();
   
   this.validating = true;
   this.state = 2;
   this.model.setLevel(2);
 }


 public final boolean isAllowed()
 {
   return this.editable;
 }


 public final void setEditable(boolean state)
 {
   this.editable = state;
 }


 public final void fireUpdate()
 {
   setChanged(false);
 }


 public final void setChanged(boolean immediate)
 {
  notifyIf(immediate, null, null);
 }


 public final void fireValueChange(String title, Object value)
 {
  notifyIf(false, title, value);
 }


 public final void notifyIf(
                      boolean poll,
                      String title,
                      Object value)
 {
   // While state is 1 both steps are skipped. In any other state running is set and poll is ORed
   // into selected: with selected false and poll true, selected becomes true.
   if (this.state != 1)
   {
     setStatus(true, poll);
     super.fireValueChange(title, value);
   }
 }


 public void initColumns()
 {
 }


 public void onRefresh()
 {
 }


 public void onUpdate()
 {
 }


 public void onFinished()
 {
 }


 /**
  * Used by start when no edit is begun. It restores visibility and selectability, notifies,
  * updates children and activates, all without an observer event.
  */
 private void resetAll()
 {
   this.state = 0;
   setVisible(true);
   setSelectable(true);
   fireValueChange(null, null);
   propagateToChildren();
   activate();
   this.updating = false;
 }


 private void cancel()
 {
   // State must be 0 before fireValueChange, or notifyIf would drop the notification. That
   // notification then sets running back to true after setStatus(false, false), so the node ends
   // running but not selected.
   this.state = 0;
   setStatus(false, false);
   setVisible(true);
   setSelectable(true);
   fireValueChange(null, null);
   propagateToChildren();
   initColumns();
   activate();
   this.updating = false;
 }


 private void applyWith(String[] param)
 {
   this.state = 0;
   // setStatus(true, true) marks the node selected. Pending messages are added after the columns
   // are set up and before activate.
   setStatus(true, true);
   setVisible(true);
   setSelectable(true);
   fireValueChange(null, null);
   propagateToChildren();
   initColumns();
   addPendingMessages(param);
   activate();
   this.updating = false;
 }


 /**
  * Failure path: selectable is cleared before failWith and the node is hidden afterwards, and no
  * value change is fired.
  */
 private void applyNew(String[] param)
 {
   this.state = 0;
   setSelectable(false);
   failWith(param);
   setVisible(false);
   this.updating = false;
 }


 /**
  * Ends validation by telling observers code 0 with no arguments, after the onRefresh hook.
  */
 private void resetSelection()
 {
   this.state = 0;
   setStatus(false, false);
   fireValueChange(null, null);
   onRefresh();
   fire(0, null);
   this.validating = false;
 }


 /**
  * Passes the event arguments to observers as code 2 and leaves status unchanged.
  */
 private void applyStrings(String[] param)
 {
   this.state = 0;
   fire(2, param);
   this.validating = false;
 }
 
 
 /**
  * A node that is not refreshable, or is already selectable, resets at once; otherwise an edit
  * begins and fireEvent finishes it later. With the default isRefreshable of true, a new node
  * (selectable false) begins an edit. onUpdate runs in both cases.
  */
 public void start()
 {
   if ((!isRefreshable()) || isSelectable())
   {
     resetAll();
   }
   else
   {
     beginEdit();
   }
   onUpdate();
 }
 
 public boolean isRefreshable()
 {
   return true;
 }
 
 
 /**
  * Closes an edit without an event: children are told first, then state returns to 0 and the
  * setting is reset, then onFinished runs.
  */
 public final void onStopped()
 {
   notifyChildrenDone();
   endEdit();
   onFinished();
 }


 public final void onStop()
 {
   setSelectable(false);
 }


 /** Stopped (no longer read, its children's events held off), the model reads again when it starts. */
 public void refresh()
 {
   if (isActive())
   {
     onStop();
     notifyChildrenDone();
   }
   super.refresh();
 }


 private void fireListeners(ChangeEvent2 event)
 {
   // EventListenerList keeps class and listener in alternating slots, so the loop steps by two
   // from the last pair and reaches the most recently added Observer first.
   Object[] objects = this.listeners3.getListenerList();
   for (int i = objects.length - 2; i >= 0; i -= 2)
   {
     if (objects[i] == Observer.class)
     {
       ((Observer) objects[i + 1]).onChange(event);
     }
   }
 }


 private ChangeEvent2 createEvent(int event, String[] param)
 {
   return new ChangeEvent2(this, getName2(), event, param);
 }


 private void beginEdit()
 {
   assert !this.updating :
     "Model = " + getName2();
   assert !this.validating :
     "Model = " + getName2();
   
   this.updating = true;
   this.state = 1;
   this.model.setLevel(1);
 }


 private void endEdit()
 {
   this.state = 0;
   this.model.reset();
   this.updating = false;
 }


 private void fire(int event, String[] param)
 {
   ChangeEvent2 ce = createEvent(event, param);
   if (ce != null)
   {
     fireListeners(ce);
   }
 }


 /**
  * selected sticks while running: (true, true) sets it, (true, false) keeps it, and running false
  * clears it.
  */
 private final void setStatus(boolean running, boolean selected)
 {
   this.running = running;
   if (running)
   {
     this.selected = this.selected || selected;
   }
   else
   {
     this.selected = false;
   }
 }


 private void setVisible(boolean visible)
 {
   this.visible = visible;
 }


 private void setSelectable(boolean selectable)
 {
   this.selectable = selectable;
 }


 private boolean isSelectable()
 {
   return this.selectable;
 }
 
 
 public final void onMessage(String message)
 {
 }
 
 /**
  * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps the
  * original as its cause.
  */
 public static Class classForName(String name) {
       try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe)
       { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe); }
    }
}
