package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;

import org.junit.ClassRule;
import org.junit.Test;

public class SystemControlsTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    private static Component find(Container in, String name) {
        for (Component child : in.getComponents()) {
            Component found = name.equals(child.getName()) ? child
                    : child instanceof Container ? find((Container) child, name) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Presses the On or Off button of a loopback control of the page. */
    private static void press(LoopbackWarningPanel page, String box, String button) throws Exception {
        javax.swing.SwingUtilities.invokeAndWait(
                () -> ((AbstractButton) find((Container) find(page, box + "ChannelDelegate1"), button)).doClick());
    }

    private static boolean isOn(LoopbackWarningPanel page, String box) throws Exception {
        return StandInPages.eventually(() -> ((OnOffPanel2) find(page, box + "ChannelDelegate1")).isOn(), on -> true);
    }

    private static LoopbackWarningPanel open(StandInPages pages) throws Exception {
        LoopbackWarningPanel page = new LoopbackWarningPanel();
        pages.open(page, page, pages.plugIn(CardType.RAC));
        return page;
    }

    @Test
    public void radioLoopbackAndTxMuteAreSetShownAndReleased() throws Exception {
        StandInPages pages = new StandInPages();
        LoopbackWarningPanel page = open(pages);
        assertFalse(isOn(page, "IfLoopbackBox"));
        press(page, "IfLoopbackBox", "onButton");
        press(page, "TxMuteBox", "onButton");
        StandInPages.await(pages.terminal::commit);

        pages = new StandInPages();
        page = open(pages);
        assertTrue(isOn(page, "IfLoopbackBox"));
        assertTrue(isOn(page, "TxMuteBox"));
        press(page, "IfLoopbackBox", "offButton");
        press(page, "TxMuteBox", "offButton");
        StandInPages.await(pages.terminal::commit);

        page = open(new StandInPages());
        assertFalse(isOn(page, "IfLoopbackBox"));
        assertFalse(isOn(page, "TxMuteBox"));
        try {
            ((ChannelState) pages.terminal.findModels(page.getKeys(), pages.plugIn(CardType.RAC)).get(page.getKeys()[0]))
                    .setSource(null);
            fail("a loopback without a state was taken");
        } catch (NullPointerException refused) {
        }
    }
}
