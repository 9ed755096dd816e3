/*
 * Polls a terminal table through a four-state machine driven by integer events. Requests go out
 * over the session TerminalRegistry holds for this provider, each with its own handler object, and
 * those handlers and the timer listener reach the poller through the static access methods.
 * evaluate sends events 0, 4 and 5 after lifecycle.compare. Failed or impossible sends give 0,
 * session resource events 1, restart and begin 2, onTimeout 3 and stopPolling 6. state, instance
 * and the three last-sent messages are shared between threads and are read and written under the
 * poller's lock.
 */
package unnamed;

import javax.swing.Timer;

public class TableEntryPoller extends SessionHolder implements ObjectResourceListener {
   private Lifecycle2 lifecycle;
   private CompositeInstance instance;
   private EntryRequestHandler entryHandler;
   private LatestEntryRequestHandler latestHandler;
   private TableRequestHandler tableHandler;
   private Timer timer;
   private Message entryRequest;
   private Message latestRequest;
   private Message tableRequest;
   /**
    * Swing Timer delay in milliseconds; zero is allowed and negative values are rejected.
    */
   private final int pollIntervalMs;
   /**
    * Current state, 0 to 3; starts at 2.
    */
   private int state;
   public static final boolean assertionsDisabled = !(TableEntryPoller.static$class == null ? (TableEntryPoller.static$class = classForName("unnamed.TableEntryPoller")) : TableEntryPoller.static$class).desiredAssertionStatus();
   public static Class static$class;

   public TableEntryPoller(Lifecycle2 lifecycle, Clock clock, Provider provider, int pollIntervalMs) {
      super(clock, provider);
      this.state = 2;
      this.entryRequest = null;
      this.latestRequest = null;
      this.tableRequest = null;
      this.entryHandler = new EntryRequestHandler(this);
      this.latestHandler = new LatestEntryRequestHandler(this);
      this.tableHandler = new TableRequestHandler(this);
      this.instance = new CompositeInstance();
      if (lifecycle == null) {
         throw new NullPointerException();
      } else if (pollIntervalMs < 0) {
         throw new IllegalArgumentException();
      } else {
         this.lifecycle = lifecycle;
         this.pollIntervalMs = pollIntervalMs;
         // Once started, the Swing Timer notifies PollTimerListener every pollIntervalMs; it is
         // not started here.
         this.timer = new Timer(this.pollIntervalMs, new PollTimerListener(this));
      }
   }

   /**
    * Starts with a latest-entry request while still in the initial state 2.
    */
   public void start() {
      this.requestLatestEntry();
   }

   // State machine: the outer switch selects the current state, the inner one the event.
   private void dispatchEvent(int event) {
      // Only this read is locked; the chosen action and any setState run after the lock is
      // released.
      int current;
      synchronized(this) {
         current = this.state;
      }

      // Trace: in state 2, event 4 moves to 0 and requests entries, and from 0 a later event 0 or
      // 3 returns to 2 with the timer started. Event 1 moves state 0 or 2 to 3 and resumes the
      // timer, and only event 2 leads from 3 back to 2. State 1 ignores every event.
      switch(current) {
      case 0:
         switch(event) {
         case 0:
            this.setState(2);
            this.startTimer();
            break;
         case 1:
            this.setState(3);
            this.resumeTimer();
            break;
         case 3:
            this.setState(2);
            this.startTimer();
            break;
         default:
            break;
         }
         break;
      case 1:
         switch(event) {
         default:
            break;
         }
         break;
      case 2:
         switch(event) {
         case 0:
            this.startTimer();
            break;
         case 1:
            this.setState(3);
            this.resumeTimer();
            break;
         case 4:
            this.setState(0);
            this.requestEntry();
            break;
         case 5:
            this.startTimer();
            break;
         // Event 6 sends the latest-entry request in state 2 and the table request in state 3;
         // states 0 and 1 ignore it.
         case 6:
            this.requestLatestEntry();
            break;
         default:
            break;
         }
         break;
      case 3:
         switch(event) {
         case 0:
            this.resumeTimer();
            break;
         case 1:
            this.resumeTimer();
            break;
         case 2:
            this.setState(2);
            this.startTimer();
            break;
         case 6:
            this.requestTableEntries();
            break;
         default:
            break;
         }
         break;
      default:
         break;
      }
   }

   private void setState(int newState) {
      synchronized(this) {
         this.state = newState;
      }
   }

   /**
    * restart and begin behave identically: replace the instance, then send event 2, which only has
    * an effect in state 3.
    */
   private void restart(CompositeInstance instance) {
      this.setInstance(instance);
      this.dispatchEvent(2);
   }

   private void setInstance(CompositeInstance instance) {
      synchronized(this) {
         this.instance = instance;
      }
   }

   private void begin(CompositeInstance instance) {
      this.setInstance(instance);
      this.dispatchEvent(2);
   }

   /**
    * compare is expected to return -1, 0 or 1 for the held instance against the latest entry. 1
    * sends event 4 (entry request from state 2), and 0 sends event 5 (timer from state 2). -1
    * first resets the instance to an empty one, then sends event 0.
    */
   private void evaluate(Object latestEntry) {
      CompositeInstance instance;
      synchronized(this) {
         instance = this.instance;
      }

      int l = this.lifecycle.compare(instance, latestEntry);
      // With assertions disabled, any other result dispatches nothing.
      if (!assertionsDisabled && l != -1 && l != 1 && l != 0) {
         throw new AssertionError();
      } else {
         if (l == 1) {
            this.dispatchEvent(4);
         } else if (l == 0) {
            this.dispatchEvent(5);
         } else if (l == -1) {
            this.setInstance(new CompositeInstance());
            this.dispatchEvent(0);
         }

      }
   }

   private void onTimeout() {
      this.dispatchEvent(3);
   }

   private void requestEntry() {
      CompositeInstance instance;
      synchronized(this) {
         instance = this.instance;
      }

      // With no session for this provider, event 0 is dispatched instead, falling back to the
      // timer.
      RadioSocketThread session = TerminalRegistry.instance().get(this.getProvider());
      if (session != null) {
         // The listener is removed and re-added on each send, so handleEvent, which dispatches
         // event 1, is attached to the session used for this request.
         session.removeListener(this);
         session.addListener(this);
         ColumnSink request = new ColumnSink();
         this.lifecycle.addEntryRequest(request, instance);

         try {
            EntryRequestHandler handler;
            synchronized(this) {
               handler = this.entryHandler;
            }

            // The message is stored under the lock so accessEntryRequest can return it.
            Message message = session.sendMessage(handler, null, request, 4, Integer.MAX_VALUE, 0);
            synchronized(this) {
               this.entryRequest = message;
            }
         } catch (Exception e) {
            System.out.println(this.lifecycle + " table entry request send failed.");
            this.dispatchEvent(0);
         }
      } else {
         this.dispatchEvent(0);
      }

   }

   /**
    * startTimer and resumeTimer both start the same Swing timer; they differ only in which
    * transitions call them.
    */
   private synchronized void startTimer() {
      this.timer.start();
   }

   private synchronized void resumeTimer() {
      this.timer.start();
   }

   /**
    * The timer is stopped first, so it does not fire again while event 6 sends the request that
    * fits the current state.
    */
   private void stopPolling() {
      synchronized(this) {
         this.timer.stop();
      }

      this.dispatchEvent(6);
   }

   private void requestLatestEntry() {
      RadioSocketThread session = TerminalRegistry.instance().get(this.getProvider());
      if (session != null) {
         session.removeListener(this);
         session.addListener(this);
         ColumnSink request = new ColumnSink();
         this.lifecycle.addLatestEntryRequest(request);

         try {
            LatestEntryRequestHandler handler;
            synchronized(this) {
               handler = this.latestHandler;
            }

            Message message = session.sendMessage(handler, null, request, 2, 1, 0);
            synchronized(this) {
               this.latestRequest = message;
            }
         } catch (Exception e) {
            System.out.println(this.lifecycle + " latest entry request send failed.");
            this.dispatchEvent(0);
         }
      } else {
         this.dispatchEvent(0);
      }

   }

   private void requestTableEntries() {
      RadioSocketThread session = TerminalRegistry.instance().get(this.getProvider());
      if (session != null) {
         session.removeListener(this);
         session.addListener(this);
         ColumnSink request = new ColumnSink();
         this.lifecycle.addTableRequest(request);

         try {
            TableRequestHandler handler;
            synchronized(this) {
               handler = this.tableHandler;
            }

            Message message = session.sendMessage(handler, null, request, 2, 1, 0);
            synchronized(this) {
               this.tableRequest = message;
            }
         } catch (Exception e) {
            // Unlike the other two senders, a failed send here is not printed before event 0.
            this.dispatchEvent(0);
         }
      } else {
         this.dispatchEvent(0);
      }

   }

   /**
    * Any resource event from the session becomes event 1, moving states 0 and 2 to 3.
    */
   public void handleEvent(ObjectResourceEvent event) {
      this.dispatchEvent(1);
   }

   // Static accessors to the poller's private state and operations.
   public static void accessStopPolling(TableEntryPoller poller) {
      poller.stopPolling();
   }

   public static Class classForName(String x0) {
      try {
         try {
            return Class.forName(x0);
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError().initCause(e);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static Message accessEntryRequest(TableEntryPoller poller) {
      return poller.entryRequest;
   }

   public static void accessDispatchEvent(TableEntryPoller poller, int event) {
      poller.dispatchEvent(event);
   }

   public static void accessOnTimeout(TableEntryPoller poller) {
      poller.onTimeout();
   }

   public static Lifecycle2 accessLifecycle(TableEntryPoller poller) {
      return poller.lifecycle;
   }

   public static void accessRestart(TableEntryPoller poller, CompositeInstance instance) {
      poller.restart(instance);
   }

   public static Message accessLatestRequest(TableEntryPoller poller) {
      return poller.latestRequest;
   }

   public static void accessEvaluate(TableEntryPoller poller, Object latestEntry) {
      poller.evaluate(latestEntry);
   }

   public static Message accessTableRequest(TableEntryPoller poller) {
      return poller.tableRequest;
   }

   public static CompositeInstance accessInstance(TableEntryPoller poller) {
      return poller.instance;
   }

   public static void accessBegin(TableEntryPoller poller, CompositeInstance instance) {
      poller.begin(instance);
   }

   /**
    * Throws x unchecked by casting to the inferred type E; the declared return value is never
    * produced.
    */
   private static <E extends Throwable> RuntimeException rethrow(Throwable x) throws E {
      throw (E) x;
   }
}
