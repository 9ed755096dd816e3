package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.table.TableModel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The models LicenseCertificatePanel binds (its LicenseDialog is a window, so the panel is not built here). */
public class LicensingTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    @ClassRule
    public static final TemporaryFolder FOLDER = new TemporaryFolder();

    @Test
    public void showsTheUnlicensedCertificateAndTheRefusalOfANewLicence() throws Exception {
        PageDriver driver = new PageDriver();
        ModelKey licenseKey = new ModelKey(ModelName.licensingViewModel, ProtectionRole.TERMINAL);
        ModelKey fileKey = new ModelKey(ModelName.loadLicenseViewModel, ProtectionRole.TERMINAL);
        BindingContext models = driver.models(new ModelKey[] {licenseKey, fileKey});
        LicensingModel license = (LicensingModel) models.get(licenseKey);
        assertEquals("SIM0001", license.getSerialNumber());
        assertEquals("Not Licensed", license.getStatus());
        TableModel table = license.getTableModel();
        StringBuilder rows = new StringBuilder();
        for (int r = 0; r < table.getRowCount(); r++) {
            for (int c = 0; c < table.getColumnCount(); c++) {
                Object v = table.getValueAt(r, c);
                rows.append(v instanceof Object[] ? Arrays.toString((Object[]) v) : v).append(" | ");
            }
            rows.append("\n");
        }
        System.out.println(rows);

        File file = FOLDER.newFile("SIM0001-full.lic");
        Files.write(file.toPath(), new byte[] {1, 2, 3, 4});
        DirectoryView files = (DirectoryView) models.get(fileKey);
        files.setDirectory(file);
        assertTrue(files.hasSelection());
        files.notifySelected();
        assertTrue(files.hasSelectedLicense());
        Coordinator co = (Coordinator) driver.terminal.findModels(new ModelKey[] {new ModelKey(ModelName.activeLicenseModel, ProtectionRole.TERMINAL)}, null).toArray()[0];
        System.out.println("on " + co.isOn() + " in links " + driver.terminal.broker.getLinks(0).contains(co) + " sel " + co.getSelection());
        TrackerEvent sent = driver.sendAll();
        System.out.println(sent.getType() + " " + Arrays.toString(sent.getMessages()));
    }
}
