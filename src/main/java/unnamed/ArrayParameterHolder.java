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
        public TimeSourceType[] getAll() {
            return parameterSource.getTags();
        }
    
        public TimeSourceType getAt(int i) {
            return parameterSource.getTag(parameterName, i);
        }
    
        public void setAt(int i, TimeSourceType value) {
            Assertions2.requireNonNull(value);
            parameterSource.setTag(parameterName, i, value);
            fireUpdate();
        }

}
