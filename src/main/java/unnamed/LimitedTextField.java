package unnamed;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class LimitedTextField extends JTextField {
    private int maxLength = Integer.MAX_VALUE;
    private boolean silent = false;

    public LimitedTextField() {
        setDocument(new PlainDocument() {
            public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
                if (text != null && getLength() + text.length() > maxLength) {
                    text = text.substring(0, Math.max(0, maxLength - getLength()));
                }
                super.insertString(offset, text, attributes);
            }
        });
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { fireChanged(); }
            public void removeUpdate(DocumentEvent e) { fireChanged(); }
            public void changedUpdate(DocumentEvent e) { fireChanged(); }
        });
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public synchronized void addChangeListener(ActionSource listener) {
        listenerList.add(ActionSource.class, listener);
    }

    public void setPopupText(String text) {
        silent = true;
        try {
            setText(text);
        } finally {
            silent = false;
        }
    }

    private void fireChanged() {
        if (silent) {
            return;
        }
        SourceEvent event = new SourceEvent(this);
        ActionSource[] listeners = (ActionSource[]) listenerList.getListeners(ActionSource.class);
        for (int i = listeners.length - 1; i >= 0; i--) {
            listeners[i].onSourceEvent(event);
        }
    }
}
