/*
 * Keeps a column request open against the radio socket thread registered for this loader's
 * provider, retrying on a one-second Swing timer when no thread is registered, sending fails or a
 * resource event arrives. start sets the pending flag and attaches: it looks up the thread,
 * registers this as its listener and sends a message built from the holder's columns.
 * scheduleRetry detaches the current session and starts the timer; resumeIfPending stops the timer
 * and attaches again only while pending. stop clears pending, stops the timer and detaches.
 */
package unnamed;

import javax.swing.Timer;

/**
 * Loads a column by periodically retrying in the event of failures using a simple
 * delay between each try.
 * <br>
 * Loaders are initially not running so they must be started with start().
 *
 */

public class DelayedLoader extends SessionHolder implements ObjectResourceListener
{
    /**
     * Delay in milliseconds handed to the Swing timer between retries.
     */
    private final int delayMillis = 1000;

    /**
     * Message returned by the last successful send; detach passes it to finishSession, and it is
     * not cleared afterwards.
     */
    private Message reply = null;

    private ColumnSink sink = null;

    private RadioSocketThread handler = null;

    private LoaderReplyHandler listener = new LoaderReplyHandler(this);

    private ConfigurableHolder holder = null;

    private int retryCount = 0;

    /**
     * Set by start and cleared by stop; resumeIfPending attaches only while it is true, so a
     * resume after stop does nothing.
     */
    private boolean pending = false;

    private Timer timer = null;

    private boolean running = false;

    public DelayedLoader(ConfigurableHolder cols, Clock clock, Provider source)
    {
        super(clock, source);
        if (cols == null)
        {
            throw new NullPointerException();
        }

        holder = cols;
        // Created here but not started; only scheduleRetry starts it, and stop and resumeIfPending
        // stop it.
        timer = new Timer(delayMillis, new RetryTimerListener(this));
    }

    synchronized public void setRetryCount(int value)
    {
        Assertions2.check(value >= 0);
        retryCount = value;
    }

    synchronized public void setRunning(boolean enabled)
    {
        running = enabled;
    }

    synchronized public boolean isRunning()
    {
        return running;
    }

    /**
     * Starts refresh operation.
     */

    public void start()
    {
        synchronized (this)
        {
            pending = true;
        }
        attach();
    }

    /**
     * Stops refresh operation.
     * Any pending fetches are canceled.
     */

    public void stop()
    {
        synchronized (this)
        {
            pending = false;
            timer.stop();
        }
        detach();
    }

    private void attach()
    {
        RadioSocketThread found = TerminalRegistry.instance().get(getProvider());

        synchronized (this)
        {
            handler = found;
        }

        if (found != null)
        {
            // Removing before adding keeps a single registration when attach runs again after a
            // retry.
            found.removeListener(this);
            found.addListener(this);
            connect();
            synchronized (this)
            {
            }
        }
        else
        {
            scheduleRetry();
        }
    }

    private void connect()
    {
        ColumnSink tempSink = null;
        synchronized (this)
        {
            // A new sink is built on every connect and filled from the holder, so each attempt
            // asks for the holder's current columns.
            sink = new ColumnSink();
            holder.addColumnsTo(sink);
            tempSink = sink;
        }

        try
        {
            LoaderReplyHandler tempListener = null;
            RadioSocketThread tempHandler = null;

            synchronized (this)
            {
                tempListener = listener;
                tempHandler = handler;
            }

            Message msg = null;

            // a running loader asks for a single reply, otherwise for any number
            if (isRunning())
            {
                msg = tempHandler.sendMessage(tempListener, null, tempSink, 2, 1, retryCount);
            }
            else
            {
                msg = tempHandler.sendMessage(tempListener, null, tempSink, 2, Integer.MAX_VALUE, retryCount);
            }

            synchronized (this)
            {
                reply = msg;
            }
        }
        catch (Exception e)
        {
            // Any send failure is turned into a retry instead of propagating to the caller of
            // attach.
            scheduleRetry();
        }
    }

    private void detach()
    {
        boolean replyStored = false;

        synchronized (this)
        {
            replyStored = reply != null;
        }

        if (replyStored)
        {
            try
            {
                RadioSocketThread tempHandler = null;
                Message tempReply = null;

                synchronized (this)
                {
                    tempHandler = handler;
                    tempReply = reply;
                }

                if (tempHandler != null)
                {
                    tempHandler.finishSession(tempReply);
                    tempHandler.removeListener(this);
                }
            }
            catch (Exception e)
            {
                // failures while cancelling are ignored
            }
        }
    }

    private void scheduleRetry()
    {
        // Detaching first finishes the old session and drops the listener before the timer is
        // started.
        detach();
        synchronized (this)
        {
            timer.start();
        }
    }

    private void resumeIfPending()
    {
        boolean ok = false;
        synchronized (this)
        {
            // The timer is stopped on each resume so one scheduled retry leads to one attach; a
            // later failure restarts it.
            timer.stop();
            ok = pending;
        }

        if (ok)
        {
            attach();
        }
    }

    /**
     * Reports failure.
     * The controller will retry after a delay.
     */

    public void handleEvent(ObjectResourceEvent event)
    {
        // Every event, whatever it carries, is treated as a failure and triggers a retry.
        scheduleRetry();
    }

    public static void tick(DelayedLoader loader)
    {
        loader.resumeIfPending();
    }

    public static Message getResult(DelayedLoader loader)
    {
        return loader.reply;
    }

    public static ConfigurableHolder getSource(DelayedLoader loader)
    {
        return loader.holder;
    }

    public static void retry(DelayedLoader loader)
    {
        loader.scheduleRetry();
    }
}
