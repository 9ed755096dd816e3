package unnamed;

import java.awt.Container;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AsBuiltReportTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    @ClassRule
    public static final TemporaryFolder FOLDER = new TemporaryFolder();

    @Test
    public void fetchesTheChosenReportIntoTheNamedFile() throws Exception {
        StandInPages pages = new StandInPages();
        ReportListPanel panel = StandInPages.find((Container) pages.open("AsBuiltReport", null).getComponent(),
                ReportListPanel.class, null);
        JList list = StandInPages.find(panel, "_reportList");
        StandInPages.eventually(() -> list.getModel().getSize(), v -> v.equals(1));
        assertEquals("As-built report (CSV format)", ((JLabel) list.getModel().getElementAt(0)).getText());
        list.setSelectedIndex(0);

        // what Save... does once the user has named the file
        SlotConfigView view = (SlotConfigView) pages.terminal.findModels(
                new ModelKey[] {ReportListPanel.REPORT_KEY}, null).get(ReportListPanel.REPORT_KEY);
        File file = new File(FOLDER.getRoot(), "asbuilt.csv");
        view.setTitle(file.getPath());
        StandInPages.eventually(() -> file.length() > 0 && !view.isReportInProgress(), v -> v);
        String report = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
        assertTrue(report, report.contains("Stand-in site") && report.contains("Rack 1"));

        JLabel failure = StandInPages.find(panel, "_reportFailureLabel");
        String missing = new File(FOLDER.getRoot(), "no/such/dir/asbuilt.csv").getPath();
        view.setTitle(missing);
        StandInPages.eventually(failure::getText, v -> v.equals("Error creating file: " + missing));
    }
}
