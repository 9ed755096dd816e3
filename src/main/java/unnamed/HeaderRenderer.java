package unnamed;

import java.awt.Color;
import java.awt.Font;

/** Draws the period titles above the detail table. */
public class HeaderRenderer extends DetailRenderer {

    public HeaderRenderer(Font font, Color color, int alignment) {
        super(font, color);
        setHorizontalAlignment(alignment);
        setOpaque(false);
    }
}
