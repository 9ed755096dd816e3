package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field with a maximum length. Change listeners hear of the user's edits
 * when they are committed (Enter or leaving the field), or at every change when
 * live; selection listeners hear of each commit.
 */
public class LimitedTextField extends JTextField implements EditingComponent {
    private int maxLength = Integer.MAX_VALUE;
    private boolean live = false;
    private boolean zeroPadded = false;
    private boolean digitsOnly = false;
    private boolean selectOnFocus = false;
    private boolean unitLabelVisible = false;
    private boolean silent = false;
    private boolean edited = false;

    public LimitedTextField() {
        setDocument(new PlainDocument() {
            public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
                if (text != null && digitsOnly && !text.matches("[0-9]*")) {
                    return;
                }
                if (text != null && getLength() + text.length() > maxLength) {
                    text = text.substring(0, Math.max(0, maxLength - getLength()));
                }
                super.insertString(offset, text, attributes);
            }
        });
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { edited(); }
            public void removeUpdate(DocumentEvent e) { edited(); }
            public void changedUpdate(DocumentEvent e) { edited(); }
        });
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                commit();
            }
        });
        addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                if (selectOnFocus) {
                    selectAll();
                }
            }

            public void focusLost(FocusEvent e) {
                if (!e.isTemporary()) {
                    commit();
                }
            }
        });
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setDigitsOnly(boolean digitsOnly) {
        this.digitsOnly = digitsOnly;
    }

    public void setSelectOnFocus(boolean selectOnFocus) {
        this.selectOnFocus = selectOnFocus;
    }

    public void setZeroPadded(boolean zeroPadded) {
        this.zeroPadded = zeroPadded;
    }

    public void setUnitLabelVisible(boolean visible) {
        this.unitLabelVisible = visible;
        repaint();
    }

    public synchronized void addChangeListener(ActionSource listener) {
        listenerList.add(ActionSource.class, listener);
    }

    public synchronized void addSelectionListener(ActionSource listener) {
        listenerList.add(SelectionSource.class, new SelectionSource(listener));
    }

    public synchronized void removeSelectionListener(ActionSource listener) {
        SelectionSource[] sources = (SelectionSource[]) listenerList.getListeners(SelectionSource.class);
        for (int i = 0; i < sources.length; i++) {
            if (sources[i].listener == listener) {
                listenerList.remove(SelectionSource.class, sources[i]);
            }
        }
    }

    public void setPopupText(String text) {
        silent = true;
        try {
            setText(text);
        } finally {
            silent = false;
        }
    }

    /** Commits what is typed, as leaving the field does. */
    public void stopEditing() {
        commit();
    }

    /** Text the program sets is not the user's edit. */
    public void setText(String text) {
        super.setText(text);
        edited = false;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        String unit = unitLabelVisible ? unitText() : null;
        if (unit != null) {
            Insets insets = getInsets();
            int width = g.getFontMetrics().stringWidth(unit);
            g.setColor(Color.GRAY);
            g.drawString(unit, getWidth() - insets.right - width, insets.top + g.getFontMetrics().getAscent());
        }
    }

    private String unitText() {
        Object label = getClientProperty("labeledBy");
        String text = label instanceof JLabel ? ((JLabel) label).getText() : null;
        int open = text == null ? -1 : text.lastIndexOf('(');
        int close = text == null ? -1 : text.lastIndexOf(')');
        return open >= 0 && close > open ? text.substring(open + 1, close) : null;
    }

    private void edited() {
        if (silent) {
            return;
        }
        if (live) {
            fire(ActionSource.class);
        } else if (isFocusOwner()) {
            edited = true;
        }
    }

    private void commit() {
        if (silent) {
            return;
        }
        if (zeroPadded && getText().trim().length() == 0) {
            super.setText("0");
        }
        if (edited) {
            edited = false;
            fire(ActionSource.class);
        }
        fire(SelectionSource.class);
    }

    private void fire(Class kind) {
        SourceEvent event = new SourceEvent(this);
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == kind && kind == ActionSource.class) {
                ((ActionSource) listeners[i + 1]).onSourceEvent(event);
            } else if (listeners[i] == kind) {
                ((SelectionSource) listeners[i + 1]).listener.onSourceEvent(event);
            }
        }
    }

    private static final class SelectionSource implements java.util.EventListener {
        private final ActionSource listener;

        private SelectionSource(ActionSource listener) {
            this.listener = listener;
        }
    }
}
