/*
 * Builds a list of menus whose items are wired to actions fetched by name from an ActionLookup.
 * Each item goes into the most recently added menu, so addMenu must come before any addMenuItem or
 * addSeparator2 call; the build methods follow that order for File, Edit and Help. getItems
 * returns the menus in the order they were added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

public abstract class MenuBuilder implements ItemProvider {

    private final ActionLookup menuModel;
    private final List menus = new ArrayList();

    /**
     * Computed once at class load from the JVM's assertion setting; classLiteral has no
     * initializer, so the class cached here is kept.
     */
    public static final boolean assertionsDisabled = !(MenuBuilder.classLiteral == null ? (MenuBuilder.classLiteral = classForName("unnamed.MenuBuilder")) : MenuBuilder.classLiteral).desiredAssertionStatus();
    public static Class classLiteral;

    public MenuBuilder(ActionLookup menuModel) {
        Assertions2.requireNonNull(menuModel);
        this.menuModel = menuModel;
    }

    public final Item[] getItems() {
        return (Item[])menus.toArray(new Item[0]);
    }


    public void addMenu(String label, char mnemonic) {
        // Derives the component name by suffix: label File gives FileMenu.
        addMenu(label, mnemonic, new StringBuffer().append(label).append("Menu").toString());
    }

    public void addMenuItem(String name) {
        // Likewise, action FileExit gives the name FileExitMenuItem.
        addMenuItem(name, new StringBuffer().append(name).append("MenuItem").toString());
    }

    public void addMenu(String label, char mnemonic, String name) {
        final Item menu = new Item(label, mnemonic);
        menu.setName(name);
        menus.add(menu);
    }

    public void addMenuItem(String actionName, String name) {
        final Action action = menuModel.getAction(actionName);
        final ActionMenuItem item = new ActionMenuItem(action);
        item.setName(name);
        currentMenu().add(item);
    }

    public final void addSeparator2() {
        currentMenu().addSeparator();
    }

    public void buildFileMenu() {
        addMenu("File", 'F');
        addMenuItem("FileBackPage");
        addMenuItem("FileForwardPage");
        addSeparator2();
        addMenuItem("FileExit");
    }

    public void buildEditMenu() {
        addMenu("Edit", 'E');
        addMenuItem("EditCut");
        addMenuItem("EditCopy");
        addMenuItem("EditPaste");
    }

    public void buildHelpMenu() {
        addMenu("Help", 'H');
        addMenuItem("HelpCustomerSupport");
        addMenuItem("HelpAboutWMT", "aboutPortalMenuItem");
    }

    private Item currentMenu() {
        // With assertions off and no menu added yet, menus.get(-1) throws
        // IndexOutOfBoundsException instead.
        if (!MenuBuilder.assertionsDisabled && menus.size() <= 0) {
            throw new AssertionError();
        }
        else {
            final Item menu = (Item)menus.get(menus.size() - 1);
            if (!MenuBuilder.assertionsDisabled && menu == null) {
                throw new AssertionError();
            }
            return menu;
        }
    }

    public static Class classForName(final String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            // Rethrows a missing class as an error with the original exception as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }


}
