package unnamed;

import java.awt.Container;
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
        StandInPages pages = new StandInPages();
        ComponentPanel page = pages.open("ConfEditInformation", null);
        InformationConfigViewPanel panel = StandInPages.find((Container) page.getComponent(), InformationConfigViewPanel.class, null);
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
        contact.setText("Call the NOC");
        contact.fireChange();
        StandInPages.await(pages.terminal::commit);
        name.setText("");
        contact.setText("");
        pages.terminal.refresh();
        page.addListener(e -> { });
        StandInPages.eventually(name::getText, v -> v.equals(terminalName));
        StandInPages.eventually(contact::getText, "Call the NOC"::equals);

        name.setText("A name longer than thirty-two characters");
        assertEquals(32, name.getText().length());
        assertEquals("Maximum 32 characters.", name.getToolTipText());
        page.reset();
    }
}
