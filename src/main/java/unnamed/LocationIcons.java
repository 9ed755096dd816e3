package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Small pictures of a terminal's shelf with the given locations filled in: one cell for the
 * controller, then one per plug-in slot (an ODU fills the upper half of its slot's cell),
 * then one per fan.
 */
public final class LocationIcons {

    private static final int CELL = 4;

    private static final int HEIGHT = 12;

    private static final Map icons = new HashMap();

    private LocationIcons() {
    }

    public static synchronized Icon iconFor(PhysicalLocation[] locations) {
        Object key = Arrays.asList(locations);
        Icon icon = (Icon) icons.get(key);
        if (icon == null) {
            icon = draw(locations);
            icons.put(key, icon);
        }
        return icon;
    }

    private static Icon draw(PhysicalLocation[] locations) {
        ConfigSpec area = locations[0].getArea();
        int slots = area == ConfigSpec.EXTENDED ? 10 : area == ConfigSpec.IDU ? 3 : 4;
        int cells = 1 + slots + (area == ConfigSpec.EXTENDED ? 2 : area == ConfigSpec.IDU ? 0 : 1);
        BufferedImage image = new BufferedImage(cells * CELL + 1, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.GRAY);
        for (int cell = 0; cell < cells; cell++) {
            g.drawRect(cell * CELL, 0, CELL, HEIGHT - 1);
        }
        g.setColor(Color.BLUE);
        for (int i = 0; i < locations.length; i++) {
            Category type = locations[i].getType();
            int cell = type == Category.CONTROLLER ? 0 : locations[i].getIndex() + (type == Category.FAN ? slots : 0);
            int height = type == Category.ODU ? HEIGHT / 2 : HEIGHT - 2;
            g.fillRect(cell * CELL + 1, 1, CELL - 1, height);
        }
        g.dispose();
        return new ImageIcon(image);
    }
}
