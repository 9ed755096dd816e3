package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class IconLabelPanel extends ConfigPanel implements Filter {
    private final JLabel iconLabel = new JLabel();
    private final SpacerPanel panel = new SpacerPanel();

    public IconLabelPanel(String text, String iconResource) {
        iconLabel.setText(text);
        iconLabel.setIcon(IconLoader.loadIcon(this, iconResource));
        iconLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        iconLabel.setVisible(false);
        setLayout(new GridBagLayout());
        add(iconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0,0, 0), 0, 0));
        add(panel, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0,0, 0), 0, 0));
    }

    @Override
    public ModelKey[] getChildren() {
        return new ModelKey[0];
    }

    @Override
    public void handleEvent(BindingContext context) {
    }

    @Override
    public void handleSignal(EventSource2 source, EventAttributes attributes) {
    }

    @Override
    public void activate() {
        super.activate();
        iconLabel.setVisible(true);
    }

    @Override
    public void deactivate() {
        iconLabel.setVisible(false);
        super.deactivate();
    }

    public void updateLabel(String text, String iconResource) {
        iconLabel.setText(text);
        iconLabel.setIcon(IconLoader.loadIcon(this, iconResource));
    }
}
