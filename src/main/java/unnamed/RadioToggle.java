package unnamed;

import javax.swing.JToggleButton;

public class RadioToggle extends JToggleButton {
    public RadioToggle() {
        setFocusable(false);
    }
}
