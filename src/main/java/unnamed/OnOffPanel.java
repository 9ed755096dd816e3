/*
 * Keeps a toggle button and an OnOffModel in step both ways: a status event from the model copies
 * the model's state onto the button, and a button press writes the button's state back to the
 * model. The button starts from the model's current value, and its tooltip is built once, at
 * construction, from DiagnosticHtml for this panel.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public class OnOffPanel extends JPanel {
    private OnOffPanel2 toggleButton = new OnOffPanel2();
    private OnOffModel model;


    public OnOffPanel(OnOffModel model_) {
        model = model_;
        // The listener is registered with the model before the button is set up.
        model.accept(new LinkEventListener() {
            public void onStatusEvent(StatusEvent event) {
                handleModelChanged(OnOffPanel.this);
            }
        });

        toggleButton.setName("onOffButton");
        // Copies the model's state onto the button so its first display matches the model.
        toggleButton.setOn(model.isOn());
        toggleButton.addOnOffListener(new ActionSource() {
            public void onSourceEvent(SourceEvent source) {
                handleButtonPressed(OnOffPanel.this);
            }
        });

        initLayout();


        String s = DiagnosticHtml.diagnosticHtml(this);
        toggleButton.setToolTipText(s);
    }

    /**
     * Sets the label.
     * @param label The label to set
     */
    public void setLabel(String label) {
        toggleButton.setText(label);
    }


    private void refreshFromModel() {
        toggleButton.setOn(model.isOn());
    }

    private void sendToModel() {
        model.setOn(toggleButton.isOn());
    }

    private static void handleModelChanged(OnOffPanel bv) {
        bv.refreshFromModel();
    }

    private static void handleButtonPressed(OnOffPanel bv) {
        bv.sendToModel();
    }

    private void initLayout() {
        setLayout(new GridBagLayout());

        // A horizontal weight of 1.0 with BOTH fill stretches the button across the panel's width.
        add(toggleButton, new GridBagConstraints(0,0,1,1,1.0,0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(0,0,0,0), 0,0));
    }

}
