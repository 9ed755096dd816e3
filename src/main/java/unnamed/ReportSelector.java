/*
 * Lets the user pick one of several report panels and saves the chosen panel's text to a file.
 * setTitle records the file name, starts the report and subscribes to the current panel. onChange
 * then aborts if the panel failed, or finishes once it is no longer loading, writing the file
 * unless cancelReport marked the run. The selection cannot change while a report runs. Failures
 * surface through getTitle (the error text) and canEdit (the error flag).
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JComponent;

/**
 * Holds a set of report panels and writes the report of the
 * selected panel to a file.
 */

public class ReportSelector extends BaseFrame implements SlotConfigView, ChangeListener2 {

  private PanelView[] panels;
  /**
   * Starts at 0, so the first panel is current until selectRow changes it.
   */
  private int selectedIndex;
  private boolean reportInProgress = false;
  /**
   * True only after an abort or a file error; canEdit returns it.
   */
  private boolean reportComplete = false;
  private boolean savePending = false;
  private String errorMessage;
  private String fileName;

  public ReportSelector(final String name, final PanelView[] panels) {

    super(name);

    Assertions2.requireNonNull(panels);

    this.panels = panels;
    registerPanels();
  }

  public JComponent[] getEditors() {
    JComponent[] components = new JComponent[panels.length];

    for (int i = 0; i < components.length; i++) {
      components[i] = panels[i].getComponent();
    }
    return components;
  }

  public String getTitle() {
    return errorMessage;
  }

  public int getSelectedRow() {
    return selectedIndex;
  }

  public void selectRow(final int selectedIndex) {
    if (selectedIndex < 0 || selectedIndex >= panels.length) {
      throw new IllegalArgumentException("Invalid Selection");
    }

    // Reselecting the current row does nothing and does not throw, even during a report.
    if (selectedIndex != this.selectedIndex) {
      checkNotInProgress();
      this.selectedIndex = selectedIndex;
      fireUpdate();
    }
  }

  public String getHelpText() {
    return currentPanel().getTitle();
  }

  /**
   * The file name is stored before the in-progress check, so a rejected call still replaces it.
   */
  public void setTitle(final String fileName) {
    this.fileName = fileName;
    checkNotInProgress();
    beginReport();
    currentPanel().startReport();
  }

  /**
   * Cancels the report in progress; no file is written for it.
   */
  public void cancelReport() {
    if (isReportInProgress()) {
      // Marked before apply() so that a finish caused by the panel's reset skips the file.
      setSavePending(true);
      currentPanel().apply();
    }
  }

  public synchronized boolean isReportInProgress() {
    return reportInProgress;
  }

   public synchronized boolean canEdit() {
    return reportComplete;
   }

  /**
    * Aborts or finishes the report according to the state of the current panel.
    */
  public void onChange(EventAttributes r) {

    PanelView panel = currentPanel();

    // A failed panel takes priority over the loading flag. While the panel is still loading,
    // neither branch runs and the report stays open.
    if (panel.isComplete()) {
      abortReport(panel.getValue());
    }
    else if (!panel.isChanged()) {
      finishReport();
    }
  }

  /**
   * (Re)start report output.
   */
  private void beginReport() {
    setSavePending(false);
    addListener();
    setReportState(true, false, null);
    fireUpdate();
  }

  /**
   * Finish report and write to file unless it was cancelled.
   */
  private void finishReport() {
    removeListener();
    setReportState(false, false, null);

    // A write error is recorded after the state reset above and is then published by the following
    // fireUpdate.
    if (!isSavePending()) {
      writeReportFile();
    }
    fireUpdate();
  }

  private synchronized void setSavePending(final boolean savePending) {
    this.savePending = savePending;
  }

  private synchronized boolean isSavePending() {
    return savePending;
  }

  private void writeReportFile() {
    FileWriter writer;
    try {
      final File file = FileUtils.createFile(fileName);
      writer = new FileWriter(file);
    }
    catch (IOException ex) {
      reportError("Error creating file: " + fileName);
      return;
    }

    try {
      writer.write(currentPanel().getText());
      writer.close();
    }
    catch (IOException ex) {
      reportError("Error writing report");
    }
  }

  private void reportError(final String message) {
    setReportState(false, true, message);
  }

  private void abortReport(final String title) {
    // State is updated and announced before the listener is removed.
    setReportState(false, true, title);
    fireUpdate();
    removeListener();
  }

  private synchronized void setReportState(final boolean reportInProgress,
                                           final boolean reportComplete,
                                           final String errorMessage) {

    this.reportInProgress = reportInProgress;
    this.reportComplete = reportComplete;
    this.errorMessage = errorMessage;
  }

  private void removeListener() {
    currentPanel().removeListener(this);
  }

  private void addListener() {
    currentPanel().addListener(this);
  }

  private PanelView currentPanel() {
    return panels[selectedIndex];
  }

  private void registerPanels() {
    for (int i = 0; i < panels.length; i++) {
      addDependency(panels[i]);
    }
  }

  private void checkNotInProgress() {
    if (isReportInProgress()) {
      throw new IllegalStateException("Report is in progress");
    }
  }
}
