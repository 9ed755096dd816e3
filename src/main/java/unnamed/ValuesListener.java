package unnamed;

/**
 * Told of current values that changed in the model.
 */
public interface ValuesListener {

	/**
	 * Handle current values changed in the model.
	 * 
	 * @param values
	 *            Changed values.
	 */
	void onValuesChanged(SlotRange[] values);
}
