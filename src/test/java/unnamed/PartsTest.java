package unnamed;

import static org.junit.Assert.assertTrue;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import org.junit.ClassRule;
import org.junit.Test;

public class PartsTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    /** The page's text for a plug-in, once it shows all the given numbers. */
    private static String parts(StandInPages pages, CardType type, String... numbers) throws Exception {
        PartsPanel panel = new PartsPanel();
        pages.open(panel, panel, pages.plugIn(type));
        JEditorPane details = (JEditorPane) ((JScrollPane) panel.getComponent(0)).getViewport().getView();
        return StandInPages.eventually(details::getText, text -> java.util.Arrays.stream(numbers).allMatch(text::contains));
    }

    @Test
    public void partAndSerialNumbersComeFromTheTerminal() throws Exception {
        StandInPages pages = new StandInPages();
        assertTrue(parts(pages, CardType.RAC, "EXR-030", "SIM0101", "1 hour", "Plug-in not available.").contains("Part Number"));
        assertTrue(parts(pages, CardType.DAC, "EXD-016", "SIM0301").contains("Serial Number"));
        StandInPages.eventually(((StatusSource) pages.plugIn(CardType.NCC))::getLabel, problem -> problem == null);
        assertTrue(parts(pages, CardType.NCC, "EXN-001", "SIM0001").contains("Node Controller Card"));
    }
}
