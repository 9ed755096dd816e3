package unnamed;

import java.math.BigDecimal;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field that only takes the characters of a decimal number within a range and with a number of decimal places.
 */
public class RangeField extends JTextField {
    private BigDecimal minimum;
    private BigDecimal maximum;
    private int scale = -1;

    public RangeField() {
        setDocument(new PlainDocument() {
            public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
                String current = getText(0, getLength());
                String next = current.substring(0, offset) + text + current.substring(offset);
                if (isPartialNumber(next)) {
                    super.insertString(offset, text, attributes);
                }
            }
        });
    }

    public void setMinimum(BigDecimal minimum) {
        this.minimum = minimum;
    }

    public void setMaximum(BigDecimal maximum) {
        this.maximum = maximum;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    private boolean isPartialNumber(String text) {
        boolean negativeAllowed = minimum == null || minimum.signum() < 0;
        String digits = negativeAllowed && text.startsWith("-") ? text.substring(1) : text;
        int point = digits.indexOf('.');
        if (point >= 0 && (scale == 0 || digits.indexOf('.', point + 1) >= 0)) {
            return false;
        }
        if (point >= 0 && scale > 0 && digits.length() - point - 1 > scale) {
            return false;
        }
        for (int i = 0; i < digits.length(); i++) {
            char c = digits.charAt(i);
            if (c != '.' && !Character.isDigit(c)) {
                return false;
            }
        }
        if (digits.length() == 0 || digits.equals(".")) {
            return true;
        }
        BigDecimal value = new BigDecimal(text.endsWith(".") ? text.substring(0, text.length() - 1) : text);
        return maximum == null || value.compareTo(maximum) <= 0 || value.signum() < 0;
    }
}
