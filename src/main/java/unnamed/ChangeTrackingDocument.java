package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class ChangeTrackingDocument extends PlainDocument {
    private final ChangeTrackingTextArea area;

    ChangeTrackingDocument(ChangeTrackingTextArea area) {
        this.area = area;
    }

    public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        if (text == null) {
            return;
        }
        if (area.maxLength >= 0) {
            int room = area.maxLength - getLength();
            if (room <= 0) {
                return;
            }
            if (text.length() > room) {
                text = text.substring(0, room);
            }
        }
        super.insertString(offset, text, attributes);
        area.dirty = true;
    }

    public void remove(int offset, int length) throws BadLocationException {
        super.remove(offset, length);
        area.dirty = true;
    }
}
