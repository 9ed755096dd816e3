package unnamed;

import javax.swing.table.TableModel;

public interface RangeView extends TableModel {

    int getOffset();
    boolean containsRow(int row);
    int toOffsetIndex(int index);
}
