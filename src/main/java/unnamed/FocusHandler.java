package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusHandler extends FocusAdapter {
    private final ChangeTrackingTextArea area;

    FocusHandler(ChangeTrackingTextArea area) {
        this.area = area;
    }

    public void focusGained(FocusEvent event) {
        ChangeTrackingTextArea.clearDirty(area);
    }

    public void focusLost(FocusEvent event) {
        ChangeTrackingTextArea.commit(area);
    }
}
