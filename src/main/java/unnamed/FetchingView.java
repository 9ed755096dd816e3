/*
 * Wraps a system model in a frame that fetches its data through a runner and reacts to the
 * outcome. start resets the runner and launches it with a listener whose callback hands the result
 * to handleResult. Success, with or without a warning, lets subclasses react through
 * fetchSucceeded, then propagates to children and activates; failure reports the message instead.
 * beforeFetch is the hook for configuring the runner before each start, and onStopped halts it.
 */
package unnamed;

public class FetchingView extends BaseFrame
{
    private final OperationRunner fetcher;
    /**
     * Callback given to the runner on each start; it forwards the finished result to handleResult.
     */
    private final FetchListener fetchListener = new FetchListener()
    {
        public void fetchCompleted(final FetchResult aFetchResult)
        {
            handleResult(aFetchResult);
        }
    };
    private final CircuitView componentModel;



    public FetchingView(final String aTitle, final CircuitView aSystemModel, final JobDispatcher aState, boolean carryStatus)
    {
        super(aTitle);
        Assertions2.requireNonNull(aSystemModel, aState);

        fetcher = new OperationRunner(aSystemModel, aState, carryStatus);
        componentModel = aSystemModel;
        addDependency(componentModel);
        addChild(componentModel);
    }






    public void onEvent(EventAttributes aEvent)
    {
        // Chain event up.
        super.onEvent(aEvent);
    }






    public void start()
    {
        onModelChanged();
    }



    public void onStopped()
    {
        fetcher.stop();
        notifyChildrenDone();
    }



    public void beforeFetch(OperationRunner aFetcher)
    {
        // User overridable.
    }



    public void fetchSucceeded()
    {
        // User overridable.
    }



    public final BindingContext getFetchedModel()
    {
        return fetcher.getResult();
    }



    public Selectable[] getLogicalComponents()
    {
        return fetcher.getItems();
    }



    /**
     * A finished runner is stopped before the restart. A runner that is still running counts as
     * misuse and is left untouched, so a fetch is not restarted while one is in progress.
     */
    private void onModelChanged()
    {
        if (fetcher.isFinished()) {
            fetcher.stop();
        } else if (fetcher.isRunning()) {
            assert false : "FetchingModel.onLogicalComponentsModelChanged!";
            return;
        }
        fetcher.reset();
        beforeFetch(fetcher);
        fetcher.start(fetchListener);
    }



    private void handleResult(final FetchResult aFetchResult)
    {
        if (aFetchResult.getStatus() == "Success") {
            fetchSucceeded();
            propagateToChildren();
            activate();
        } else if (aFetchResult.getStatus() == "SuccessWithWarning") {
            fetchSucceeded();
            propagateToChildren();
            // A warning still counts as success, but its message is queued before activation.
            addPendingMessages(aFetchResult.getMessage());
            activate();
        } else if (aFetchResult.getStatus() == "Failure") {
            failWith(aFetchResult.getMessage());
        }
    }


}
