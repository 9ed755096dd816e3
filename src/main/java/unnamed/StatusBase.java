package unnamed;

import javax.swing.ImageIcon;

/** A fixed, displayable state: label, icon file and tooltip. */
public abstract class StatusBase implements Displayable {
    private final String label;
    private final String iconFile;
    private final String tooltip;
    private ImageIcon icon;

    protected StatusBase(String label, String iconFile, String tooltip) {
        Assertions2.requireNonNull((Object) label);
        this.label = label;
        this.iconFile = iconFile;
        this.tooltip = tooltip;
    }

    public String getLabel() {
        return label;
    }

    public String getTooltip() {
        return tooltip;
    }

    public synchronized ImageIcon getIcon() {
        if (icon == null && iconFile != null) {
            icon = IconLoader.loadIcon(this, iconFile);
        }
        return icon;
    }

    public String getKey() {
        return getClass().getName() + "." + label;
    }

    public int compareTo(Object o) {
        return label.compareTo(((Displayable) o).getLabel());
    }

    public String toString() {
        return label;
    }
}
