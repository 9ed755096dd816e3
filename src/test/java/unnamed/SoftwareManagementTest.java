package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.ClassRule;
import org.junit.Test;

public class SoftwareManagementTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    /** A pack made for the run: a zip whose first entry, the file the terminal pulls, starts with the version. */
    private static File pack(String name, String first) throws Exception {
        File file = new File(System.getProperty("java.io.tmpdir"), name);
        file.deleteOnExit();
        try (ZipOutputStream pack = new ZipOutputStream(new FileOutputStream(file))) {
            pack.putNextEntry(new ZipEntry("inu.bdf"));
            pack.write(first.getBytes());
        }
        return file;
    }

    /** Waits for the page to show it (the terminal is read every 5 s). */
    private static void until(String what, BooleanSupplier shown) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!shown.getAsBoolean()) {
            assertTrue(what, System.currentTimeMillis() < end);
            Thread.sleep(100);
        }
    }

    private static void shows(TableModel table, int column, String text) throws Exception {
        until(text, () -> text.equals(table.getValueAt(0, column)) && text.equals(table.getValueAt(1, column)));
    }

    @Test
    public void loadsAPackThatTheTerminalPullsOverFtpStopsALoadAndRefusesAFileThatIsNoPack() throws Exception {
        TerminalFrame terminal = new StandInPages().terminal;
        SoftwareLoadingView view = (SoftwareLoadingView) terminal.broker.connect(ModelName.softwareLoadingViewModel,
                ProtectionRole.TERMINAL, true);
        StandInPages.await(done -> terminal.putModels(this, new BaseSettings[] {view}, new Change[] {done}));
        TableModel table = view.getTableModel();
        assertEquals(2, table.getRowCount());
        assertEquals("Outdoor Unit (ODU)", table.getValueAt(0, 1));
        assertEquals("Node Controller Card (NCC)", table.getValueAt(1, 1));
        shows(table, 2, "1.0.0");
        shows(table, 4, "Software OK");

        File notes = File.createTempFile("notes", ".txt");
        notes.deleteOnExit();
        view.setFile(notes);
        assertFalse("a file that is no pack is refused", view.hasSelectedPack() || view.isConnected());

        view.setFile(pack("eclipse-2.1.0.zip", "2.1.0\n"));
        assertEquals("eclipse-2.1.0", view.getName7());
        assertTrue("a pack may be loaded", view.isConnected());
        view.startLoading();
        assertTrue(view.isValid());
        shows(table, 2, "2.1.0");
        until("the load ends", () -> !view.isValid());

        view.setFile(pack("eclipse-2.2.0.zip", "2.2.0\n" + "x".repeat(30000)));
        view.startLoading();
        shows(table, 4, "Software is loading");
        assertTrue((Integer) table.getValueAt(0, 5) < 100);
        assertTrue("a load may be stopped", view.isReady());
        view.stopLoading();
        until("the load ends", () -> !view.isValid());
        shows(table, 4, "Software OK");
        assertEquals("2.1.0", table.getValueAt(0, 2));
        terminal.release(this);
    }

    @Test
    public void refreshFromTheMainWindowReadsTheSoftwareStatusAgain() throws Exception {
        TerminalFrame terminal = new StandInPages().terminal;
        SoftwareLoadingView view = (SoftwareLoadingView) terminal.broker.connect(ModelName.softwareLoadingViewModel,
                ProtectionRole.TERMINAL, true);
        StandInPages.await(done -> terminal.putModels(this, new BaseSettings[] {view}, new Change[] {done}));
        SessionContext main = StandInPages.mainWindow(terminal);
        try {
            StandInPages.press(main, "ConfRefreshAll");
            TableModel rows = view.getTableModel();
            StandInPages.eventually(() -> rows.getRowCount() == 2 ? rows.getValueAt(1, 4) : null, "Software OK"::equals);
        } finally {
            SwingUtilities.invokeAndWait(main::dispose);
            terminal.release(this);
        }
    }
}
