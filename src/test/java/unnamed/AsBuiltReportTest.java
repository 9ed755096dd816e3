package unnamed;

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
        PageDriver driver = new PageDriver();
        ReportListPanel panel = new ReportListPanel();
        driver.open("AsBuiltReport", MenuSection.SELECT_REPORTS, panel);
        JList list = PageDriver.find(panel, "_reportList");
        PageDriver.waitFor("reports listed", 1, () -> list.getModel().getSize());
        assertEquals("As-built report (CSV format)", ((JLabel) list.getModel().getElementAt(0)).getText());
        list.setSelectedIndex(0);

        // what Save... does once the user has named the file
        SlotConfigView view = (SlotConfigView) driver.terminal.findModels(
                new ModelKey[] {ReportListPanel.REPORT_KEY}, null).get(ReportListPanel.REPORT_KEY);
        File file = new File(FOLDER.getRoot(), "asbuilt.csv");
        view.setTitle(file.getPath());
        PageDriver.waitFor("report written", true, () -> file.length() > 0 && !view.isReportInProgress());
        String report = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
        assertTrue(report, report.contains("Stand-in site") && report.contains("Rack 1"));

        JLabel failure = PageDriver.find(panel, "_reportFailureLabel");
        String missing = new File(FOLDER.getRoot(), "no/such/dir/asbuilt.csv").getPath();
        view.setTitle(missing);
        PageDriver.waitFor("file refused", "Error creating file: " + missing, failure::getText);
    }
}
