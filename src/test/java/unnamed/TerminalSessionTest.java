package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.ClassRule;
import org.junit.Test;

public class TerminalSessionTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    private static final AddressValue ADDRESS = AddressValue.parse("127.0.0.1");

    private static final int LEARN_DISABLE = 573;
    private static final int LICENCE_CERTIFICATE = 307;

    @Test
    public void valueWrittenByAnOperationIsReadBackThroughTheSession() throws Exception {
        RadioSocketThread session = TerminalRegistry.instance().open(ADDRESS, null);
        assertNotNull("no session to the stand-in terminal", session);
        final boolean[] learning = new boolean[1];
        AddressLearningOption option = new AddressLearningOption("Address learning", () -> ADDRESS,
                () -> () -> "idu", new Selectable2() {
                    public boolean isSelected() {
                        return learning[0];
                    }

                    public void setSelected(boolean selected) {
                        learning[0] = selected;
                    }
                });
        BlockingQueue<Event> events = new LinkedBlockingQueue<>();
        option.addListener(events::add);

        for (boolean value : new boolean[] {true, false}) {
            learning[0] = value;
            option.setLevel(2);
            Event done = events.poll(5, TimeUnit.SECONDS);
            assertNotNull("the write did not end", done);
            assertEquals(0, done.getCode());
            IntegerValue read = new IntegerValue(SecurityContext.fromContextName("idu", true), LEARN_DISABLE, 0);
            exchange(session, read, 2);
            assertEquals(0, read.getFlags());
            assertEquals(TimeCodec.booleanToInt(value), read.getValue());
        }
    }

    @Test
    public void refusedLicenceReachesTheOperationsListener() throws Exception {
        TerminalOperation load = new TerminalOperation("Licence load", () -> ADDRESS, () -> () -> "terminal") {
            public void write(ColumnSink sink) {
                OctetStringValue licence = new OctetStringValue(getOutputType(), LICENCE_CERTIFICATE, 0);
                licence.setData(new byte[] {1, 2, 3});
                sink.add(licence);
            }
        };
        BlockingQueue<Event> events = new LinkedBlockingQueue<>();
        load.addListener(events::add);
        assertNotNull("no session to the stand-in terminal", TerminalRegistry.instance().open(ADDRESS, null));
        load.setLevel(2);
        Event failed = events.poll(5, TimeUnit.SECONDS);
        assertNotNull("the licence load did not end", failed);
        assertEquals(2, failed.getCode());
        assertTrue(Arrays.asList(failed.getArgs()).toString().contains("refused 'licenseCertificate'"));
    }

    private static void exchange(RadioSocketThread session, DataRecord record, int type) throws Exception {
        BlockingQueue<ColumnSink> replies = new LinkedBlockingQueue<>();
        session.sendMessage(event -> replies.add(((Message) event.getSource()).takePayload()), null,
                new ColumnSink(record), type, 1, 0);
        assertNotNull("no reply from the stand-in terminal", replies.poll(5, TimeUnit.SECONDS));
    }
}
