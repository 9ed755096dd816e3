package unnamed;

import java.awt.Image;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;

/**
 * Icon loader that finds resources based on the related class. 
 * <p>
 * See method findResource(Object o, String name) for more details. 
 */
 
public class IconLoader { 

    private static IconLoader instance = null;
    private final Map loaders = new HashMap();
    
    /**
     * Private constructor: will be called only the first time.
     */ 
    private IconLoader() {
        super();
    }

    /**
     * Internal method to retrieve the one and only instance of this class.
     */
    private static IconLoader getInstance() {
        if (instance == null) {
            instance = new IconLoader();
        }
        
        return instance;
    }

    /**
     * Load the specified icon and returns it. 
     * 
     * @param o     the object that owns the icon
     * @param name  the name of the icon
     */
    public static ImageIcon loadIcon(Object o, String name) {
        return loadIcon(o, name, false);
    }
    
    /**
     * Load the specified icon and returns it. The disable parameter applies
     * a grey filter over the image so that it appears greyed out.
     * 
     * @param o         the object that owns the icon
     * @param name      the name of the icon
     * @param disable   whether the icon should disabled.
     */
    public static ImageIcon loadIcon(Object o, String name, boolean disable) { 
        ImageIcon result = null;
        URL resource = getInstance().findResource(o, name);

        result = new ImageIcon(resource);
        if (disable) {
            Image image = GrayFilter.createDisabledImage(result.getImage());
            result = new ImageIcon(image);
        }
        return result; 
    } 

    /**
     * Internal method to actually look for the resource based on the specified 
     * object's related class.
     */
    private URL findResource(Object o, String name) {  
        ClassLoader loader = getLoader(o);
        URL url = loader.getResource(name);
        
        assert url != null : "Resource " + name + " could not be found!";
        return url; 
    }

    /**
     * Fetches the class loader to be used given the specified object.
     */
    private ClassLoader getLoader(Object o) {
        ClassLoader loader = null;
        Class aClass = o.getClass();
        if (loaders.containsKey(aClass)) {
            loader = (ClassLoader)loaders.get(aClass);
        } else {
            loader = aClass.getClassLoader();
            loaders.put(aClass, loader);
        }
        return loader;
    }
}
