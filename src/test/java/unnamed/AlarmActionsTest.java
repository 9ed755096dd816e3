package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.ClassRule;
import org.junit.Test;

public class AlarmActionsTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    private static final AddressValue ADDRESS = AddressValue.parse("127.0.0.1");

    private static class Source extends BaseFrame implements StatusSource, ProtectionFilter {
        Source() {
            super("RAC 1");
        }

        public boolean accepts(ObjectId oid) {
            return true;
        }

        public String getLabel() {
            return "RAC 1";
        }

        public boolean isAvailable() {
            return true;
        }

        public boolean isVisible() {
            return true;
        }

        public boolean isEditable() {
            return true;
        }
    }

    /** The alarm index of a RAC as AbstractComponentFactory builds it, every alarm in use. */
    private static ConnectionIndex alarmModel() {
        Source source = new Source();
        AlarmRegistry2 definitions = new AlarmRegistry2("alarmDefinitionsModel", source);
        definitions.attach(new RacAlarmCatalog("alarmDefinitionsModel", definitions));
        ConnectionIndex index = new ConnectionIndex("alarmModel", definitions, source);
        index.register(AlarmActionsTest.class, null);
        assertTrue(index.isFullyStarted());
        return index;
    }

    private static AlarmActionSelector run(AlarmActionSelector actions, int level) throws Exception {
        AlarmSettingsWriter writer = new AlarmSettingsWriter("alarmActionModel", () -> ADDRESS,
                () -> () -> "terminal", actions);
        BlockingQueue<Event> events = new LinkedBlockingQueue<>();
        writer.addListener(events::add);
        writer.setLevel(level);
        Event done = events.poll(5, TimeUnit.SECONDS);
        assertNotNull("the alarm actions operation did not end", done);
        assertEquals(done.getArgs() == null ? "" : String.join("\n", done.getArgs()), 0, done.getCode());
        return actions;
    }

    @Test
    public void triggersAreSentReadBackAndRemoved() throws Exception {
        assertNotNull("no session to the stand-in terminal", TerminalRegistry.instance().open(ADDRESS, null));
        ConnectionIndex alarms = alarmModel();
        Destination destination = new Destination(AddressValue.parse("10.1.1.5"), SlotId.parse("slot3"), 2);

        AlarmActionSelector edited = new AlarmActionSelector("alarmActionModel", alarms);
        edited.add(destination, new int[] {4, 6});
        run(edited, 2);

        AlarmActionSelector read = run(new AlarmActionSelector("alarmActionModel", alarms), 1);
        assertEquals(1, read.size());
        Destination back = (Destination) read.iterator().next();
        assertEquals(destination, back);
        assertArrayEquals(new AlarmType[] {alarms.findByIndex(4), alarms.findByIndex(6)}, read.getChildren(back));
        assertEquals("Fuse blown", read.getChildren(back)[0].getDescription());

        edited.clear();
        run(edited, 2);
        assertEquals(0, run(new AlarmActionSelector("alarmActionModel", alarms), 1).size());
    }
}
