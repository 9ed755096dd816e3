package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JTabbedPane;

/**
 * A tabbed pane that uses keys to refer to its pages.
 */
public class KeyedTabbedPane
    extends JTabbedPane
    implements PageListener
{
    /** Maps String pageKey->Integer location.*/
    private final Map pageIndexes = new HashMap();

    /** Maps Integer index->(String) action key.*/
    private final Map pageKeys = new HashMap();

    /** Creates an empty tabbed pane.*/
    public KeyedTabbedPane()
    {
        // The scrolling layout keeps all tabs in one row.
        setTabLayoutPolicy(SCROLL_TAB_LAYOUT);
        addChangeListener(new ChangeHandler(this));
        setBorder(BorderFactory.createEmptyBorder());
    }

    /**
     * Inserts a new pane on the end of the tab list.
     * @param key non-null key
     * @param label label to display
     * @param page non-null visible page
     * @param action associated action when clicked, or null
     */
    public void addPage(String key, String label, Component page, String action)
    {
        insertPage(key, page, label, action);
    }

    /**
     * Adds a component.
     * @param key page key (not null)
     * @param page non-null visible page
     * @param label label (or icon) to associate with the page
     * @param action optional action key
     */
    private void insertPage(String key, Component page, Object label, String action)
    {
        // Checked before anything is added, so a rejected call leaves the pane unchanged.
        if (key == null || page == null)
        {
            throw new NullPointerException();
        }

        if (this.pageIndexes.containsKey(key))
        {
            throw new IllegalArgumentException("A tab with this pageKey already exists: " + key);   
        }
        
        // Pages are only appended, so each stored index equals the page's tab position.
        Integer i = new Integer(getTabCount());
        // JTabbedPane uses an Icon constraint as the tab icon and a String as the tab title.
        add(page, label, i.intValue()); 

        assert !this.pageKeys.containsKey(i): "A tab with this index already exists: " + i;
        if (label instanceof Icon)
        {
            // The same icon is shown while the tab is disabled.
            setDisabledIconAt(i, (Icon) label);
        }
        
        this.pageIndexes.put(key, i);
        // A null action is stored too; fireAction then fires nothing for that tab.
        this.pageKeys.put(i, action);
    }
    
    /**
     * Selects the page identified by the page key.
     * @param key non-null page identifier
     */
    public void selectPage(Identifier key)
    {
        String actualKey = key.getKey();
        Integer i = (Integer) this.pageIndexes.get(actualKey);
        if (i == null)
        {
            throw new IllegalArgumentException();
        }
        
        // An unknown key throws, but a disabled tab is silently left unselected.
        if (isEnabledAt(i.intValue()))
        {
            setSelectedIndex(i.intValue());
        }
    }

    /**
     * Adds a listener that will be invoked when the user changes the
     * tab selection.
     * @param l non-null listener
     */
    public void addActionListener(ActionListener l)
    {
        this.listenerList.add(ActionListener.class, l);
    }

    /**
     * Notifies all interested listeners.
     */
    void fireAction()
    {
        // With no tab selected the index is -1, no key is found, and nothing is fired.
        String key = (String) this.pageKeys.get(new Integer(getSelectedIndex()));
        if (key != null)
        {
            Object[] listeners = this.listenerList.getListenerList();
            ActionEvent e = new ActionEventData(this,
                ActionEvent.ACTION_PERFORMED, new Identifier(key));
            // The listener list holds class and listener pairs. Walking from the end notifies the
            // last added listener first.
            for (int i = listeners.length - 2; i >= 0; i -= 2)
            {
                if (listeners[i] == ActionListener.class)
                {
                    ((ActionListener) listeners[i + 1]).actionPerformed(e);
                }
            }
        }
    }
}
