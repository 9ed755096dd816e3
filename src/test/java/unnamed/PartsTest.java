package unnamed;

import static org.junit.Assert.assertTrue;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import org.junit.ClassRule;
import org.junit.Test;

public class PartsTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    private static String parts(StandInPages pages, CardType type) throws Exception {
        PartsPanel panel = new PartsPanel();
        pages.open(panel, panel, pages.plugIn(type));
        JEditorPane details = (JEditorPane) ((JScrollPane) panel.getComponent(0)).getViewport().getView();
        return StandInPages.eventually(details::getText, text -> text.contains("Part Number"));
    }

    @Test
    public void partAndSerialNumbersComeFromTheTerminal() throws Exception {
        StandInPages pages = new StandInPages();
        String rac = parts(pages, CardType.RAC);
        assertTrue(rac, rac.contains("EXR-030") && rac.contains("SIM0101"));
        String dac = parts(pages, CardType.DAC);
        assertTrue(dac, dac.contains("EXD-016") && dac.contains("SIM0301"));
    }
}
