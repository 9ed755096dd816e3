/*
 * A table model that shows history entries from a row list supplied by the subclass, in six
 * columns: location label, state, severity, alias, name and timestamp. Subclasses provide the
 * rows, row selection, row limit and loaded flag. The rows are read from getRows on every call and
 * must be HistoryEntry objects. Three of the column titles are empty, so those columns differ only
 * by the value class that getColumnClass reports.
 */
package unnamed;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Model for event table.
 */
public abstract class EventTableModel extends AbstractTableModel implements EventTableModel3 {

    /**
     * Titles of the columns of the event table.
     */
   private static final String[] columnNames = {"Location", "", "", "", "Name", "Date/Time"};

    /**
    * {@inheritDoc}
    */
   public int getColumnCount() {
      return columnNames.length;
   }

    /**
     * {@inheritDoc}
     */
   public int getRowCount() {
      // A null row list counts as zero rows instead of throwing.
      return getRows() != null? getRows().size() : 0;
   }

    /**
    * {@inheritDoc}
    */
   public String getColumnName(int column) {
      return columnNames[column];
   }

       /**
        * {@inheritDoc}
        */
      public Object getValueAt(int rowIndex, int column) {
         // Both indexes are checked against the current sizes before the cast below. An
         // out-of-range request throws, and the message gives the requested cell and the table
         // size.
         if (!(rowIndex >= 0 && rowIndex < getRowCount() && column >= 0 && column < getColumnCount())) {
            throw new IndexOutOfBoundsException("Asked for (" + rowIndex + "," + column + ") but size is (" + getRowCount() + "," + getColumnCount() + ")");
         }

         HistoryEntry entry = (HistoryEntry)getRows().get(rowIndex);

         // The case order must match columnNames and getColumnClass. An unexpected column would
         // return null with assertions off, but the bounds check above already excludes any such
         // column.
         switch (column) {
            case 0:
               return entry.getCategory().getSettings().getLabel();
            case 1:
               return entry.getState();
            case 2:
               return entry.getStatus();
            case 3:
               return entry.getAlias();
            case 4:
               return entry.getName();
            case 5:
               return entry.getTimestamp();
            default:
               assert false : column;
         }
         return null;
    }
    
    /**
    * {@inheritDoc}
    */
   public Class getColumnClass(int columnIndex) {
      // Unlike getValueAt, this exception carries no message.
      if (!(columnIndex >= 0 && columnIndex < getColumnCount())) {
         throw new IndexOutOfBoundsException();
      }

      switch (columnIndex) {
         case 0:
            return String.class;
         case 1:
            return EventState.class;
         case 2:
            return AlarmSeverity.class;
         case 3:
            return String.class;
         case 4:
            return String.class;
         case 5:
            return DateZone.class;
         default:
            assert false : columnIndex;
      }
      return Object.class;
    }

   abstract public void selectRow(int row);

   abstract public List getRows();

   abstract public int getRowLimit();

   abstract public boolean isLoaded();
}
