/*
 * Keeps a list of item definitions and a state per physical location, filled from polled values
 * and published on commit. populate rebuilds the list from the catalog lookup, resets each
 * location named by those definitions to ComponentState.DEFAULT, and queues three integer requests
 * under the poller's identity. Each onValues message decodes an index, plugin status, priority and
 * ODU status, stores a state for the matching location and may append more definitions. commit
 * pushes list and states to the base model and fires an update when either changed; the lifecycle
 * callbacks only steer the poller.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ItemListController extends ChannelModel implements Activatable2 {
    /**
     * Built with a reference to this controller; its identity tags the requests added in populate.
     */
    private final TransactionPoller poller;
    /**
     * Definitions later shown as channels: rebuilt by populate, extended by addEntries, copied out
     * in syncItems.
     */
    private final List items = new ArrayList();
    /**
     * Keyed by location; entries are only removed by the clear in rebuildItems, and each message
     * overwrites the entry for its location.
     */
    private final Map statusByRecord = new HashMap();
    private final OptionSetFactory lookup;
    private int rowCount = 0;

    public ItemListController(String componentId, SlotHolder parent,
                        Clock clock,
                        Provider opGroup,
                        Catalog catalog) {
        super(componentId, parent);
        Assertions2.requireNonNull(catalog);
        this.poller = new TransactionPoller(this, clock, opGroup);
        this.lookup = new OptionSetFactory(catalog);
    }

    public void onRateChanged(int index) {
        this.poller.setDelay(getRate());
    }

    public void onRunningChanged(boolean flag) {
        // Inverse of running: a false flag pauses polling.
        this.poller.setPaused(!flag);
    }


    public void onStart() {
        this.poller.start7();
    }

    public void onStop() {
        this.poller.stop();
    }

    public void populate(ColumnSink payload) {
        rebuildItems();
        // Requests are queued only after the rebuild, so the state map already holds DEFAULT for
        // each location the lookup knows.
        payload.add(new IntegerValue(poller.getIdentity(), 304, 0));
        payload.add(new IntegerValue(poller.getIdentity(), 305, 0));
        payload.add(new IntegerValue(poller.getIdentity(), 588, 0));
    }

    private void rebuildItems() {
        this.items.clear();
        // Replaces rather than merges, so anything addEntries appended earlier is dropped here.
        this.items.addAll(Arrays.asList(lookup.itemsFor(getStateHolder())));
        
        this.statusByRecord.clear();
        for (int i = 0; i < this.items.size(); ++i) {
            Definition definition = (Definition) items.get(i);
            // getSettings must yield a PhysicalLocation, because flushPending2 casts every key
            // back to one.
            statusByRecord.put(definition.getSettings(), ComponentState.DEFAULT);
        }
    }

    public void onValues(Object[] data) {
        // data[0] supplies both the record index and the priority, data[1] the plugin status and
        // data[2] the ODU status.
        final int index = indexOf((DataRecord) data[0]);
        PluginStatus status = parseStatus((IntegerValue) data[1]);
        Priority priority = parseMode((IntegerValue) data[0], status);
        OduStatus oduStatus = parseOduStatus((IntegerValue) data[2]);
        final PhysicalLocation location;

        try {
            location = this.lookup.createSpec(getStateHolder(), index);
        }
        catch (Exception ex) {
            // the message cannot be mapped to a location and is ignored
            return;
        }

        storeEntry(status, oduStatus, priority, location);
        addIfNeeded(priority, index);
    }

    /**
     * Priority.NONE, which parseMode also returns for unparsable values and missing plugins, adds
     * nothing.
     */
    private void addIfNeeded(Priority priority, int index) {
        if (priority != Priority.NONE)
            addEntries(priority, index);
    }

    private void storeEntry(PluginStatus pluginStatus, OduStatus oduStatus,
                            Priority priority,
                            PhysicalLocation spec) {
        final ComponentState status;
        // Example: an active priority with plugin status OK takes the state from the ODU status;
        // plugin status CHECKING, or an inactive priority, takes it from the plugin status.
        if (priority.isActive() &&
                isSpecialCase(pluginStatus, oduStatus))
            status = ComponentState.from(oduStatus);
        else
            status = ComponentState.from(pluginStatus);
        // Overwrites the DEFAULT from rebuildItems or the state from an earlier message for the
        // same location.
        statusByRecord.put(spec, status);
    }

    private boolean isSpecialCase(PluginStatus pluginStatus,
                                  OduStatus oduStatus) {
        return pluginStatus == PluginStatus.OK;
    }

    private int indexOf(DataRecord di) {
        final CompositeInstance p = di.getPayload();
        // This payload integer is the index later handed to createSpec and itemsForPart.
        return p.getIntValue();
    }

    private PluginStatus parseStatus(IntegerValue value)
    {
        final PluginStatus result;
        try {
            result = PluginStatus.byIndex(value.getValue());
        }
        catch (Exception ex) {
            // Any failure to map the value yields CHECKING instead of propagating.
            return PluginStatus.CHECKING;
        }

        // Checked only when assertions are enabled for this class.
        if (!assertionsDisabled && result == null)
            throw new AssertionError();
        return (result);
    }


    private OduStatus parseOduStatus(IntegerValue value) {
        final OduStatus result;

        try {
            result = OduStatus.fromCode(value.getValue());
        } catch (Exception ex) {
            return OduStatus.CHECKING;
        }

        if (!assertionsDisabled && result == null)
            throw new AssertionError();
        return result;
    }

    private Priority parseMode(IntegerValue value, PluginStatus pluginStatus) {
        Priority mode;
        try {
            mode = Priority.fromValue(value.getValue());
        } catch (Exception ex) {
            mode = Priority.NONE;
        }

        // A missing plugin forces NONE whatever the value, so onValues adds no entries for it.
        if (pluginStatus == PluginStatus.MISSING)
            mode = Priority.NONE;

        return mode;
    }

    private void addEntries(Priority replacementMode, int index) {
        try {
            final CardType type =
                    CardType.fromRole(replacementMode);
            final Definition[] definitions =
                    this.lookup.itemsForPart(getStateHolder(), type, index);
            // Appended at the end; the list is reset only by rebuildItems.
            this.items.addAll(Arrays.asList(definitions));
        } catch (Exception ex) {
            return;
        }
    }

    public void commit() {
        // Both steps run before the test, so flushPending2 still pushes states when the item list
        // already changed; a short-circuit || would skip it.
        boolean itemChange = syncItems();
        boolean update = flushPending2();
        resumeNow();

        if (itemChange || update)
            fireUpdate();
    }

    private boolean syncItems() {
        final Definition[] oldList = (Definition[])
                items.toArray(new Definition[items.size()]);

        final Definition[] oldChildren = getChannels();
        setChannels(oldList);

        // Arrays.equals compares element by element in order, so the same definitions reordered
        // count as a change, and a null previous array always counts as changed.
        return !Arrays.equals(oldList, oldChildren);
    }

    private boolean flushPending2() {
        commitValues();

        for (Iterator p = statusByRecord.entrySet().iterator(); p.hasNext();) {
            final Map.Entry entry = (Map.Entry) p.next();
            final PhysicalLocation spec = (PhysicalLocation) entry.getKey();
            final ComponentState status = (ComponentState) entry.getValue();

            setValue(spec, status);
        }

        return isModified();
    }

    public static Class classForName(String clsname) {
        try {
            try {
                return Class.forName(clsname);
            } catch (ClassNotFoundException e) {
                // A missing class becomes NoClassDefFoundError with the original as its cause, and
                // the outer catch passes it on through rethrow$.
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        // The unchecked cast lets a checked throwable leave undeclared; the method never returns,
        // so the throw at its call sites only ends the path.
        throw (T) throwable;
    }

    public static Class classRef;
    /**
     * Inverted so the checks above read !assertionsDisabled.
     */
    public static final boolean assertionsDisabled = !(classRef == null ? (classRef = classForName("unnamed.ItemListController"))
            : classRef).desiredAssertionStatus();

}
