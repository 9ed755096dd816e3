/*
 * Adapts a tag table to an indexed list of time source types under one fixed parameter name. Reads
 * and writes go straight to the table, and each accepted write then notifies listeners.
 */
package unnamed;

/**
 * Exposes the values held in a tag table under a parameter name.
 */
public class ArrayParameterHolder extends BaseFrame 
                  implements ItemList3 {

    private final String parameterName;
    private final TagTable parameterSource;

    public ArrayParameterHolder(final String name, final String parameterName, 
                  TagTable source) {
        super(name);
        this.parameterName = parameterName;
        this.parameterSource = source;
        addDependency(this.parameterSource);
    }
        /**
         * Unlike getType and setType, this lookup passes no parameter name to the table.
         */
        public TimeSourceType[] getTypes() {
            return parameterSource.getTags();
        }
    
        public TimeSourceType getType(int i) {
            return parameterSource.getTag(parameterName, i);
        }
    
        public void setType(int i, TimeSourceType value) {
            Assertions2.requireNonNull(value);
            parameterSource.setTag(parameterName, i, value);
            fireUpdate();
        }

}
