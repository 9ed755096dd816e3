package unnamed;

public class ThresholdStatus2 extends BaseFrame implements ThresholdSource {

    private ChoiceNode gauge;
    private ConnectionManager limit;
    private int state = 0;

    public ThresholdStatus2 (String id, ChoiceNode gauge, ConnectionManager limit) {
        super(id);
        if (gauge == null || limit == null) {
                throw new NullPointerException ();
        }
        this.gauge = gauge;
        this.limit = limit; 
        addChild((BaseSettings) this.gauge);
        addChild((BaseSettings) this.limit);
        addDependency((Identifiable) this.gauge);
        addDependency((Identifiable) this.limit);
    }

    public void onPrepare () {
        super.onPrepare();
        updateState();
    }

    public void onEvent (EventAttributes e) {
        if (e.getSource () == gauge) {
            updateState ();
            fireUpdate ();
        } else if (e.getSource () == limit) {
            fireUpdate ();
        } else {
            assert false;
        }
    }
    
    private void updateState() {
        Environment gaugeState = gauge.getRecord ();
        
        if (gaugeState == Environment.MINIMAL) {
            state = 2;
        } else if (gaugeState == Environment.LARGE) {                    
            state = 100;
        } else if (gaugeState == Environment.MEDIUM) {
            state = 8;
        } else if (gaugeState == Environment.MAXIMUM) {
            state = 128;
        } else if (gaugeState == Environment.SMALL) {
            state = 6;                               
        } else {
            assert false;
        }

    }

    public int getState () {
        return state;
    }

    public int computeValue () {
        int accessHours = limit.getUnusedCapacity ();
        int linkHours = limit.getTotalCurrent (ConnectionMedium.DEFAULT);
        return accessHours + linkHours;
    }

    public boolean isBelowThreshold () {
        return computeValue () < getState ();
    }

}
