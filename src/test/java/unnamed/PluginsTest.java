package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static unnamed.StandInPages.find;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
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

    private static LinkPluginConfigView radio(StandInPages pages) throws Exception {
        LinkPluginConfigView page = new LinkPluginConfigView();
        pages.open(page, page, pages.plugIn(CardType.LINK));
        JComboBox capacity = find(page, "LinkPluginConfigViewCapacityPrimaryCombo");
        StandInPages.eventually(() -> capacity.getItemCount(), n -> n == 2);
        return page;
    }

    private static String shown(LinkPluginConfigView page, String combo) {
        return ((JComboBox) find(page, "LinkPluginConfigView" + combo + "PrimaryCombo")).getSelectedItem().toString();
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

    @Test
    public void aLongTributaryNameIsSentWithoutAnInconsistencyReport() throws Exception {
        String name = "East 1 to the hilltop repeater rack 4";
        StandInPages pages = new StandInPages();
        JTable table = tributaries(pages);
        SwingUtilities.invokeAndWait(() -> {
            table.setValueAt(Boolean.TRUE, 2, 1);
            table.setValueAt(name, 0, 2);
        });
        LinkedBlockingQueue<TrackerEvent> ends = new LinkedBlockingQueue<>();
        pages.terminal.commit(e -> {
            if (e.getType() >= 2 || e.getMessages() != null) {
                ends.add(e);
            }
        });
        TrackerEvent end = ends.poll(10, TimeUnit.SECONDS);
        assertEquals(null, end.getMessages() == null ? null : String.join("\n", end.getMessages()));
        assertEquals(2, end.getType());

        assertEquals(name, tributaries(new StandInPages()).getValueAt(0, 2));
    }

    @Test
    public void theRadiosCapacityAndModulationAreSentAndReadBackAndATxPowerOutOfRangeIsRefused() throws Exception {
        StandInPages pages = new StandInPages();
        LinkPluginConfigView page = radio(pages);
        JSpinner power = find(page, "LinkPluginConfigViewTxPowerPrimarySpinner");
        JFormattedTextField powerText = ((JSpinner.DefaultEditor) power.getEditor()).getTextField();
        assertEquals("16xE1", shown(page, "Capacity"));
        SwingUtilities.invokeAndWait(() -> {
            ((JComboBox) find(page, "LinkPluginConfigViewCapacityPrimaryCombo")).setSelectedIndex(1);
            JComboBox modulation = find(page, "LinkPluginConfigViewModulationPrimaryCombo");
            modulation.setSelectedIndex(modulation.getItemCount() - 1);
            powerText.setText("99.0");
        });
        try {
            powerText.commitEdit();
            fail("a Tx power above the radio's maximum was taken");
        } catch (ParseException refused) {
            assertEquals(new BigDecimal("15.0"), power.getValue());
        }
        StandInPages.await(pages.terminal::commit);

        LinkPluginConfigView reread = radio(new StandInPages());
        assertEquals("32xE1", shown(reread, "Capacity"));
        assertEquals("28.0MHz / Secondary", shown(reread, "Modulation"));
    }

    /**
     * A Tx power still being typed (no Enter) is sent with the main window's Send, and leaves the radio's factory
     * mute as it was; then the first one is sent back.
     */
    @Test
    public void aTxPowerStillBeingTypedIsSentWithSendAndLeavesTheFactoryMute() throws Exception {
        String[] powers = {"15.0", "12.5", "15.0"};
        for (int i = 1; i < powers.length; i++) {
            BigDecimal shown = new BigDecimal(powers[i - 1]);
            StandInPages pages = new StandInPages();
            SessionContext main = StandInPages.mainWindow(pages.terminal);
            SwingUtilities.invokeAndWait(() -> main.actionPerformed(new ActionEventData(main, ActionEvent.ACTION_PERFORMED,
                new Identifier("ConfEditPlugins", pages.plugIn(CardType.LINK)))));
            JSpinner power = StandInPages.eventually(() -> find(main.getContentPane(), "LinkPluginConfigViewTxPowerPrimarySpinner"),
                s -> s != null && shown.equals(((JSpinner) s).getValue()));
            String typed = powers[i];
            SwingUtilities.invokeAndWait(() -> ((JSpinner.DefaultEditor) power.getEditor()).getTextField().setText(typed));
            StandInPages.press(main, "ConfCommitAll");
            StandInPages.eventually(pages.terminal::getChangedModels, List::isEmpty);
            SwingUtilities.invokeAndWait(main::dispose);
            LinkPluginConfigView reread = radio(new StandInPages());
            assertEquals(new BigDecimal(typed), ((JSpinner) find(reread, "LinkPluginConfigViewTxPowerPrimarySpinner")).getValue());
            assertTrue(StandInPages.find(reread, JCheckBox.class, "Remove Mute").isVisible());
        }
    }
}
