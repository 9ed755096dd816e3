package unnamed;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The  <code>SpacerPanel</code> class represents a JPanel with a preferred 
 * size of zero horizontal and vertical units. The panel is used to make empty
 * space in layouts.
 * <p>
 * The panel is transparent (non-opaque).
 * 
 * @see javax.swing.JPanel
 */
public class SpacerPanel extends JPanel {

    public SpacerPanel() {
        setOpaque(false);
        setPreferredSize(new Dimension(0, 0));
    }
}
