package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static unnamed.StandInPages.find;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;

public class SystemControlsTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    private static LoopbackWarningPanel radio(StandInPages pages) throws Exception {
        LoopbackWarningPanel page = new LoopbackWarningPanel();
        pages.open(page, page, pages.plugIn(CardType.RAC));
        return page;
    }

    /** IF loopback and Tx mute as the page shows them. */
    private static String shown(Container page) {
        return ((OnOffPanel2) find(page, "IfLoopbackBoxChannelDelegate1")).isOn() + ","
            + ((OnOffPanel2) find(page, "TxMuteBoxChannelDelegate1")).isOn();
    }

    /** Sets the radio's IF loopback and Tx mute on or off, sends them, and reads them back in a new session. */
    private static void setAndReadBack(String button, String expected) throws Exception {
        StandInPages pages = new StandInPages();
        LoopbackWarningPanel page = radio(pages);
        StandInPages.eventually(() -> find(find(page, "IfLoopbackBoxChannelDelegate1"), button).isEnabled()
            && find(find(page, "TxMuteBoxChannelDelegate1"), button).isEnabled(), enabled -> enabled);
        SwingUtilities.invokeAndWait(() -> {
            ((AbstractButton) find(find(page, "IfLoopbackBoxChannelDelegate1"), button)).doClick();
            ((AbstractButton) find(find(page, "TxMuteBoxChannelDelegate1"), button)).doClick();
        });
        StandInPages.await(pages.terminal::commit);
        LoopbackWarningPanel reread = radio(new StandInPages());
        StandInPages.eventually(() -> shown(reread), expected::equals);
    }

    private static BandSettingsPanel protectedPair(StandInPages pages) throws Exception {
        BandSettingsPanel page = new BandSettingsPanel();
        pages.open(page, page, pages.plugIn(CardType.PROTECTED_TRIBUTARY));
        return page;
    }

    @Test
    public void aTributaryLoopbackIsSetOnTheProtectedPairWhoseProtectionTabShowsTheOnlineSides() throws Exception {
        StandInPages pages = new StandInPages();
        AbstractButton on = find(find(protectedPair(pages), "LineLoopbackBox"), "onButton");
        StandInPages.eventually(on::isEnabled, enabled -> enabled);
        SwingUtilities.invokeAndWait(on::doClick);
        StandInPages.await(pages.terminal::commit);

        BandSettingsPanel reread = protectedPair(new StandInPages());
        StandInPages.eventually(((OnOffPanel2) find(reread, "LineLoopbackBox"))::isOn, shown -> shown);
        assertEquals("Secondary", StandInPages.eventually(((JTextField) find(reread, "RxOnlineTextField"))::getText,
            "Secondary"::equals));
    }

    @Test
    public void radioLoopbackAndTxMuteAreSetAndReleasedAndTheClockSourceIsShown() throws Exception {
        setAndReadBack("onButton", "true,true");
        setAndReadBack("offButton", "false,false");

        StandInPages pages = new StandInPages();
        LoopbackWarningPanel page = radio(pages);
        ChannelState loopback = (ChannelState) pages.terminal.findModels(page.getKeys(), pages.plugIn(CardType.RAC))
            .get(page.getKeys()[0]);
        assertThrows(NullPointerException.class, () -> loopback.setSource(null));

        ClockSourcePanel clock = new ClockSourcePanel();
        pages = StandInPages.withSlot4(4);
        pages.open(clock, clock, pages.plugIn(CardType.NPC));
        assertEquals("3", StandInPages.eventually(((JTextField) find(clock, "switchCountText"))::getText, "3"::equals));
        assertEquals(ColorPalette.getColor("LiveDataValues"), ((JLabel) find(clock, "npcOnlineLabel")).getForeground());
    }
}
