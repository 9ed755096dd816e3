/*
 * Panel showing helpdesk contact details on three fixed tabs, each a read-only HTML text pane,
 * while following a customer information model. bind looks that model up by the single static key,
 * keeps it and passes the context on to the base class. After that, onChange reacts only to events
 * from that model by copying its contact text into a separate text pane.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;
import javax.swing.text.html.HTMLEditorKit;

public class HelpdeskPanel extends ConfigPanel {
    private final JTextPane textPane = new JTextPane();
    /**
     * This is the only key getKeys returns, and bind casts whatever the context holds under it to
     * SettingsListener.
     */
    private static final ModelKey key = new ModelKey(ModelName.customerInfoModel, ProtectionRole.TERMINAL);
    private static final ModelKey[] keys = {key};
    private SettingsListener info = null;


    public HelpdeskPanel() {
        buildTabs();
    }


    public ModelKey[] getKeys() {
        return keys;
    }


    public void bind(BindingContext subscription) {
        // setInfo throws NullPointerException on a missing model before bindContext runs.
        setInfo((SettingsListener) subscription.get(key));
        bindContext(subscription);
    }


    public void onChange(EventSource2 source, EventAttributes event) {
        // Events from any other source are ignored.
        if (source == info) {
            updateText();
        }
    }


    private void buildTabs() {
        JTabbedPane pane = new JTabbedPane();
        pane.setBorder(new EmptyBorder(0, 6, 6, 6));
        this.setLayout(new BorderLayout());
        this.add(pane, BorderLayout.CENTER);

        pane.addTab("Americas", createTabContent(
                "<html><b>Americas Technical Helpdesk</b><br>"
                        + "<br>Example Radio Systems<br>100 Sample Road<br>Sample City, CA 00000-0000<br>USA"
                        + "<br><br>Phone:<br>+1 800 555 0100 (from within the US)"
                        + "<br>+1 555 555 0101 (English)"
                        + "<br>+1 555 555 0102 (Spanish)"
                        + "<br><br>support-americas@helpdesk.example"));

        pane.addTab("Asia Pacific", createTabContent(
                "<html><b>Asia Pacific Technical Helpdesk</b><br>"
                        + "<br>Example Radio Systems"
                        + "<br>Building 1, Unit A<br>Sample Business Park"
                        + "<br>Sample Trade Area"
                        + "<br>Sample Town"
                        + "<br>Sample Province, Philippines"
                        + "<br><br>Phone: +63 00 555 0100" + "<br><br>support-apac@helpdesk.example"));

        pane.addTab("Middle East, Africa, CIS", createTabContent(
                "<html><b>Europe, Middle East, Africa</b><br>"
                        + "<br>Example Radio Systems<br>1 Sample Lane<br>"
                        + "Sample Science Park<br>Sample Town, Scotland<br>"
                        + "AB1 2CD<br>United Kingdom"
                        + "<br><br>Phone: +44 1632 960 000<br><br>"
                        + "support-emea@helpdesk.example"));
    }


    public JComponent createTabContent(String text) {
        // Each tab gets its own pane with an HTML editor kit, so the markup strings passed in
        // render as formatted text rather than raw tags. The pane is neither editable nor opaque,
        // so the panel background shows through.
        JPanel panel = new JPanel(false);
        JTextPane pane = new JTextPane();
        pane.setEditorKit(new HTMLEditorKit());
        pane.setEditable(false);
        pane.setOpaque(false);
        pane.setText(text);
        panel.setLayout(new BorderLayout());
        panel.setBorder(new EmptyBorder(0, 6, 6, 6));
        panel.add(pane);
        return panel;
    }


    private void setInfo(SettingsListener info) {
        if (info == null) {
            throw new NullPointerException();
        }
        this.info = info;
    }


    private void updateText() {
        // The text is replaced only when hasListeners2 is true. select(0, 0) then puts the caret
        // back at the start of the new text.
        if (info.hasListeners2()) {
            textPane.setText(info.getContact());
            textPane.select(0, 0);
        }
    }
}
