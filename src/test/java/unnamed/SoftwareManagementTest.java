package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.table.TableModel;

import org.junit.ClassRule;
import org.junit.Test;

public class SoftwareManagementTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    private final BlockingQueue<TrackerEvent> events = new LinkedBlockingQueue<>();
    private final Change change = events::add;

    private void awaitDone(String what) throws Exception {
        TrackerEvent event;
        do {
            event = events.poll(10, TimeUnit.SECONDS);
        } while (event != null && event.getType() < 2);
        assertNotNull(what + " did not end", event);
        assertEquals(what, 2, event.getType());
        events.clear();
    }

    /** The terminal's model broker as the program starts it: capabilities first, then the terminal's models. */
    private TerminalFrame openTerminal() throws Exception {
        AddressValue address = AddressValue.parse("127.0.0.1");
        Name name = new Name("terminal");
        assertNotNull("no session to the stand-in terminal", TerminalRegistry.instance().open(address, null));
        ComponentFactory2 factory = new ComponentFactory2();
        SlotContainer capabilities = (SlotContainer) factory.createCapabilitiesModel(() -> address, () -> name);
        new ListenerRegistry("capabilities").attach(new BaseSettings[] {capabilities}, new Change[] {change});
        awaitDone("capabilities");
        factory.setContext(capabilities.getMode());
        TerminalFrame terminal = new TerminalFrame(address, name, factory);
        new ListenerRegistry("terminal").attach(new BaseSettings[] {terminal}, new Change[] {change});
        awaitDone("terminal");
        terminal.start(change);
        awaitDone("terminal load");
        return terminal;
    }

    @Test
    public void listsTheSoftwareOfThePluginsAndRefusesAFileThatIsNoPack() throws Exception {
        TerminalFrame terminal = openTerminal();
        RadioSettings view = (RadioSettings) terminal.broker.connect(ModelName.softwareLoadingViewModel,
                ProtectionRole.TERMINAL, true);
        terminal.putModels(this, new BaseSettings[] {view}, new Change[] {change});
        awaitDone("software loading view");

        TableModel table = view.getTableModel();
        assertEquals(2, table.getRowCount());
        assertEquals("Outdoor Unit (ODU)", table.getValueAt(0, 1));
        assertEquals("Node Controller Card (NCC)", table.getValueAt(1, 1));
        for (int row = 0; row < 2; row++) {
            assertEquals("1.0.0", table.getValueAt(row, 2));
            assertEquals("Software OK", table.getValueAt(row, 4));
            assertEquals(100, table.getValueAt(row, 5));
        }

        SoftwareLoadingView loading = (SoftwareLoadingView) view;
        File pack = File.createTempFile("eclipse-2.1.0", ".zip");
        File other = File.createTempFile("notes", ".txt");
        try {
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pack))) {
                zip.putNextEntry(new ZipEntry("inu.bin"));
                zip.write(new byte[] {1, 2, 3});
            }
            loading.setFile(pack);
            assertEquals(pack.getName().replace(".zip", ""), loading.getName7());
            assertTrue("a pack is taken", loading.hasSelectedPack());

            Files.write(other.toPath(), "no pack".getBytes());
            loading.setFile(other);
            assertFalse("a file that is no pack is refused", loading.hasSelectedPack());
        } finally {
            pack.delete();
            other.delete();
            terminal.release(this);
        }
    }
}
