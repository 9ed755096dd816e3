package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Runs work for the selected items of a CircuitView. State goes NEW to RUNNING on start(), to
 * FINISHED on a completion event, and back to NEW on a failure event or stop(); run and reset are
 * allowed only in NEW.
 */
public class OperationRunner {
  private final CircuitView source;
  private final JobDispatcher dispatcher;
  private final boolean recursive;

  // collects the subscriptions of all work dispatched by this runner
  private BindingContext result = new BindingContext();

  // not null whenever running() or anything after
  private FetchListener listener = null;
  // operation state   
  private int state = 0;
  private final static int 
    NEW = 0,
    RUNNING = 1,
    FINISHED = 2;

  // warnings raised during  processing (list of String)
  private final List warnings = new ArrayList();
  /**
   * Empty until reset() is called; run() before any reset finds no items.
   */
  private Selectable[] items = new Selectable[0];

  public OperationRunner(CircuitView source, JobDispatcher dispatcher, boolean recursive) {
    Assertions2.requireNonNull(source, dispatcher);
    this.source = source;
    this.dispatcher = dispatcher;
    this.recursive = recursive;
  }

  private void refreshItems() {
    if (recursive)
      items = expandItems(source.getSelectables());
    else
      items = source.getSelectables();
  }

  public Selectable[] getItems() {
    return items;
  }

  // expand items
  private Selectable[] expandItems(Selectable[] items) {
    List expanded = new ArrayList();    
    // flatten selection with immediate dependencies
    for (int i = 0; i < items.length; i++) {

      Selectable context = items[i];
      if (context instanceof ConfigurableInterface) {
        ConfigurableInterface cc = (ConfigurableInterface) context;
        expanded.add(cc.getPrimaryLeg());
        if (cc.hasSecondary()) {
          expanded.add(cc.getSecondaryLeg());
        }
      } else
        expanded.add(context);
    }

    // The expanded items must be mutually comparable, or sort throws ClassCastException.
    Collections.sort(expanded);
    return (Selectable[]) expanded.toArray(new Selectable[0]); 
  }


  // used by bulk and single item operations to dispatch the
  // work for itemContext
  public BindingContext runFor(ModelKey[] tree, Selectable itemContext) {
    if (state != NEW) throw new IllegalStateException("Illegal state");
    
    BindingContext chain  = dispatcher.findModels(tree, itemContext);
    result.addAll(chain);
    return chain;
  }

  public BindingContext runWithFilter(ModelKey[] tree, CardType cardType) {
    return runMatching(tree, cardType);
  }

  public BindingContext run(ModelKey[] tree) {
    return runMatching(tree, (CardType) null);
  }

  private BindingContext runMatching(ModelKey[] tree, CardType cardType) {

    if (state != NEW) throw new IllegalStateException("Illegal state");

    Selectable[] items = getItems();
    BindingContext list = new BindingContext();

    // run for all selected that match the cards
    for (int i = 0; i < items.length; i++) {
      Selectable itemContext = items[i];
      // A null card type matches every item; otherwise the root is compared by identity.
      if (cardType == null || itemContext.getRoot() == cardType)
        list.addAll(runFor(tree, itemContext));
    }

    result.addAll(list);
    return list;
  }

  public BindingContext getResult() {
    return result;
  }


  // re-reads the items from the source and starts a new result
  public void reset() {
    if (state != NEW) throw new IllegalStateException("Illegal state");
    refreshItems();
    result = new BindingContext();
  }

  // starts the operation and starts monitoring operation progress
  public void start(FetchListener operationListener) {

    if (state != NEW) throw new IllegalStateException("Illegal state");
    Assertions2.requireNonNull(operationListener);

    // make a new listener for the result tracker
    Change listener  = new Change() {
      public void trackerChanged(TrackerEvent event) {
        onEvent(event);
      }
    };

    // now we are running
    this.listener = operationListener;
    // Listener and state are set before putModels so that events arriving during dispatch are not
    // dropped by onEvent.
    this.state = RUNNING;
    warnings.clear();
    
    // start active work
    dispatcher.putModels(this, result, new Change[] { listener });
  }

  public void stop() {
    if (state != NEW)
      dispatcher.release(this);
    
    this.listener = null;
    this.state = NEW;
  }

  public boolean isRunning() {
    return state == RUNNING;
  }
  public boolean isFinished() {
    return state == FINISHED;
  }
  
  // event types: 2 completed, 3 unexpected, 1 warnings, 4 and 5 failed
  private void onEvent(TrackerEvent event) {
    // Events that arrive after stop() are ignored, because stop() clears the listener.
    if (listener != null) {

      if (event.getType() == 2) {
        state = FINISHED;
        if (warnings.isEmpty())
          listener.fetchCompleted(new FetchResult(this, "Success"));
        else {
          String[] warnArray = (String[]) warnings.toArray(new String[0]);
          listener.fetchCompleted(new FetchResult(this, "SuccessWithWarning", warnArray));
        }

      } else if (event.getType() == 3) {
        assert false : "dont expect this event";

      } else if (event.getType() == 1) {
        // Warnings collect until completion; a null message array adds nothing.
        if (event.getMessages() != null) warnings.addAll( Arrays.asList(event.getMessages()));

      } else if (event.getType() == 4 || event.getType() == 5) {
        // A failure returns to NEW so the runner can be reset and run again without stop(); after
        // a finish, stop() is needed first.
        state = NEW;
        listener.fetchCompleted(new FetchResult(this, "Failure", event.getMessages()));
      }
    }
  }
}
