/*
 * Panel that shows an icon label in its top-left cell, with a spacer filling the rest of the
 * space. The label is hidden until start and hidden again on stop. The panel binds no model keys
 * and ignores change events; updateLabel can swap the text and icon at any time.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class IconLabelPanel extends ConfigPanel {
    private final JLabel iconLabel = new JLabel();
    private final SpacerPanel panel = new SpacerPanel();

    public IconLabelPanel(String text, String iconResource) {
        iconLabel.setText(text);
        iconLabel.setIcon(IconLoader.loadIcon(this, iconResource));
        iconLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        iconLabel.setVisible(false);
        setLayout(new GridBagLayout());
        // Anchor 18 is NORTHWEST and fill 0 is NONE, so the label keeps its natural size in the
        // corner.
        add(iconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0,0, 0), 0, 0));
        // The spacer sits diagonally below the label at (1,1), with weights 1.0 and fill BOTH, so
        // it takes all extra space and holds the label at the top left.
        add(panel, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0,0, 0), 0, 0));
    }

    @Override
    public ModelKey[] getKeys() {
        return new ModelKey[0];
    }

    @Override
    public void bind(BindingContext context) {
    }

    @Override
    public void onChange(EventSource2 source, EventAttributes attributes) {
    }

    @Override
    public void start() {
        super.start();
        iconLabel.setVisible(true);
    }

    @Override
    public void stop() {
        iconLabel.setVisible(false);
        super.stop();
    }

    public void updateLabel(String text, String iconResource) {
        iconLabel.setText(text);
        iconLabel.setIcon(IconLoader.loadIcon(this, iconResource));
    }
}
