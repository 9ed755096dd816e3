package unnamed;

import javax.swing.JPanel;

/**
 * Panel that holds one strip of a page (a table or a set of cards).
 */
public class StripPanel extends JPanel {
}
