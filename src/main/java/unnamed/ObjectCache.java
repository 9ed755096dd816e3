package unnamed;

import java.util.HashMap;
import java.util.Iterator;

/**
 * ObjectCache is a cache for a set of elements, identified by address.
 * Elements are opened through the ObjectResourceProvider given in the
 * constructor.
 */
public class ObjectCache implements ObjectResourceListener {
    
    /**
     * The dataset, keyed by coordinate so it can be looked up.
     */
    private HashMap loaded = new HashMap();
    
    /**
     * Elements for which a request to load data has been placed but not
     * satisfied.
     */
    private HashMap pending = new HashMap();
    
    private final ObjectResourceProvider provider;
    
    public ObjectCache(ObjectResourceProvider provider) {
        if (provider == null) {
            throw new NullPointerException();
        }
        this.provider = provider;
    }

    private ObjectResource resolve(AddressValue coord, boolean block) {
        ObjectResource object = null;
        if (block) {
            object = create(coord);
        } else {
            startLoad(coord);
		}
        return object;
	}

    /**
     * Returns the element for the specified coordinates. If it is not in
     * memory the request is processed asynchronously and null is returned.
     * @param coordinate The coordinates of the desired element.
     * @return The element or null if it is not loaded yet.
     */
    public ObjectResource get(AddressValue coordinate) {
        return lookup(coordinate, false);
    }

    /**
     * Returns the element for the specified coordinates. The listener provided
     * will be registered with the element. If the element is not in
     * memory it is loaded synchronously.
     * @return The element or null if it could not be loaded.
     */
    public ObjectResource getWithListener(AddressValue coordinate, ObjectResourceListener listener) {
        ObjectResource object = lookup(coordinate, true);
        attachListener(listener, object);        
        return object;
    }
    
    /**
     * Returns true if an object is ready for the requested coordinates.
     */
    public boolean contains(AddressValue coordinate) {
        if (coordinate != null) {
            synchronized(this) {
                return loaded.containsKey(coordinate);
	        }
		}
		return false;
	}

    /**
     * Clears all objects from memory and disposes of them.
     */
    public void clear() {
        Iterator i = null;
        synchronized(this) {
            for (i = loaded.values().iterator();i.hasNext();){
                ObjectResource object = (ObjectResource) i.next();
                dispose(object);
            }
        }   
        synchronized(this) {
            loaded.clear();
        }
    }

    private void dispose(ObjectResource object) {
        object.removeListener(this);
        object.close();
    }

    private void attachListener(ObjectResourceListener listener, ObjectResource e) {
        if (listener != null && e != null) {
            e.addListener(listener);
		}
	}

    private void store(ObjectResource object, AddressValue coordinate) {
        if (object != null) {
            synchronized(this) {
                loaded.put(coordinate, object);
            }
        }
    }

    private boolean validate(AddressValue coordinate, ObjectResource object) {
        if (! SoftwareVersionChecker.getInstance().isVersionCompatible(coordinate)) {
            return false;
        }
        
        return object.load();
    }

    private ObjectResource create(AddressValue coordinate) {
        final ObjectResource object = provider.open(coordinate.getHostAddress(), 26003);
        object.addListener(this);
        if (validate(coordinate, object)) {
            store(object, coordinate);
            return object;
		}
        dispose(object);
        return null;
	}

    private void startLoad(AddressValue coordinate) {
        Assertions2.requireNonNull(coordinate);
        if ( ! isPending(coordinate)) {
            final ObjectResource object = provider.open(coordinate.getHostAddress(), 26003);
            object.addListener(this);
            final AddressValue key = coordinate;
            new Thread() {
                private final ObjectResource loader = object;
                private final AddressValue requestKey = key;
                
                public void run() {
                    if (validateStatic(ObjectCache.this, requestKey, loader)) {            
                        storeStatic(ObjectCache.this, loader, requestKey);                    
                    } else {
                        failStatic(ObjectCache.this, loader, requestKey);                                            
                    }
                }
            }.start();
            markPending(coordinate, object);
		}
	}
    
    private boolean isPending(AddressValue coordinate) {
        synchronized(this) {
            return pending.containsKey(coordinate);
	    }
	}

    private void markPending(AddressValue coordinate, ObjectResource object) {
        synchronized(this) {
            pending.put(coordinate, object);
	    }
	}
    
    private void unmarkPending(AddressValue coordinate) {
        synchronized(this) {    
            pending.remove(coordinate);
	    }
	}

    private void completeLoad(ObjectResource object, AddressValue coord) {
        unmarkPending(coord);
        store(object, coord);
    }

    private void failLoad(ObjectResource object, AddressValue coord) {
        unmarkPending(coord);
        dispose(object);
    }

    private ObjectResource lookup(AddressValue coordinate, boolean block) {
        ObjectResource object = null;
        if (contains(coordinate)) {
            synchronized(this) {
                object = (ObjectResource) loaded.get(coordinate);
	    	}
        } else {
            object = resolve(coordinate, block);
        }
        return object;
    }

    private void remove(ObjectResource object) {
        synchronized(this) {
            for (Iterator i = loaded.keySet().iterator();i.hasNext();) {
                Object key = i.next();
                if (object == loaded.get(key)) {
                    loaded.remove(key);
                    break;
                }
            }
        }
        dispose(object);
    }

    public void handleEvent(ObjectResourceEvent event) {
        ObjectResource object = (ObjectResource) event.getSource();
        object.acknowledge();
        switch (event.getType()) {
        case 1:
        case 2:
        case 4:
            remove(object);
            break;
        default:
            break;
		}
	}

    
    /**
     * Invocation proxies for private methods in order to be able to set up
     * anonymous inner classes in these methods.
     */
    
    public static boolean validateStatic(ObjectCache cache, AddressValue coordinate, ObjectResource object) {
        return cache.validate(coordinate, object);
    }

    public static void storeStatic(ObjectCache cache, ObjectResource object, AddressValue coordinate) {
        cache.completeLoad(object, coordinate);
    }

    public static void failStatic(ObjectCache cache, ObjectResource object, AddressValue coord) {
        cache.failLoad(object, coord);
    }

}
