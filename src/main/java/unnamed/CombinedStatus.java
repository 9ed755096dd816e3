package unnamed;

/**
 * CombinedStatus aggregates a required first and an optional second status
 * source. Clients of the class are provided event indication when either
 * source changes.
 */
public class CombinedStatus extends BaseFrame implements StatusSource2 {

  // - - - Instance Members - - -  

  ///////////////////////////////////////////////
  // The two status sources being aggregated
  ///////////////////////////////////////////////
  private StatusSource2 first;
  /**
   * May be null; every use below checks for null before touching it.
   */
  private StatusSource2 second;

  /**
   * Construct a combined status with a non-null first status source and 
   * an optional accompanying source.
   * @param name name of this object
   * @param first the first status source
   * @param second the optional second status source
   */
  public CombinedStatus(String name, StatusSource2 first, StatusSource2 second) {
    super(name);
    Assertions2.requireNonNull(first);
    // Keep references to the first and second status sources
    this.first = first;
    this.second = second;
    // Add first for change events and to the composite.
    // Build the required relationships to connect the two sources to this object
    // This mechanism is used to cascade the information state change for these 
    // two sources to a fireUpdate() call on this object.
    addFlaggedDependency(this.first, true);
    addChild(this.first);
    // Add second for change events and to the composite
    // Build the required relationships to connect the two sources to this object.
    // This mechanism is used to cascade the information state change for these 
    // two sources to a fireUpdate() call on this object.
    if (this.second != null) {
      // Without a second source only the first is wired, so only its changes lead to fireUpdate
      // through onEvent.
      addFlaggedDependency(this.second, true);
      addChild(this.second);
    }
  }

  ///////////////////////////////////////////////
  // Implementation of StatusSource
  ///////////////////////////////////////////////

  /**
   * Return the most severe state of the two status sources.
   * @return the most severe state of the two status sources.
   */
  @Override
  public AlarmSeverity getSource() {
    // An inactive or absent source counts as NONE, so it can never raise the combined severity.
    AlarmSeverity firstStatus = AlarmSeverity.NONE;
    AlarmSeverity secondStatus = AlarmSeverity.NONE;
    if (first.isActive()) {
      firstStatus = first.getSource();
    }
    if ((second != null) && (second.isActive())) {
      secondStatus = second.getSource();
    }
    // The greater by compareTo wins; on a tie the second is returned, which equals the first
    // anyway.
    return ((firstStatus.compareTo(secondStatus) > 0) ? firstStatus : secondStatus);
  }

   /**
   * @return true when one or more of the two status sources are terminal.
   */
  @Override
  public boolean isTerminal() {
    // Unlike getSource, activity is not checked here, so an inactive first source can still make
    // the result terminal.
    boolean firstTerminal = first.isTerminal();
    boolean secondTerminal = (second != null) && second.isTerminal();
    return firstTerminal || secondTerminal;
  }
  
  ///////////////////////////////////////////////
  // Event handling
  ///////////////////////////////////////////////
  
  /**
   * Invoked when one of the status sources reports a change.
   * @param events aggregating input event attributes
   */        
  @Override
  public void onEvent(EventAttributes events) {
    // Propagate the source's status and process a change event from the source.
    fireUpdate();
  }
}
