/*
 * A settings page node that hands loading to a DelayedLoader built from its clock and provider,
 * forwarding start, stop, rate and running changes to it. addColumnsTo registers four IntegerValue
 * columns. applyValues reads a four-entry record of IntegerValues as secondary mode, primary mode,
 * columns and rows, and publishes again when applying it leaves the node dirty.
 */
package unnamed;

public class ModuleSettingsPage extends ClockStatusNode implements ConfigurableHolder {

  private DelayedLoader loader = null; 

  public ModuleSettingsPage(String icon, CardStatusLoader cards,
      Clock clock, Provider provider) {
    super(icon,cards);
    loader = new DelayedLoader(this, clock, provider);
  }

  //
  // Manager implementation
  //
  public void onRateChanged(int count) {
    loader.setRetryCount(getRate());
  }
  
  public void onRefresh() {
  }
  public void onRunningChanged(boolean visible) {
    loader.setRunning(visible);
  }
  public void onStart() {  
    // When the node is not enabled, the loader is not started; the state is reset and published
    // instead.
    if (isEnabledNow()) 
      loader.start();
    else {
      resetState();
      publish();    
    }
  }   
  
  public void onStop() {
    loader.stop();   
  }
  
  public void addColumnsTo(ColumnSink schedule) {
    schedule.add(new IntegerValue(loader.getIdentity(), 255, 0));
    schedule.add(new IntegerValue(loader.getIdentity(), 254, 0));
    schedule.add(new IntegerValue(loader.getIdentity(), 257, 0));
    schedule.add(new IntegerValue(loader.getIdentity(), 256, 0));
  }

  //
  // Parse settings
  //
  public void applyValues(Object[] record) {    
    // Dirty is cleared first, so the isDirty check at the end reflects only changes made while
    // applying this record.
    setDirty(false);

    IntegerValue secondary = (IntegerValue) record[0];
    // A value that fromValue rejects leaves the previous secondary mode in place; the primary mode
    // below is handled the same way.
    try {
      ChannelMode secondaryValue = ChannelMode.fromValue(secondary.getValue());
      setSecondary(secondaryValue);
    } catch (Exception e) {
      // unknown mode values are ignored
    }

    IntegerValue primary = (IntegerValue) record[1];
    try {
      ChannelMode primaryValue = ChannelMode.fromValue(primary.getValue());
      setPrimary(primaryValue);
    } catch (Exception e) {
      // unknown mode values are ignored
    }

    // Unlike the two modes, columns and rows are not guarded, so a record entry of another type
    // throws out of this method before setAvailable and resumeNow run.
    setColumns(((IntegerValue) record[2]).getValue());
    setRows(((IntegerValue) record[3]).getValue());
    setAvailable(false);
    resumeNow();

    // if dirty we have to sync the settings back up
    if (isDirty()) {
      publish();
    }
  }

  public void onBuild(ColumnSink schedule) {
  }
}
