package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.ClassRule;
import org.junit.Test;

public class HistoryTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    /** The buckets the detail table shows (period and errored seconds), once it shows the given number. */
    private static List<String> buckets(HistoryReportPanel panel, int count) throws Exception {
        return StandInPages.eventually(() -> {
            TableModel periods = StandInPages.<javax.swing.JTable>find(panel, "PeriodTitleTable").getModel();
            TableModel detail = StandInPages.<javax.swing.JTable>find(panel, "DetailedHistoryTable").getModel();
            List<String> shown = new ArrayList<>();
            for (int column = 0; column < periods.getColumnCount(); column++) {
                DateRange bucket = (DateRange) detail.getValueAt(0, column);
                if (bucket != null) {
                    shown.add(periods.getValueAt(0, column) + " " + ((SecondStats) bucket.getValue("es")).getErroredSeconds());
                }
            }
            return shown;
        }, shown -> shown.size() == count);
    }

    @Test
    public void theRadioBucketsFillTheTableAtEitherResolution() throws Exception {
        StandInPages terminal = new StandInPages();
        Container page = (Container) terminal.open("DiagHistory", "LINK 1").getComponent();
        HistoryReportPanel panel = StandInPages.find(page, HistoryReportPanel.class, null);
        assertEquals(Arrays.asList("01-Aug 10:00 0", "01-Aug 10:15 7", "01-Aug 10:30 0", "01-Aug 10:45 3"), buckets(panel, 4));
        StandInPages.eventually(StandInPages.<JLabel>find(panel, "DetailRangeLabel")::getText, text -> !text.isEmpty());
        javax.swing.JTable detail = StandInPages.find(panel, "DetailedHistoryTable");
        javax.swing.JTable labels = StandInPages.find(panel, "CategoryTitleTable");
        StandInPages.eventually(() -> detail.getRowHeight(6), height -> height == labels.getRowHeight(6));
        SwingUtilities.invokeAndWait(() -> {
            detail.changeSelection(0, 0, false, false);
            detail.changeSelection(0, 3, false, true);
        });
        SwingUtilities.invokeAndWait(StandInPages.<JRadioButton>find(panel, "24HourResRadio")::doClick);
        assertEquals(Arrays.asList("30-Jul 00:00 11", "31-Jul 00:00 25"), buckets(panel, 2));
        StandInPages.eventually(detail::getColumnCount, columns -> columns == 30);

        Container other = (Container) terminal.open("DiagHistory", "DATA 3").getComponent();
        JLabel notice = StandInPages.eventually(() -> StandInPages.find(StandInPages.find(other, IconLabelPanel.class, null),
                JLabel.class, null), JLabel::isVisible);
        assertTrue(notice.getText(), notice.getText().startsWith("This feature is only available for RAC plug-ins."));
    }
}
