/*
 * Holds clock channel modes, grid sizes and an availability flag for a sensor, and sets a dirty
 * flag whenever a setter actually changes a value. The enabled flag is a snapshot of the card
 * status loader's readiness, taken in onPrepare, so it does not follow later changes in the loader
 * until onPrepare runs again. The loader is registered as a dependency when the node is built, and
 * the start and refresh hooks hand off to the inherited resetState, publish and refresh3.
 */
package unnamed;

public class ClockStatusNode extends AbstractSensor implements AlarmService {
    private final CardStatusLoader source;
    private ChannelMode primaryValue = ChannelMode.NONE;
    private ChannelMode secondaryValue = ChannelMode.NONE;
    private ChannelMode tertiaryValue = ChannelMode.NONE;
    private int rows = 0;
    private int columns = 0;
    private int depth = 0;
    private boolean available = false;
    private boolean dirty = false;
    private boolean enabled = false;

    public ClockStatusNode(String name, CardStatusLoader source1) {
        super(name);

        // A null loader is rejected before it is stored or cast to Identifiable for the
        // dependency.
        Assertions2.requireNonNull(source1);

        source = source1;
        addDependency((Identifiable) source);
    }

    public void onPrepare() {
        refreshEnabled();
    }

    /**
     * Reads readiness once; isEnabledState and isEnabledNow both return this cached value rather
     * than asking the loader again.
     */
    private void refreshEnabled() {
        enabled = source.isReady();
    }

    public boolean isEnabledState() {
        return enabled;
    }

    public ChannelMode getPrimary() {
        return primaryValue;
    }

   public ChannelMode getSecondary() {
      return secondaryValue;
   }

   public ChannelMode getTertiary() {
      return tertiaryValue;
   }

   public boolean isAvailable() {
      return available;
   }

   public void setPrimary(ChannelMode clockVal) {
      // Null is rejected by requireNonNull and NONE by IllegalArgumentException, because NONE
      // marks a value not yet set. Setting the value already held leaves dirty as it was.
      Assertions2.requireNonNull(clockVal);
      if (clockVal == ChannelMode.NONE) {
         throw new IllegalArgumentException();
      }

      if (!clockVal.equals(primaryValue)) {
         this.primaryValue = clockVal;
         setDirty(true);
      }
   }

    public void setSecondary(ChannelMode e) {
        Assertions2.requireNonNull(e);
        if (e == ChannelMode.NONE) {
            throw new IllegalArgumentException();
        }

        if (!e.equals(secondaryValue)) {
            this.secondaryValue = e;
            setDirty(true);
        }
    }

   /**
    * Any int is accepted, including zero and negatives; only an actual change sets dirty.
    */
   public void setRows(int i) {
      if (rows != i) {
         this.rows = i;
         setDirty(true);
      }
   }

   public void setColumns(int i) {
      if (columns != i) {
         this.columns = i;
         setDirty(true);
      }
   }

    public void setAvailable(boolean b) {
        if (available != b) {
            this.available = b;
            setDirty(true);
        }
    }

    /**
     * resetState runs before publish, so what is published follows the reset.
     */
    public void onStart() {
        resetState();
        publish();
    }

    public void onStop() {
    }

    public void onRateChanged(int count) {
    }

    public void onRefresh() {
        refresh3();
    }

    public void onRunningChanged(boolean sel) {
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * The setters here only ever set dirty to true, so clearing it is left to callers through
     * setDirty(false).
     */
    public void setDirty(boolean b) {
        this.dirty = b;
    }

    public boolean isEnabledNow() {
        return enabled;
    }
}
