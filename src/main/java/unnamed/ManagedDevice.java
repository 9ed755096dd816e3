package unnamed;

/**
 * Features provided by managed devices.
 */
public interface ManagedDevice extends EventSource2, 
                  Configurable {
    
        /**
         * @param name -
         *                The unique identifier for a unit.
         * @return the unit with that name
         */
        public Sensor getUnit(String name);
    
        /**
         * @param name -
         *                The unique identifier for a setting.
         * @return the setting with that name
         */
        public TerminalNode getSetting(String name);
    
        /**
         * Get all the units of this device.
         */
        public Sensor[] getUnits();
    
        /**
         * Availability and readiness are reported separately, so a caller that needs both must
         * check each one.
         */
        public boolean isAvailable();
    
        public boolean isReady();
    
        public void reset8();
    
        public void activate4();
    
        public void deactivate();
}
