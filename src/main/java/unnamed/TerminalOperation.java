package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helper base implementation of <tt>Operation</tt> that applies to a terminal only. This makes 
 * for simpler overriding methods.
 * <p>
 * Level 1 reads: {@link #prepare} and {@link #onPrepared} (optional first read), then
 * {@link #request} (or {@link #retry} when the first read failed) with the replies in
 * {@link #onResult} and {@link #finish} at the end. Level 2 writes: {@link #write}, then
 * {@link #writeNext} after each reply until it adds nothing or calls {@link #fail}.
 * Listeners get code 0 (done), 1 (done with corrections) or 2 (failed) with the messages.
 */

public abstract class TerminalOperation extends OperationBase implements ObjectResourceListener, LevelSetting {
  
    // instance variables
    
    /**
     * A non-null message when submitted or null when not submitted.
     */
    private Message message = null;
    
    /**
     * Callback step used for the initial read.
     */
    private ReadStep readStep = new ReadStep(this);
    
    /**
     * Callback step used for writes.
     */
    private WriteStep writeStep = new WriteStep(this);
    
    /**
     * Callback step used when executing without the initial read.
     */
    private ReadWriteStep readWriteStep = new ReadWriteStep(this);

    /**
     * The non-null session when started or null when not started.
     */
    private RadioSocketThread session = null;
    
    /**
     * A non-null list of messages describing corrections that were made.
     */
    private List corrections = new ArrayList();
    
    /**
     * A non-null list of messages describing failures.
     */
    private List failures = new ArrayList();
    
    /**
     * True if the state of the initial read is valid.
     */
    private boolean firstPass = true;

    /**
     * True if the operation is executed without the initial read.
     */
    private boolean readMode = true;
    
    /**
     * True once the operation has been failed.
     */
    private boolean done = false;
    
    /**
     * Status values that isRefused accepts in addition to 0; cleared at every start.
     */
    private int[] indices = new int[0];
    
    /**
     * Current mode.
     */
    private int mode = 0;
    
    /**
     * The non-null provider of the terminal.
     */
    private final Provider provider;
    
    /**
     * The non-null provider of the node port.
     */
    private final Clock clock;

    /**
     * The listeners told when the operation ends.
     */
    private final List listeners = new ArrayList();

    
    // constructors
    
    /**
     * Creates a tiny operation.
     * 
     * @param name 
     * A non-null non-empty name for this operation.
     * @param clock 
     * A non-null handle to the clock for this terminal node.
     * @param provider 
     * A non-null payload provider for this terminal node.
     */
    public TerminalOperation(String name, Clock clock, Provider provider) {
        super(name);
        if (clock == null || provider == null)
            throw new NullPointerException();
        
        this.clock = clock;
        this.provider = provider;    
    }
    
    /**
     * Starts the operation: level 1 reads the terminal, level 2 writes to it.
     */
    public void setLevel(int level) {
        // Only level 2 takes the write path; every other level, not just 1, reads.
        run(level == 2);
    }
    
    /**
     * Stops the operation.
     */
    public void reset() {
        // Ends without calling fail(), so listeners receive no event.
        this.notifyDriverEnd();
        this.release();
        this.cleanup();
    }
    
    public String getLabel() {
        return this.getName();
    }
    
    public void addListener(Notifier2 listener) {
        Assertions2.requireNonNull(listener);
        this.listeners.add(listener);
    }
    
    public void removeListener(Notifier2 listener) {
        this.listeners.remove(listener);
    }
    
    /**
     * Returns true if the initial state of the read is valid.
     * 
     * @return
     * Return true when the initial read was performed and successful.
     */
    public final boolean isValid() {
        return firstPass;
    }
    
//------------------------------------------------------------------------
//  EXECUTION METHODS
//----------------------------------------------------------------------
    
    /**
     * Starts the operation.
     * 
     * @param rMs
     * True to execute directly, false to read the state first.
     */
    private void run(boolean rMs) {
        
        // Update progress.
        this.done = false;
        
        // True selects the write path in execute(); false reads first through doRead().
        this.readMode = rMs;
        this.firstPass = true;
        // The stage is reset to 0 on every start, so setStage must be called from a callback to
        // take effect.
        this.mode = 0;
        
        this.message = null;
        // Each start reports only its own failures and corrections.
        this.clearMessages();
        
        // Release previous session.
        this.session = null;
        
        // Acquire the session associated with this operation. Get it from the session manager
        // by using the device handle.
        this.session = TerminalRegistry.instance().get(this.getPort());
        
        // Without a session the operation ends at once with code 2 and "Cannot connect to the
        // terminal."
        if (this.session == null) {
            this.reportCannotConnect();
            this.fail();
        }
        else 
        {
            this.notifyDriverStart();
            // Indices set before the start are discarded here.
            this.indices = new int[0];
            
            if (!this.readMode)
                this.doRead();
            else
                this.execute(true);
       }
    }
    
    /**
     * Registers this operation with the session.
     */
    private void notifyDriverStart()
    {
        if (this.session != null)     
            this.session.addListener(this);
    }
    
    /**
     * Unregisters this operation from the session.
     */
    private void notifyDriverEnd()
    {
        if (this.session != null) 
            this.session.removeListener(this);
    }

    /**
     * Subclasses can NOT override this method but use the prepare method for defining the read operation.
     */
    private void doRead() {
        
        if (this.session != null) {
            // Sink is really a stream of report items in this case.
            ColumnSink sink = new ColumnSink();
            // Access type 1 makes failure reports say "read from".
            this.setAccessType(1);
            
            // Gather each read operation associated with write.
            this.prepare(sink);
            
            // No sinks, check state and execute.
            if (sink.getValues().length <= 0)
                this.execute(true);
            else {
                // Any failures are reported in the callback method.
                try {
                    // Replies arrive through readStep. A send that throws ends the operation as
                    // "Communications disrupted".
                    this.message = this.session.sendMessage(this.readStep, null, sink, 2,1,0);
                }catch(Exception exception){
                    this.reportDisrupted();
                    this.fail();
                }
              
            }
        }
    }
    
    /**
     * Executes the operation after the state it needs has been read.
     * 
     * @param valid
     * This boolean is true when state was successfully read off the terminal.
     */
    private void execute(boolean valid) {
        // Records whether the first read succeeded; isValid() returns this value from now on.
        this.firstPass = valid;
        
        if (this.session != null) {
            // Sink is really a stream of report items in this case.
            ColumnSink sink = new ColumnSink();
            this.setAccessType(this.readMode ? 2 : 1);
            
            if (this.readMode) {
                // Collect the values to write.
                try {
                    // Only runtime exceptions from write() count as internal failures. After one,
                    // done is set and the return below exits.
                    this.write(sink);
                }catch(RuntimeException exception){
                    this.reportInternalFailure();
                    this.fail();
                }
                
                // May complete some task without invoking write.
                if (this.done == true)
                    return;
                // A write that adds nothing ends the operation, with code 0 if nothing was
                // recorded.
                if (sink.isEmpty()) {
                    this.fail();
                    return;
                }
                
                // Intercept result to complete the operation.
                try {
                    this.message = this.session.sendMessage(this.readWriteStep, null, sink, 8,1,0);
                }catch(Exception exception){
                    this.reportDisrupted();
                    this.fail();
                }
                
            } else {
                // Accept failures for all write operations.
                try {
                    // request() runs when the first read succeeded and retry() when it failed,
                    // unless stage 2 skips the retry. The defaults call fail(), so a subclass must
                    // override whichever applies.
                    if (this.isValid())
                        this.request(sink);
                    if (this.done)
                        return;
                    
                    if (!this.isValid() && this.mode != 2)
                        this.retry(sink);
                    if (this.done)
                        return;
                    // An empty sink ends the operation, with code 0 unless messages were recorded.
                    if (sink.isEmpty()) {
                        this.fail();
                        return;
                    }
                    
                    // The stage picks the send parameters; setStage keeps it within 0 to 2.
                    switch(this.mode) {
                        case 0:
                            this.message = this.session.sendMessage(this.writeStep, null, sink, 2,1,0);
                            break;
                        case 1:
                            this.message = this.session.sendMessage(this.writeStep, null, sink, 4,1,0);
                            break;
                        case 2:
                            this.message = this.session.sendMessage(this.writeStep, null, sink, 4,Integer.MAX_VALUE,0);
                            break;
                        default:
                            this.reportDisrupted();
                            this.fail();
                            break;
                    }
                    
                }catch(Exception exception){
                    // Any exception here, even one thrown by request() or retry(), is reported as
                    // disrupted communications rather than an internal failure.
                    this.reportDisrupted();
                    this.fail();
                }              
            } 
        }
    }
    
    /**
     * Cancels the currently submitted message, if any.
     */
    public void release() {
        this.releaseDriver();
    }
    
    /**
     * Clears associated session connection and operation.
     */
    private void releaseDriver() {
        // Cancels only a pending message. Errors are ignored and the message is cleared, so a
        // second call does nothing.
        if (this.session != null && this.message != null) {
            try {
                this.session.finishSession(this.message);
            }catch(Exception exception){
                // Ignore failures while cancelling.
            }
            
            this.message = null;
        }
    }

    
//------------------------------------------------------------------------
//  CALLBACK METHODS
//----------------------------------------------------------------------
    
    /**
     * Called before the initial read to collect the read requests. Does nothing by default.
     * 
     * @param sink
     * This is a non-null collection of read requests generated by the operation. 
     */
    public void prepare(ColumnSink sink) {
        // Do nothing.
    }
 
    /**
     * Called with the reply to the initial read. Does nothing by default.
     */
    public void onPrepared(Object[] values) {
        // Do nothing.
    }
 
    /**
     * Called to collect the read requests when the initial read succeeded.
     * 
     * @param sink
     * This is a non-null collection of read requests generated by the operation.
     */
    public void request(ColumnSink sink) {
        
        // The default implementation fails the operation.
        this.fail();
    }
 
    /**
     * Called to collect the read requests when the initial read failed.
     * 
     * @param sink 
     * This is a non-null collection of requests generated by the operation.
     */
    public void retry(ColumnSink sink) {
        
        // The default implementation fails the operation.
        this.fail();
    }
 
    /**
     * Called to collect the first write requests.
     * 
     * @param sink 
     * This is a non-null collection of write requests generated by the operation.
     */
    public void write(ColumnSink sink) {
        
        // The default implementation fails the operation.
        this.fail();
    }
 
    /**
     * Called after each successful write to collect the next write requests.
     * 
     * @param sink 
     * This is a non-null collection of write requests generated by the operation.
     */
    public void writeNext(ColumnSink sink) {
        
        // The default implementation ends the operation.
        this.fail();
    }
    
    /**
     * Called with each reply to the read requests. Does nothing by default.
     */
    public void onResult(Object[] values) {
        // Do nothing.
    }
    
    /**
     * Called when all replies to the read requests arrived. Ends the operation by default.
     */
    public void finish() {
        this.fail();
    }
    
    /**
     * Called when the operation is reset. Does nothing by default.
     */
    public void cleanup() {
        // Do nothing.
    }
    
    /**
     * Ends the operation. Releases the session and reports the collected failures or corrections.
     */
    public final void fail()
    {
        // Unregisters and cancels before notifying, so this operation is no longer a session
        // listener when the event is sent.
        this.notifyDriverEnd();
        this.releaseDriver();
         
        // Report failures first, then corrections, otherwise stop.
        Event event;
        // Failures outrank corrections. hasChanges is also true when there are failures, so the
        // order of these tests matters. Code 0 carries no messages.
        if (this.hasErrors())
            event = new Event(this, this.getName(), 2, this.buildMessages());
        else if (this.hasChanges())       
            event = new Event(this, this.getName(), 1, this.buildMessages());
        else
            event = new Event(this, this.getName(), 0, null);
            
        // done is set before notifying, so listeners see isDone as true. The copy lets listeners
        // add or remove themselves during dispatch.
        this.done = true;
        Object[] targets = this.listeners.toArray();
        for (int i = 0; i < targets.length; i++)
            ((Notifier2) targets[i]).fireEvent(event);
    }

    /**
     * Records that a value was changed and returns the new value.
     */
    public final String logChange(String name, String oldValue, String newValue) {
        // For example, logChange("name", "abc", "ab") records "- Changed 'name' from 'abc' to
        // 'ab'" and returns "ab".
        Assertions2.requireNonNull(name, oldValue, newValue);
        
        StringBuffer buffer = new StringBuffer();
        buffer.append("Changed '");
        buffer.append(name);
        buffer.append("' from '");
        buffer.append(oldValue);
        buffer.append("' to '");
        buffer.append(newValue);
        buffer.append("'");
        this.addCorrection(buffer);
        return newValue;
    }
    
    public final void addCorrection(String correction) {
        this.addCorrection(new StringBuffer(correction));
    }
    
    private void addCorrection(StringBuffer buffer) {
        assert buffer != null;
        
        // Every correction line is prefixed with "- ".
        buffer.insert(0, "- ");
        this.corrections.add(buffer.toString());
    }
    
    public final void addFailure(String failure) {
        assert failure != null;
        
        this.failures.add(failure);
    }
    
    public final void addFailures(String[] failures1) {
        assert failures1 != null;
        
        this.failures.addAll(Arrays.asList(failures1));
    }
    
    public final SecurityContext getInputType() {
        // The input and output contexts differ only in the flag passed with the terminal's name.
        return SecurityContext.fromContextName(this.getTerminal().getName(), true);
    }
    
    public final SecurityContext getOutputType() {
        return SecurityContext.fromContextName(this.getTerminal().getName(), false);
    }
    
    /**
     * Returns true if corrections or failures were recorded.
     */
    private boolean hasChanges() {
        return !this.corrections.isEmpty() || !this.failures.isEmpty();
    }
    
    /**
     * Returns true if failures were recorded.
     */
    private boolean hasErrors() {
        return !this.failures.isEmpty();
    }
    
    private void clearMessages() {
        this.failures.clear();
        this.corrections.clear();
    }
    
    /**
     * Builds the report of the failures or, if there are none, of the corrections.
     */
    private String[] buildMessages() {
        ArrayList lines = new ArrayList();
        String action;
        
        // The wording follows the access type last set by doRead or execute.
        switch (this.getAccessType()) {
            case 1:
                action = "read from";
                break;
            case 2:
                action = "write to";
                break;
            default:
                action = "play with";
                break;
        }
        
        if (this.hasErrors()) {
            lines.add("Failed to " + action + " the terminal at '" + this.getTerminal() + "'.");
            
            // Two failures on a write give six lines: the header, "...following problems:", a
            // blank, both failures, and a closing blank.
            if (this.failures.size() > 1)
                lines.add("The failure was caused by the following problems:");
            else
                lines.add("The failure was caused by the following problem:");
            
            lines.add("");
            lines.addAll(this.failures);
            lines.add("");
        }
        else {
            // Reached only when there are corrections and no failures.
            lines.add("Inconsistencies were detected in the data read from the terminal at '"
                    + this.getTerminal() + "'." + " The following actions were taken to correct the problems:");
            lines.add("");
            lines.addAll(this.corrections);
            lines.add("");
        }
        
        String[] result = new String[lines.size()];
        lines.toArray(result);
        return result;
    }
    
//------------------------------------------------------------------------
//  CALLBACK METHODS
//----------------------------------------------------------------------
    
    /**
     * Receives the result of a write. A non-zero code is reported as a communications
     * failure, otherwise the next writes are sent.
     */
    public void onResult(Result negativeReport) {
        // Any non-zero code ends the operation as disrupted communications.
        if (negativeReport.getCode() != 0) {
            this.reportDisrupted();
            this.fail();
            return;
        }
        ColumnSink sink = new ColumnSink();
        try {
            // Each successful reply asks writeNext() for more. The loop ends when it adds nothing,
            // fails or throws.
            this.writeNext(sink);
        }catch(RuntimeException exception){
            this.reportInternalFailure();
            this.fail();
        }
        if (this.done)
            return;
        if (sink.isEmpty()) {
            this.fail();
            return;
        }
        try {
            // Later writes use the same step and parameters as the first write.
            this.message = this.session.sendMessage(this.readWriteStep, null, sink, 8,1,0);
        }catch(Exception exception){
            this.reportDisrupted();
            this.fail();
        }
    }

    /**
     * Fails the operation when the connection to the terminal is lost.
     */
    public void handleEvent(ObjectResourceEvent event) {
        // Any resource event fails the operation.
        this.reportDisrupted();
        this.fail();
    }

//------------------------------------------------------------------------
//  UTILITY METHODS
//----------------------------------------------------------------------
    
    /**
     * Truncates the value to the given length and records the change.
     */
    public final String truncate(String string1, String string2, int int1) {
        assert string1 != null;
        assert string2 != null;
        assert int1 > 0;
        
        // A value within the limit comes back unchanged and nothing is recorded. truncate("label",
        // "abcdef", 4) returns "abcd" and logs the change.
        if (string2.length() <= int1)
            return string2;
        
        String string = string2.substring(0,int1);
        
        this.logChange(string1,string2,string);
        
        return string;
    }
    
    /**
     * Returns the terminal associated with this operation.
     * 
     * @return A non-null terminal object for this operation.
     */
    public final Circuit getTerminal() {      
        return this.provider.getSourceValue();
    }
 
    /**
     * Returns the node port associated for the original creation of this operation. 
     * 
     * @return The node port for this operation.
     */
    public final AddressValue getPort() {      
        return this.clock.getAddress();
    }
 
    /**
     * Must be called after the start, since run() clears the indices.
     */
    public final void setIndices(int[] indices) {
        Assertions2.requireNonNull(indices);
        this.indices = indices;
    }
    
    public final void setStage(int mode) {
        // Values other than 0, 1 or 2 fall back to stage 0.
        switch (mode) {
            case 0:
            case 1:
            case 2:
                this.mode = mode;
                break;
            default:
                this.mode = 0;
                break;
        }    
    }
    
    /**
     * Adds all messages from the read report into the operation
     * 
     * @param sink
     * This is a non-null report.
     */
    private void addMessages(ColumnSink sink) {
        DataRecord[] records = sink.getValues();
        for (int i = 0; i < records.length; i++) {
            if (this.isRefused(records[i])) {
                // The report names the record type through MibObjectTable and includes the payload
                // and the status flags.
                this.addFailure("The terminal refused '" + MibObjectTable.getInstance().getName(records[i].getType())
                        + "' (" + records[i].getPayload() + "), status " + records[i].getFlags() + ".");
            }
        }
    }
    
    /**
     * Returns true if the terminal refused the record with a status not set by setIndices.
     */
    private boolean isRefused(DataRecord record) {
        // With indices {5}, status 5 and status 0 are accepted and status 3 is refused.
        for (int i = 0; i < this.indices.length; i++) {
            if (record.getFlags() == this.indices[i])
                return false;
        }
        return record.getFlags() != 0;
    }
    
    /**
     * Corrupted Data.
     */
    private void reportCorruptedData() {
        this.addFailure("Corrupted data is coming from the terminal.");        
    }
    
    /**
     * Internal failure.
     */
    private void reportInternalFailure() {
        this.addFailure("Internal software failure.");        
    }
    
    /**
     * Failure on connect.
     */
    private void reportCannotConnect() {
        this.addFailure("Cannot connect to the terminal.");        
    }
    
    /**
     * Failure on change.
     */
    private void reportDisrupted() {
        this.addFailure("Communications disrupted.");        
    }
    
    // Static accessors to the state of an operation.
    
    public static Message messageOf(TerminalOperation operation) {
        return operation.message;
    }
    
    public static int[] indicesOf(TerminalOperation operation) {
        return operation.indices;
    }
    
    public static void addMessagesTo(TerminalOperation operation, ColumnSink sink) {
        operation.addMessages(sink);
    }
    
    /**
     * True if any record is refused; an empty sink gives false.
     */
    public static boolean refuses(TerminalOperation operation, ColumnSink sink) {
        DataRecord[] records = sink.getValues();
        for (int i = 0; i < records.length; i++) {
            if (operation.isRefused(records[i]))
                return true;
        }
        return false;
    }
    
    public static boolean isDone(TerminalOperation operation) {
        return operation.done;
    }
    
    public static void executeOperation(TerminalOperation operation, boolean valid) {
        // Runs the private execute step from outside the instance; valid becomes the value
        // returned by isValid().
        operation.execute(valid);
    }
    
    public static void reportCorruptedDataOf(TerminalOperation operation) {
        operation.reportCorruptedData();
    }
    
    public static void reportInternalFailureOf(TerminalOperation operation) {
        operation.reportInternalFailure();
    }
    
    public static int modeOf(TerminalOperation operation) {
        return operation.mode;
    }

}
