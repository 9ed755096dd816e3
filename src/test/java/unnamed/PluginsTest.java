package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.StandInPages.find;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;

public class PluginsTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    private static JTable tributaries(StandInPages pages) throws Exception {
        TributaryPanel page = new TributaryPanel();
        pages.open(page, page, pages.plugIn(CardType.PROTECTED_TRIBUTARY));
        JTable table = find(page, "TributaryTable");
        StandInPages.eventually(() -> table.getRowCount(), n -> n == 16);
        return table;
    }

    @Test
    public void aTributaryLineIsSentToBothPlugInsOfThePairAndReadBack() throws Exception {
        StandInPages pages = new StandInPages();
        JTable table = tributaries(pages);
        assertEquals("75 Ohm", table.getValueAt(1, 3).toString());
        assertEquals(Boolean.FALSE, table.getValueAt(1, 1));
        SwingUtilities.invokeAndWait(() -> {
            table.setValueAt(Boolean.TRUE, 1, 1);
            table.setValueAt("East 2", 1, 2);
        });
        StandInPages.await(pages.terminal::commit);

        JTable reread = tributaries(new StandInPages());
        assertEquals(Boolean.TRUE, reread.getValueAt(1, 1));
        assertEquals("East 2", reread.getValueAt(1, 2));
    }
}
