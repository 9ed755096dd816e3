package unnamed;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextField;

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
        PageDriver driver = new PageDriver();
        InformationConfigViewPanel panel = new InformationConfigViewPanel();
        ComponentPanel page = driver.open("ConfEditInformation", MenuSection.INFORMATION, panel);
        LimitedTextField name = PageDriver.find(panel, "TerminalNameText");
        ChangeTrackingTextArea contact = PageDriver.find(panel, "ContactText");
        JTextField site = PageDriver.find(panel, "SiteNameText");
        JTextField note = PageDriver.find(panel, "NotesText1");
        PageDriver.waitFor("terminal name", "Stand-in terminal", name::getText);
        PageDriver.waitFor("site name", "Stand-in site", site::getText);
        PageDriver.waitFor("contact", "Network operations", contact::getText);
        PageDriver.waitFor("note", "Key at the gate house", note::getText);

        type(name, "Hilltop " + System.nanoTime() % 1000);
        String terminalName = name.getText();
        contact.setText("Call the NOC");
        contact.fireChange();
        driver.send();
        name.setText("");
        contact.setText("");
        driver.refresh(page);
        PageDriver.waitFor("terminal name read back", terminalName, name::getText);
        PageDriver.waitFor("contact read back", "Call the NOC", contact::getText);

        name.setText("A name longer than thirty-two characters");
        assertEquals(32, name.getText().length());
        assertEquals("Maximum 32 characters.", name.getToolTipText());
        page.reset();
    }
}
