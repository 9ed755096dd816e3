package unnamed;

import javax.swing.plaf.basic.BasicTableUI;

/**
 * A table look that never takes the keyboard focus, so no focus cell is drawn.
 */
public class NoFocusTableUI extends BasicTableUI {
    protected void installDefaults() {
        super.installDefaults();
        table.setFocusable(false);
    }
}
