package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import org.junit.Test;

public class MenuActionsTest {

    @Test
    public void menuItemHandsItsPageKeyToTheListeners() {
        MenuActions actions = MenuActions.getInstance();
        final List keys = new ArrayList();
        actions.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                keys.add(((ActionEventData) e).getIdentifier().getKey());
            }
        });

        MainMenu menu = new MainMenu(actions, true);
        AppMenuBar bar = new AppMenuBar(menu);
        assertEquals(menu.getItems().length, bar.getMenuCount());

        JMenuItem item = findItem(menu.getItems(), "ConfEditTimeMenuItem");
        assertNotNull(item);
        item.doClick();
        assertEquals(1, keys.size());
        assertEquals("ConfEditTime", keys.get(0));

        actions.fireAction("DiagHistory", null, this);
        assertEquals("DiagHistory", keys.get(1));
    }

    @Test
    public void backAndForwardFollowTheNavigationFlags() {
        MenuActions actions = MenuActions.getInstance();
        NavigationHistory history = new NavigationHistory();
        history.addNavListener(actions);

        history.setCurrentScreen(new Identifier("ConfEditTime"), true);
        history.setCurrentScreen(new Identifier("DiagHistory"), true);
        assertTrue(actions.getAction("FileBackPage").isEnabled());

        history.goBack();
        assertTrue(!actions.getAction("FileBackPage").isEnabled());
        assertTrue(actions.getAction("FileForwardPage").isEnabled());
    }

    private static JMenuItem findItem(Item[] menus, String name) {
        for (int i = 0; i < menus.length; i++) {
            for (int j = 0; j < menus[i].getItemCount(); j++) {
                JMenuItem item = menus[i].getItem(j);
                if (item != null && name.equals(item.getName())) {
                    return item;
                }
            }
        }
        return null;
    }
}
