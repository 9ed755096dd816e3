/*
 * Declares an AlarmListener that supplies choice strings, given another OptionSource.
 */
package unnamed;

public interface OptionSource extends AlarmListener {
	public String[] getChoices(OptionSource source);
	
}
