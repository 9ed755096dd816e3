package unnamed;

import java.io.FileNotFoundException;

public class ReportThread extends Thread
{
	private String reportPath;
	private ViewListener callback;
	private HttpDownloader reader;

	/**
	 * Creates an instance of the <code>ReportThread</code> class.
	 */
	ReportThread()
	{
		super();
		reader = new HttpDownloader();
	}

	/**
	 * Fetches the report.
	 * 
	 * @param reportPath the path of the report on the node 
	 * @param callback object that wants the report data.
	 */
	public void fetchReport(String reportPath, ViewListener callback)
	{
		this.reportPath = reportPath;
		this.callback = callback;
		// Path and callback are set before start, so the new thread sees both.
		start();
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
		// Success goes to onSelect; every failure goes to onGroup with the same message.
		try
		{
			String report = reader.fetchString(reportPath);
			callback.onSelect(report);
		}
		catch (FileNotFoundException fe)
		{
			callback.onGroup("Unable to retrieve report file from the node.");
		}
		catch (Exception e)
		{
			callback.onGroup("Unable to retrieve report file from the node.");
		}
		finally
		{
			// Runs on success, failure and after cancel, so the connection is always closed when
			// run ends.
			reader.disconnect();
		}
	}

	/**
	 * Stops the report fetching.
	 */
	public void cancel()
	{
		// Closes the connection from the calling thread; run still disconnects again in its
		// finally block.
		reader.disconnect();
	}
}
