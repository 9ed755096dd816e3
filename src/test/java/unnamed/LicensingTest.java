package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.StandInPages.eventually;
import static unnamed.StandInPages.find;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Installation > Licensing in the main window: the stand-in's certificate, a new licence file chosen and refused. */
public class LicensingTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    @ClassRule
    public static final TemporaryFolder FOLDER = new TemporaryFolder();

    private static <W extends Window> W shown(Class<W> type) throws Exception {
        return type.cast(eventually(() -> Arrays.stream(Window.getWindows()).filter(w -> type.isInstance(w) && w.isVisible())
                .findFirst().orElse(null), w -> w != null));
    }

    /** Send (F7); returns the report the main window shows, once closed. */
    private static String send(SessionContext main) throws Exception {
        StandInPages.press(main, "ConfCommitAll");
        MessageDialog report = shown(MessageDialog.class);
        String text = report.textArea.getText();
        SwingUtilities.invokeAndWait(report.okButton::doClick);
        return text;
    }

    @Test
    public void showsTheUnlicensedCertificateAndTheRefusalOfANewLicence() throws Exception {
        TerminalFrame terminal = new StandInPages().terminal;
        SessionContext main = StandInPages.mainWindow(terminal);
        try {
            StandInPages.press(main, "InstLicensing");
            JTextField serial = find(main.getContentPane(), "SerialNumberText");
            eventually(serial::getText, "SIM0001"::equals);
            JLabel status = (JLabel) Arrays.stream(serial.getParent().getComponents())
                .filter(c -> c instanceof JLabel && "Status:".equals(((JLabel) c).getText())).findFirst().get();
            assertEquals("Not Licensed", ((JTextField) status.getLabelFor()).getText());
            JTable table = find(main.getContentPane(), "LicensingTable");
            assertEquals("slot 1's plug-in, its licence and the capacity and modulation it allows",
                "[1, Yes, Unknown, None]", Arrays.toString(new Object[] {((PhysicalLocation[]) table.getValueAt(0, 0))[0].getIndex(),
                    table.getValueAt(0, 1), table.getValueAt(0, 2), table.getValueAt(0, 4)}));

            File file = FOLDER.newFile("SIM0001-full.lic");
            Files.write(file.toPath(), new byte[] {1, 2, 3, 4});
            SwingUtilities.invokeLater(StandInPages.<AbstractButton>find(main.getContentPane(), "ChangeLicenseButton")::doClick);
            LicenseDialog dialog = shown(LicenseDialog.class);
            ModelKey fileKey = new ModelKey(ModelName.loadLicenseViewModel, ProtectionRole.TERMINAL);
            DirectoryView files = (DirectoryView) terminal.findModels(new ModelKey[] {fileKey}, null).get(fileKey);
            SwingUtilities.invokeAndWait(() -> {
                files.setDirectory(file);
                StandInPages.<AbstractButton>find(dialog.getContentPane(), "AcceptCheckBox").doClick();
                StandInPages.<AbstractButton>find(dialog.getContentPane(), "SelectButton").doClick();
            });
            eventually(StandInPages.<JLabel>find(main.getContentPane(), "NewLicenseLabel")::getText, t -> t.contains("SIM0001-full.lic"));

            String refusal = send(main);
            assertTrue(refusal, refusal.contains("The terminal refused 'licenseCertificate'"));
            assertEquals("a second Send is refused again", refusal, send(main));
        } finally {
            SwingUtilities.invokeAndWait(main::dispose);
        }
    }
}
