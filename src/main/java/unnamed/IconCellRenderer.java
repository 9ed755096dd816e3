package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Implementation of TableCellRenderer that renders items as their
 * associated icons.
 */
public class IconCellRenderer extends HighlightRenderer {
    
    /** An icon paired with its textual description. */
    private abstract static class Entry {
        public abstract Icon getIcon();
        public abstract String getText();
    }
    
    /** A mapping from data object to an Entry. @invariant not null. */
    private final Map iconsByKey = new HashMap();
    
    /** 
     * The entry used when no entry matches a value. 
     * @invariant defaultEntry == null || defaultEntry.getIcon() != null;
     */
    private Entry defaultEntry = null;
    
    /** 
     * The known maximum width of an icon in this renderer. 
     * @invariant maxWidth >= 0;
     */
    private int maxWidth = 16;
    
    /** 
     * The known maximum height of an icon in this renderer. 
     * @invariant maxHeight >= 0;
     */
    private int maxHeight = 16;
    
    
    /*##################################
     *# Construction & Initialisation  #
     *##################################*/

    /**
     * Create a new IconCellRenderer.
     */
    public IconCellRenderer() {
        // Opaque, so the highlight background set by the superclass is painted behind the icon.
        setOpaque(true);
        applySize();
    }  
    
    /** Create an IconCellRenderer with given mappings.
     * @param map The mapping to apply.
     */
    public IconCellRenderer(Map map) {
        this();
        // Map values must be either an Entry or an Icon; any other type throws ClassCastException.
        for (Iterator i = map.keySet().iterator(); i.hasNext(); ) {
            Object key = i.next();
            Object value = map.get(key);
            if (value instanceof Entry) {
                final Entry entry = (Entry) value;
                addEntry(key, entry.getIcon(), entry.getText());
            } else {
                addEntry(key, (Icon) value, null);
            }
        }
    }
    
    /** 
     * Add a mapping from a key object to an image. 
     * 
     * @param key The key to map to an image.
     * @param icon The image to associate with key.
     * @param desc Textual description for the icon.
     */
    public void addEntry(Object key, Icon icon, String desc) {
        // Only the key is checked, but the icon must also be non-null, because growToFit reads its
        // size.
        Assertions2.requireNonNull(key);
        
        final Icon entryIcon = icon;
        final String entryText = desc;
        
        Entry entry = new Entry() {

			private final Icon icon = entryIcon;
			private final String text = entryText;
			
            /*##################################
             *#           Inheritance          #
             *##################################*/
			
        	public Icon getIcon() { return icon; }
			public String getText() { return text; }
            
        };
        // Adding the same key again replaces its entry. The renderer size never shrinks.
        iconsByKey.put(key, entry);
        growToFit(entry);
    }

    /*##################################
     *#           Inheritance          #
     *##################################*/
    
    /** @inheritDoc */
    public Component getTableCellRendererComponent(JTable table, 
                                                   Object value,
                                                   boolean selected, 
                                                   boolean focused, 
                                                   int row, int column) {
        // The superclass is given null so that it sets colours only, without text from the value.
        // Text and icon are then set here.
        super.getTableCellRendererComponent(table, (Object)null, selected, focused, row, column);
        Entry entry = findEntry(value);
        Icon icon = null;
        String desc = null;
        if (entry != null) {
            icon = entry.getIcon();
            desc = entry.getText();
        }
        setText(null);
        setIcon(icon);
        setHorizontalAlignment(SwingConstants.CENTER);
        setToolTipText(desc);
    	getAccessibleContext().setAccessibleDescription(desc);
        return this;
    }
    
    /*##################################
     *#          Private Utils         #
     *##################################*/

    /** Find an entry matching the given object, or the default entry. */
    private Entry findEntry(Object value) {
        Entry result = null;
        // A null value never looks up the map and goes straight to the default entry. When that
        // default is also null, the cell shows no icon and no tooltip.
        if (value != null) {
            result = (Entry) iconsByKey.get(value);
        }
        if (result == null) {
            result = defaultEntry;
        }
        return result;
    }
    
    /** Grow to the minimum size required to contain the given entry.
     * @param entry The entry the icon to fit.
     * @pre entry != null;
     */
    private void growToFit(Entry entry) {
        assert entry != null;
        Icon icon = entry.getIcon();
        // The size starts at 16x16 and only grows.
        maxWidth = Math.max(maxWidth, icon.getIconWidth());
        maxHeight = Math.max(maxHeight, icon.getIconHeight());
        applySize();
    }

    /** 
     * Resize so that it occupies a constant area, making room for a 
     * 2px border. 
     */
    private void applySize() {
        // Adds 2 px on each side. For example, 16x16 icons give a 20x20 cell.
        Dimension size = new Dimension(maxWidth + 4, maxHeight + 4);
        setMinimumSize(size);
        setPreferredSize(size);
    }
}
