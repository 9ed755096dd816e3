package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

/**
 * The Customer Support window: the help-desk contacts by region.
 */
public class SupportLink extends EscapeDialog {
    public SupportLink(Frame owner, HelpdeskPanel panel, String title) {
        super(owner, title, false);
        getContentPane().add(panel, BorderLayout.CENTER);
        setSize(new Dimension(480, 360));
    }
}
