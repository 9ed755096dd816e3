package unnamed;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/** Part number, serial number and time in service of each component of the selected plug-in. */
public class PartsPanel extends ConfigPanel {

    private static final ModelKey detailsKey =
            new ModelKey(ModelName.manufactureDetailsSensor, ProtectionRole.MATCH_ANY);

    private GroupPanelBase details = null;
    private final JEditorPane detailsPane = new JEditorPane();

    public PartsPanel() {
        detailsPane.setContentType("text/html");
        detailsPane.setEditable(false);
        detailsPane.setName("PartsDetailsPane");
        setLayout(new BorderLayout());
        add(new JScrollPane(detailsPane), BorderLayout.CENTER);
    }

    public ModelKey[] getKeys() {
        return new ModelKey[] { detailsKey };
    }

    public void bind(BindingContext context) {
        details = (GroupPanelBase) context.get(detailsKey);
        Assertions2.requireNonNull(details);
        bindContext(context);
    }

    public void start() {
        super.start();
        details.refresh3();
    }

    public void onChange(EventSource2 source, EventAttributes attributes) {
        if (source != details)
            return;
        HtmlBuilder html = new HtmlBuilder();
        html.startDocument();
        ModuleDetails[] modules = details.getDetails();
        for (int i = 0; i < modules.length; i++) {
            modules[i].renderHtml(html);
            html.addCells(new String[] { "<br clear=\"all\">" });
        }
        html.endDocument();
        detailsPane.setText(html.toHtml());
    }
}
