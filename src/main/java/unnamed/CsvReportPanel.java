/*
 * Fetches the report over HTTP and exposes its progress as flags. onEvent caches the host from the
 * settings element. startReport marks the panel loading, gets a downloader from the factory and
 * registers itself for the built address. The downloader answers through onSelect with the content
 * or onGroup with an error text. Each transition fires an update, and ReportSelector reads
 * isComplete (failure), isChanged (still loading) and getValue (error text) to decide whether to
 * abort or save.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Downloads a CSV report file from a server.
 */
public class CsvReportPanel
  extends BaseFrame implements PanelView, ViewListener {

  private ViewController downloader;

  // status flags
  private boolean loading = false;
  private boolean failed = false;

  /**
   * Null while loading, after a failure and after apply; only a successful download sets it.
   */
  private String content = null;

  private String errorMessage = null;

  private final ObjectSource downloaderFactory;
  private JLabel label;
  private final NamedElement settings; // supplies hostname for URL
  private String host;


  public CsvReportPanel(final String name,
                        final ObjectSource downloaderFactory,
                        final NamedElement settings) {
    super(name);
    Assertions2.requireNonNull(downloaderFactory, settings);

    this.downloaderFactory = downloaderFactory;
    this.settings = settings;

    label = new JLabel("As-built report (CSV format)");
    label.setOpaque(true);

    addDependency((Identifiable) this.settings);
    addChild((BaseSettings) this.settings);
  }

  public void onEvent(EventAttributes attributes) {
    // The host must arrive here before startReport. buildUrl passes it to a null check, and an
    // exception there is reported as "File not found."
    this.host = settings.getDescription();
  }

  public JComponent getComponent() {
    return label;
  }

  public synchronized String getTitle() {
    return "CSV";
  }

  public synchronized String getText() {
    return content;
  }


  public synchronized void startReport() {
    fetchReport();
  }

  /**
   * Clears every flag first, so a listener sees neither loading nor failure, then asks a pending
   * downloader to connect.
   */
  public synchronized void apply() {
    resetState();
    if (downloader != null){
      downloader.connect();
    }
    fireUpdate();
  }

  public synchronized boolean isChanged() {
    return loading;
  }

  public synchronized boolean isComplete() {
    return failed;
  }

  public synchronized String getValue() {
    return errorMessage;
  }

  private void fetchReport() {
    setLoading();
    fireUpdate();

    try {
      downloader = downloaderFactory.getTarget();
      // Any exception from the factory, the host check or registration lands in the catch, so a
      // failed start ends as failed, not loading.
      downloader.registerListener(buildUrl(), this);
    }
    catch (Exception ex) {
      failWithMessage("File not found.");

      ex.printStackTrace();
    }
  }

  private void finishWithContent(final String content) {
    setContent(content);
    setIdle();
    fireUpdate();
  }

  public synchronized void setContent(final String content) {
    this.content = content;
  }

  private void failWithMessage(final String message) {
    setErrorMessage(message);
    setFailed();
    fireUpdate();
  }

  private String buildUrl() {
    // can't send request if the hostname hasn't been provided yet
    Assertions2.requireNonNull((Object) host);
    // The address is the cached host followed by the fixed report file name at the server root.
    return "http://" + host + "/" + "AsBuiltReport.csv";
  }

  private synchronized void setLoading() {
    loading = true;
    failed = false;
    setContent(null);
    setErrorMessage((String) null);
  }


  private synchronized void resetState() {
    loading = false;
    failed = false;
    setContent(null);
    setErrorMessage((String) null);
  }

  /**
   * Keeps errorMessage, which failWithMessage set just before, but drops any content.
   */
  private synchronized void setFailed() {
    loading = false;
    failed = true;
    setContent(null);
  }

  private synchronized void setIdle() {
    loading = false;
    failed = false;
    setErrorMessage((String) null);
  }

  /**
   * Receives the downloaded report content.
   */
  public void onSelect(final String content) {
    finishWithContent(content);
    // Cleared once a result arrives, so a later apply() has no downloader to connect.
    downloader = null;
  }

  /**
   * Receives the error message of a failed download.
   */
  public void onGroup(final String errorMessage) {
    failWithMessage(errorMessage);
    downloader = null;
  }

  private synchronized void setErrorMessage(final String errorTableMessage) {
    this.errorMessage = errorTableMessage;
  }
}
