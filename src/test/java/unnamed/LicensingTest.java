package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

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
        assertEquals(1, table.getRowCount());
        assertEquals("slot 1's plug-in", 1, ((PhysicalLocation[]) table.getValueAt(0, 0))[0].getIndex());
        assertEquals("modulation licensed", "None", table.getValueAt(0, 4));

        File file = FOLDER.newFile("SIM0001-full.lic");
        Files.write(file.toPath(), new byte[] {1, 2, 3, 4});
        DirectoryView files = (DirectoryView) models.get(fileKey);
        files.setDirectory(file);
        assertTrue(files.hasSelection());
        files.notifySelected();
        assertTrue(files.hasSelectedLicense());
        ModelKey activeKey = new ModelKey(ModelName.activeLicenseModel, ProtectionRole.TERMINAL);
        ModelNode active = (ModelNode) driver.terminal.findModels(new ModelKey[] {activeKey}, null).get(activeKey);
        BlockingQueue<String> refusals = new LinkedBlockingQueue<>();
        active.addListener((Observer) e -> refusals.add(String.join("\n", e.getArgs() == null ? new String[0] : e.getArgs())));
        driver.sendReporting();
        String refusal = refusals.poll(5, TimeUnit.SECONDS);
        assertTrue(refusal, refusal != null && refusal.contains("The terminal refused 'licenseCertificate'"));
    }
}
