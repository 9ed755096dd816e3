package unnamed;

import java.util.Date;

/**
 * Told when the user chooses a date in a date chooser.
 */
public interface DateChooserListener
{
	void onDateChosen(Date date);
}
