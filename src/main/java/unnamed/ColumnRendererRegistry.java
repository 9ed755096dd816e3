package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class ColumnRendererRegistry
{
    private Map classPriorities = new HashMap<>();
    public ColumnRendererRegistry()
    {
        setPriority(decimalEditorClass == null ? (decimalEditorClass = classForName("unnamed.DecimalEditor")) : decimalEditorClass, 5);
        setPriority(booleanCellClass == null ? (booleanCellClass = classForName("unnamed.BooleanCell")) : booleanCellClass, 0);
        setPriority(enumerationSetCellClass == null ? (enumerationSetCellClass = classForName("unnamed.EnumerationSetCell")) : enumerationSetCellClass, 5);
    }

    public void setPriority(Class cellClass, int priority)
    {
        classPriorities.put(cellClass, new Integer(priority));
    }

    public void configureColumns(CellSource cellSource, AutoSizeTable table)
    {
        for(int i = 0; i < table.getColumnCount(); i++)
            if(cellSource.isCellEditable(i))
            {
                TableColumn column = table.getColumnModel().getColumn(i);
                Cell cell = cellSource.getCell(i);
                if(cell instanceof DecimalEditor)
                {
                    DecimalEditor decimal = (DecimalEditor)cell;
                    column.setCellEditor(new NumberRangeEditor(decimal.getSettings()));
                    column.setCellRenderer(new RangeCellRenderer(decimal.getSettings()));
                    applyPriority(table, i, decimalEditorClass == null ? (decimalEditorClass = classForName("unnamed.DecimalEditor")) : decimalEditorClass);
                } else
                if(cell instanceof ValueArray)
                {
                    ValueArray valueArray = (ValueArray)cell;
                    column.setCellEditor(new ComboTableEditor(valueArray.getValues()));
                    column.setCellRenderer(new ComboTableRenderer(valueArray.isEditable(), valueArray.isNullable()));
                    applyPriority(table, i, valueArrayClass == null ? (valueArrayClass = classForName("unnamed.ValueArray")) : valueArrayClass);
                } else
                if(cell instanceof EnumerationSetCell)
                {
                    EnumerationSetCell spec = (EnumerationSetCell)cell;
                    column.setCellRenderer(new EnumerationSetRenderer(spec.getLabels(), spec.getSize(), 1, 1, 2, 0, 1));
                    applyPriority(table, i, enumerationSetCellClass == null ? (enumerationSetCellClass = classForName("unnamed.EnumerationSetCell")) : enumerationSetCellClass);
                } else
                if(cell instanceof BooleanCell)
                {
                    BooleanCell labels = (BooleanCell)cell;
                    column.setCellEditor(new StateEditor());
                    column.setCellRenderer(new BooleanCellRenderer(labels.getTrueLabel(), labels.getFalseLabel()));
                    applyPriority(table, i, booleanCellClass == null ? (booleanCellClass = classForName("unnamed.BooleanCell")) : booleanCellClass);
                } else
                if(cell instanceof SelectCell)
                {
                    SelectCell selectCell = (SelectCell)cell;
                    column.setCellEditor(new SelectEditor(selectCell.getOptions()));
                    column.setCellRenderer(new StringCellRenderer());
                    applyPriority(table, i, selectCellClass == null ? (selectCellClass = classForName("unnamed.SelectCell")) : selectCellClass);
                } else
                if(cell instanceof IconCell)
                {
                    IconCell iconCell = (IconCell)cell;
                    column.setCellRenderer(new ButtonCellRenderer(iconCell.getIcon()));
                    column.setCellEditor(new IconEditor(iconCell.getIcon()));
                } else
                if(cell instanceof ActionCell)
                {
                    column.setCellRenderer(new IpAddressCellRenderer());
                    column.setCellEditor(new ActionEditor());
                } else
                if(!assertionsDisabled)
                    throw new AssertionError();
            } else
            {
                applyPriority(table, i, table.getColumnClass(i));
            }

    }

    public void setEditorForClass(AutoSizeTable table, CellSource cellSource, Class editorClass, TableCellEditor editor)
    {
        for(int i = 0; i < table.getColumnCount(); i++)
            if(editorClass.isInstance(cellSource.getCell(i)))
                table.getColumnModel().getColumn(i).setCellEditor(editor);

    }

    private void applyPriority(AutoSizeTable table, int index, Class columnClass)
    {
        if(classPriorities.containsKey(columnClass))
        {
            int priority = ((Integer)classPriorities.get(columnClass)).intValue();
            table.fitColumnWidth(index, 0, priority, true);
        }
    }

    public static Class classForName(String name)
    {
        try
        {
            try
            {
                return Class.forName(name);
            }
            catch(ClassNotFoundException ex)
            {
                throw new NoClassDefFoundError().initCause(ex);
            }
        }
        catch(Throwable thrown)
        {
            throw rethrowUnchecked(thrown);
        }
    }

    @SuppressWarnings({"unchecked"})
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T
    {
      throw (T) throwable;
    }
    public static Class decimalEditorClass;
    public static Class booleanCellClass;
    public static Class enumerationSetCellClass;
    public static Class valueArrayClass;
    public static Class selectCellClass;
    public static final boolean assertionsDisabled = !(ColumnRendererRegistry.registryClass != null ? ColumnRendererRegistry.registryClass : (ColumnRendererRegistry.registryClass = classForName("unnamed.ColumnRendererRegistry"))).desiredAssertionStatus();
    public static Class registryClass;

}
