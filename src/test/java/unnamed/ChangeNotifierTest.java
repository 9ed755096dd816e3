package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ChangeNotifierTest {

    private static class Recorder implements Change {
        final List<Integer> types = new ArrayList<Integer>();
        String[] messages;

        public void trackerChanged(TrackerEvent event) {
            types.add(event.getType());
            messages = event.getMessages();
        }
    }

    @Test
    public void settingsThatStartReportDone() {
        Recorder change = new Recorder();
        ListenerRegistry registry = new ListenerRegistry(this);
        registry.attach(new BaseSettings[] { new BaseFrame("settings") }, new Change[] { change });
        assertEquals(Integer.valueOf(2), change.types.get(change.types.size() - 1));
        assertEquals(1, registry.listenerCount());
    }

    @Test
    public void settingsThatFailReportErrors() {
        Recorder change = new Recorder();
        BaseFrame failing = new BaseFrame("failing") {
            public void start() {
                failWith(new String[] { "no terminal" });
            }
        };
        new ListenerRegistry(this).attach(new BaseSettings[] { failing }, new Change[] { change });
        assertEquals(Integer.valueOf(5), change.types.get(change.types.size() - 1));
        assertArrayEquals(new String[] { "no terminal" }, change.messages);
    }

    @Test
    public void clearedNotifierReportsReset() {
        Recorder change = new Recorder();
        ChangeNotifier notifier = new ChangeNotifier();
        notifier.addListener(change);
        notifier.register("pending");
        notifier.commit();
        notifier.clearAndNotify();
        assertEquals(Integer.valueOf(4), change.types.get(change.types.size() - 1));
    }
}
