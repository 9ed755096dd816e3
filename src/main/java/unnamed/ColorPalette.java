package unnamed;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import javax.swing.plaf.metal.MetalLookAndFeel;

public final class ColorPalette {

    private static final Map<String, Color> COLORS = new HashMap<String, Color>();

    static {
        COLORS.put("Black", Color.BLACK);
        COLORS.put("White", Color.WHITE);
        COLORS.put("Highlight", new Color(255, 255, 204));
        COLORS.put("GrayHighlight", new Color(230, 230, 230));
        COLORS.put("LiveDataValues", new Color(0, 0, 160));
        COLORS.put("Warning", new Color(204, 0, 0));
        COLORS.put("PrimaryOne", MetalLookAndFeel.getPrimaryControlDarkShadow());
        COLORS.put("PrimaryTwo", MetalLookAndFeel.getPrimaryControlShadow());
        COLORS.put("PrimaryThree", MetalLookAndFeel.getPrimaryControl());
        COLORS.put("SecondaryTwo", MetalLookAndFeel.getControlShadow());
    }

    private ColorPalette() {
    }

    public static Color getColor(String name) {
        Color color = COLORS.get(name);
        return color != null ? color : Color.BLACK;
    }
}
