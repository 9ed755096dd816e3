package unnamed;

import java.awt.Container;
import java.util.List;
import static org.junit.Assert.assertEquals;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;

public class InformationTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    private static void type(LimitedTextField field, String text) {
        field.setText(text);
        for (ActionSource listener : field.getListeners(ActionSource.class)) {
            listener.onSourceEvent(new SourceEvent(field));
        }
    }

    @Test
    public void showsSendsAndReadsBackTheTerminalsInformation() throws Exception {
        StandInPages pages = new StandInPages();
        SessionContext main = StandInPages.mainWindow(pages.terminal);
        StandInPages.press(main, "ConfEditInformation");
        InformationConfigViewPanel panel = StandInPages.eventually(
            () -> StandInPages.find(main.getContentPane(), InformationConfigViewPanel.class, null), p -> p != null);
        LimitedTextField name = StandInPages.find(panel, "TerminalNameText");
        ChangeTrackingTextArea contact = StandInPages.find(panel, "ContactText");
        JTextField site = StandInPages.find(panel, "SiteNameText");
        JTextField note = StandInPages.find(panel, "NotesText1");
        StandInPages.eventually(name::getText, "Stand-in terminal"::equals);
        StandInPages.eventually(site::getText, "Stand-in site"::equals);
        StandInPages.eventually(contact::getText, "Network operations"::equals);
        StandInPages.eventually(note::getText, "Key at the gate house"::equals);

        type(name, "Hilltop " + System.nanoTime() % 1000);
        String terminalName = name.getText();
        SwingUtilities.invokeAndWait(() -> {
            contact.selectAll();
            contact.replaceSelection("Call the NOC");
        });
        StandInPages.press(main, "ConfCommitAll");
        StandInPages.eventually(pages.terminal::getChangedModels, List::isEmpty);
        ComponentPanel again = new StandInPages().open("ConfEditInformation", null);
        Container shown = (Container) again.getComponent();
        StandInPages.eventually(() -> ((JTextField) StandInPages.find(shown, "TerminalNameText")).getText(), terminalName::equals);
        StandInPages.eventually(() -> ((ChangeTrackingTextArea) StandInPages.find(shown, "ContactText")).getText(), "Call the NOC"::equals);
        again.reset();

        name.setText("A name longer than thirty-two characters");
        assertEquals(32, name.getText().length());
        assertEquals("Maximum 32 characters.", name.getToolTipText());
        SwingUtilities.invokeAndWait(main::dispose);
    }
}
