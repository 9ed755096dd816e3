package unnamed;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class LabelWidget extends JLabel {
    public LabelWidget() {
        this(false);
    }

    public LabelWidget(boolean bordered) {
        if (bordered) {
            setBorder(BorderFactory.createEtchedBorder());
        }
    }
}
