package unnamed;

public class ReportFetchService implements ViewController
{
	private ReportThread fetcher;

	/**
	 * Creates a <code>ReportFetchService</code> service instance.
	 */
	public ReportFetchService()
	{
		fetcher = new ReportThread();
	}

	/* (non-Javadoc)
	 * @see ViewController#registerListener(java.lang.String, ViewListener)
	 */
	public void registerListener(String path, ViewListener listener)
	{
		// A fetch is started only when none is running; requests during a fetch are dropped.
		if (!fetcher.isAlive())
		{
			fetcher.fetchReport(path, listener);
		}  	
	}


	/* (non-Javadoc)
	 * @see ViewController#connect()
	 */
	public void connect()
	{
		// Cancels only a running fetch; otherwise nothing happens.
		if (fetcher.isAlive())
		{
			fetcher.cancel();
		}  	
	}


}
