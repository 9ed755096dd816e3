package unnamed;

import javax.swing.BoundedRangeModel;
import javax.swing.ListSelectionModel;

public interface RangeController {

    boolean isActive();
    void addChangeListener(ChangeListener2 listener);

    boolean isSourceEnabled(int radio);
    int getSource();
    void setSource(int radio);
    int getSampling();
    void setSampling(int resolution);

    RangeView getTimelineModel();
    ListSelectionModel getTimelineRange();
    RangeView getTableModel();
    ListSelectionModel getColumnSelectionModel();
    BoundedRangeModel getScrollModel();
    boolean isRowOfType(int row, Class clazz);
    Column getRowData(int row);
    void setDetailPosition(int position);

    DateRange getReportRange();
    DateRange getReportStart();
    DateRange getReportEnd();
    DateRange getDetailStart();
    DateRange getDetailEnd();
}
