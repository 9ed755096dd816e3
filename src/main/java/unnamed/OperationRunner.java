package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class OperationRunner {
  private final CircuitView source;
  private final JobDispatcher dispatcher;
  private final boolean recursive;

  // collects the subscriptions of all work dispatched by this runner
  private WorkSubscription result = new WorkSubscription();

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

    Collections.sort(expanded);
    return (Selectable[]) expanded.toArray(new Selectable[0]); 
  }


  // used by bulk and single item operations to dispatch the
  // work for itemContext
  public WorkSubscription runFor(ModelKey[] tree, Selectable itemContext) {
    if (state != NEW) throw new IllegalStateException("Illegal state");
    
    WorkSubscription chain  = dispatcher.dispatch(tree, itemContext);
    result.addListener(chain);
    return chain;
  }

  public WorkSubscription runWithFilter(ModelKey[] tree, CardType cardType) {
    return runMatching(tree, cardType);
  }

  public WorkSubscription run(ModelKey[] tree) {
    return runMatching(tree, (CardType) null);
  }

  private WorkSubscription runMatching(ModelKey[] tree, CardType cardType) {

    if (state != NEW) throw new IllegalStateException("Illegal state");

    Selectable[] items = getItems();
    WorkSubscription list = new WorkSubscription();

    // run for all selected that match the cards
    for (int i = 0; i < items.length; i++) {
      Selectable itemContext = items[i];
      if (cardType == null || itemContext.getRoot() == cardType)
        list.addListener(runFor(tree, itemContext));
    }

    result.addListener(list);
    return list;
  }

  public WorkSubscription getResult() {
    return result;
  }


  // re-reads the items from the source and starts a new result
  public void reset() {
    if (state != NEW) throw new IllegalStateException("Illegal state");
    refreshItems();
    result = new WorkSubscription();
  }

  // starts the operation and starts monitoring operation progress
  public void start(FetchListener operationListener) {

    if (state != NEW) throw new IllegalStateException("Illegal state");
    Assertions2.requireNonNull(operationListener);

    // make a new listener for the result tracker
    Change listener  = new EventForwarder(this);

    // now we are running
    this.listener = operationListener;
    this.state = RUNNING;
    warnings.clear();
    
    // start active work
    dispatcher.subscribe(this, result.getSubscriptionKey(), new Change[] { listener });
  }

  public void stop() {
    if (state == RUNNING)
      dispatcher.cancel(this);
    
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
        if (event.getMessages() != null) warnings.addAll( Arrays.asList(event.getMessages()));

      } else if (event.getType() == 4 || event.getType() == 5) {
        state = NEW;
        listener.fetchCompleted(new FetchResult(this, "Failure", event.getMessages()));
      }
    }
  }
}
