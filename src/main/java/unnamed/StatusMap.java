package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Status map for SensorStatus groups.
 * <p>
 * Maps the entries of a SensorStatus group to their readiness.
 */

public class StatusMap extends BaseFrame implements SensorStatusLoader {

    private final SensorStatusGroup source;
    private Displayable[] cached;
    private final Map results = new HashMap();
    
    /**
     * Creates the status map.
     * @param name           the name of the status map
     * @param source         the source of the status
     */
    public StatusMap(String name, SensorStatusGroup source) {
    	super(name);
        
        Assertions2.requireNonNull(source);
        this.source = source;
        addDependency((Identifiable) this.source);
        addChild((BaseSettings) this.source);
    }

    public void onEvent(EventAttributes settings) {     
        fireUpdate();
        super.onEvent(settings);
    }
    
    public Map getStatus() { 
        boolean result = false;
        
        if (source.isFullyStarted()) {
        	
        	Displayable[] c = source.getAllEntries();
        	
        	if (!Arrays.equals(cached, c)) {
        		cached = c;
        		
        		for (int i = 0; i < cached.length; i++) {
        			Displayable listItem = cached[i];
        			
        			if (!results.containsKey(listItem)) {
        				Boolean result2 = new Boolean(false);
        				
	        			for (int j = 0; j < source.getRowCount(); j++) {
	        				
	        				if (source.addComponent(j, listItem)) {
	        					result2 = new Boolean(true);
	        				}
        				}
	        			results.put(listItem, result2);
        			}
        		}
        	} else {
        		for (Iterator i = results.keySet().iterator(); i.hasNext(); ) {
        			Displayable listItem = (Displayable)i.next();
        		
        			Boolean result2 = new Boolean(false);
        			
        			for (int j = 0; j < source.getRowCount(); j++) {
       				
       				if (source.addComponent(j, listItem)) {
       					result2 = new Boolean(true);
       				}
        			}
        			results.put(listItem, result2);
        		}
        	}

        }

        return results;
    }
}
