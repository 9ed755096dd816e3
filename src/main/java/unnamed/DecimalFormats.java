/*
 * Creates a fresh three-decimal formatter on each call.
 */
package unnamed;

import java.text.DecimalFormat;

public class DecimalFormats
{
    public static DecimalFormat createThreeDecimalFormat()
    {
        DecimalFormat result = new DecimalFormat();
        result.applyPattern("#0.###");
        result.setMaximumFractionDigits(3);
        // Three minimum digits override the optional '#' digits, so 2.5 prints as "2.500".
        result.setMinimumFractionDigits(3);
        return result;
    }
}
