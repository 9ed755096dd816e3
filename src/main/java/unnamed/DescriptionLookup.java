package unnamed;

/**
 * Names the menu a page key belongs to, for the page's title.
 */
public final class DescriptionLookup {
    private static final DescriptionLookup instance = new DescriptionLookup();

    private static final String[][] MENUS = {
        {"File", "File"},
        {"Edit", "Edit"},
        {"Inst", "Installation"},
        {"AsBuilt", "Installation"},
        {"Conf", "Configuration"},
        {"Diag", "Diagnostics"},
        {"Help", "Help"},
    };

    private DescriptionLookup() {
    }

    public static DescriptionLookup getInstance() {
        return instance;
    }

    public String lookup(String key) {
        for (int i = 0; i < MENUS.length; i++) {
            if (key.startsWith(MENUS[i][0])) {
                return MENUS[i][1];
            }
        }
        return null;
    }
}
