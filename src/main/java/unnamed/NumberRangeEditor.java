/*
 * Table cell editor for numbers bounded by a RangedDecimal. It shows the cell value as text in a
 * RangeField. On commit it parses that text as a BigDecimal, returns the previous cell value when
 * the text is unparsable or out of range, and otherwise converts the number back to the cell's
 * original Integer or Long type.
 */
package unnamed;

import java.math.BigDecimal;

import javax.swing.DefaultCellEditor;

public class NumberRangeEditor extends DefaultCellEditor { 
private RangeField editor = null;
private RangedDecimal settings = null;
private Class valueClass=null;
private Object value=null;

	public NumberRangeEditor(RangedDecimal settings) {
		super(new RangeField());
		this.settings = settings;
		
		// Each bound appears only when it is set, e.g. "Minimum: 0  Maximum: 100"; with neither
		// bound the tooltip stays empty.
		String tooltip = "";
		if (this.settings.getMinimum() != null) {
			tooltip += "Minimum: " + this.settings.getMinimum() + "  ";  
		}
		if (this.settings.getMaximum() != null) {
			tooltip += "Maximum: " + this.settings.getMaximum(); 
		}				

		// set click count to activate editor to 1
		setClickCountToStart(1);
		
		editor = new RangeField();
		// set tooltip
		editor.setToolTipText(tooltip);
		editor.setMinimum(this.settings.getMinimum());
		editor.setMaximum(this.settings.getMaximum());
		editor.setScale(this.settings.getDecimalPlaces());

        // Replacing the inherited editorComponent and delegate makes DefaultCellEditor show this
        // field and use the parsing logic below.
        editorComponent = editor;
        delegate = new EditorDelegate() {
            public void setValue(Object value) {
				// The class is remembered so getCellEditorValue can return the same type; a null
				// cell value would throw here.
				valueClass = value.getClass();
				NumberRangeEditor.this.value=value;
				editor.setText(value.toString());
            }

            public Object getCellEditorValue() {
            	BigDecimal decimal;
            	try {
            		// If an empty text field is entered, try to parse it will
            		// cause a NumberFormatException ...
					decimal= new BigDecimal(editor.getText());
                } catch (NumberFormatException e) {
					// Unparsable text keeps the old value instead of failing the edit.
					return NumberRangeEditor.this.value;
                }
				catch (StringIndexOutOfBoundsException e) {
					return NumberRangeEditor.this.value;
				}
				// If the entered value is smaller then minimum or higher than maximum,
				// value remains at old value.
				if ((NumberRangeEditor.this.settings.getMinimum() != null && decimal.compareTo(NumberRangeEditor.this.settings.getMinimum())<0) || 
					(NumberRangeEditor.this.settings.getMaximum() != null && decimal.compareTo(NumberRangeEditor.this.settings.getMaximum())>0)){
					return NumberRangeEditor.this.value;
           		}
                	
       			// With min 0 and max 100, "150" returns the old value, while "42.7" in an Integer
       			// cell returns 42 because intValue truncates.
       			if (valueClass.equals(Integer.class)){
       				return new Integer(decimal.intValue());
       			}
       			else if (valueClass.equals(Long.class)){
			         return new Long(decimal.longValue());
                }
				else	{
			         return decimal;
				}
            }
        };

        // Pressing Enter in the field fires the delegate, which stops editing and commits.
        editor.addActionListener(delegate);
	}
	
	
}
