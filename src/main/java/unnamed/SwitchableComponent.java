package unnamed;

/**
 * Purpose: This class is used to manage the editing state of a field.
 * It is a component and a sink so it can sit in the row
 * and control the editing state.
 * The key is used to match this field with a field in
 * the ALL view.
 */
public class SwitchableComponent extends ModelNode implements Switchable, PortControlModel, RecordSink, ValueSink {
  
	// State variables
	/** Flag to control or reflect the editing state of the field */
	private boolean enabled = false;
	/** Flag to store pending edit state */
	private boolean pending = false;
	/** Flag to control or reflect the visibility state of the field */
	private boolean flag;
	/** Key to match this field with a field in the ALL view. */
	private String key = "This is not a key";

	// Ownership
	/** The entity owning the toggle state controlled by this field. */
	private final Bindable owner;

	/**
	 * Constructor initializes object and registers object with the owner.
	 * @param name Name of the Component.
	 * @param owner The entity owning the toggle state controlled by this field. It is notified when state changes.
	 */
	public SwitchableComponent(String name, Bindable owner) {
		super(name);
		// Editing is switched off before the owner sees this component.
		setEditable(false); // Make sure nothing is editable. This may be overkill.
		this.owner = owner; // Store holder
		// The owner receives this from the constructor. Field initialisers have run by then, so
		// state starts as disabled, not pending, and hidden.
		this.owner.writeTo(this); // Register ourselves with the owner.
	}

	/**
	 * Set the pending enabled state of the field.
	 * @param enable Pending state of the field.
	 */
	public void setNoteEditable(boolean enable) {
		// The new state takes effect only once writeValues copies pending into enabled. Until then
		// the field is hidden.
		pending = enable;
		flag = false;
		owner.flush();
	}

	/**
	 * Set the key to match with a field in the ALL view.
	 * @param key Key to match with a field in the ALL view.
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Set the enabled state of the field.
	 * @param enable Enabled state of the field.
	 */
	public void setEnabled(boolean enable) {
		enabled = enable;
	}

	// Switchable interface

	/**
	 * Get the editing state of the field.
	 * @return enabled The editing state of the field.
	 */
	public boolean isNoteEditable() {
		return enabled;
	}

	/**
	 * Get the key to match with a field in the ALL view.
	 * @return The Key to match with a field in the ALL view.
	 */
	public String getTitle() {
		// This returns the placeholder key until setKey is called.
		return key;
	}

	// PortControlModel interface.

	/**
	 * Get the visibility state of the field.
	 * @return flag The visibility state of the field.
	 */
	public boolean isEnabled() {
		// This reports the visibility flag, not the enabled field, which isNoteEditable reports.
		return flag;
	}

	// Record Sink Interface

	/**
	 * Add a value holding the pending state to the given sink.
	 *
	 * @param argType The sink receiving the value.
	 */
	public void writeHeader(ColumnSink argType) {
		// Create value with 580 as its second argument.
		IntegerValue listener =
			new IntegerValue( SecurityContext.fromContextName("idu", true), 580, 0);
		// Initialise it from the pending state and add it to the sink.
		listener.init( TimeCodec.booleanToInt( pending ) );
		// The value is initialised from pending through booleanToInt. The constructor arguments
		// are left as they stand.
		argType.add(listener);
	}

	/**
	 * Update the state of the field using the pending value once the data has been written to the field.
	 * It also updates the visibility of the field.
	 * @param aLongs The written values.
	 */
	public void writeValues(Object[] aLongs) {
		// Set state to pending state.
		flag = false;
		// After a write, pending becomes the editing state. The field stays hidden until
		// writeFooter.
		enabled = pending;
		fireUpdate();
	}

	/**
	 * Reset the pending value to the current state and show the field.
	 * @param argType The sink.
	 */
	public void writeFooter(ColumnSink argType) {
		// Here the field is shown again, and any pending change that was not written is dropped by
		// resetting pending to enabled.
		flag = true;
		pending = enabled;
		fireUpdate();
	}
}
