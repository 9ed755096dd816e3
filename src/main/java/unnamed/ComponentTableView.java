package unnamed;

import java.util.Arrays;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class ComponentTableView extends FetchingView
    implements SelectableTableModel, ObjectTree
{


    private final TableController rowController = new TableController(new CellAccessor() {

        public Object getValue(int row, int column)
        {
            return getValueAt(row, column);
        }

        public void setValue(Object value, int row, int column)
        {
            setValueAt(value, row, column);
        }

        public boolean isCellEditable(int row, int column)
        {
            return ComponentTableView.this.isEditable(row, column);
        }

    }
);
    private final CircuitView registry;
    private final ConnectionManager relations;
    private final ChoiceNode statusLookup;
    private final ItemList permissions;
    private final ConnectionUpdateHandler propertyView;
    private final ConnectionMedium displayMode;
    private String lastKey;
    private PortInfo rows[];
    private boolean initialized2 = false;
    private static final Displayable emptyValues[] = new Displayable[0];
    private final ListSelectionListener selectionListener = new ListSelectionListener() {

        public void valueChanged(ListSelectionEvent event)
        {
            onModelChanged2();
        }
    }
;
    private static final ModelKey columnKey = new ModelKey(ModelName.ringConnectionsModel, ProtectionRole.PROTECTION);

    public ComponentTableView(String name, CircuitView registry, ConnectionManager relations, ChoiceNode statusLookup,
            ItemList permissions, ConnectionUpdateHandler propertyView, JobDispatcher dispatcher, ConnectionMedium displayMode)
    {
        super(name, registry, dispatcher, false);
        Assertions2.requireNonNullElements(new Object[] {registry, relations, statusLookup, permissions, propertyView});
        this.registry = registry;
        this.relations = relations;
        this.statusLookup = statusLookup;
        this.permissions = permissions;
        this.propertyView = propertyView;
        this.displayMode = displayMode;
        rowController.getSelectionModel().addListSelectionListener(selectionListener);
        addDependency(this.relations);
        addDependency(this.statusLookup);
        addDependency(this.permissions);
        addDependency(this.propertyView);
        attachChild((BaseSettings)this.registry, false);
        addChild((BaseSettings)this.relations);
        addChild((BaseSettings)this.statusLookup);
        addChild((BaseSettings)this.propertyView);
    }

    public void beforeFetch(OperationRunner d)
    {
        d.runWithFilter(new ModelKey[] {
            columnKey
        }
, CardType.RING);
    }

    public void onClose()
    {
    }

    private ResolvedValue lookupItem(PortInfo node)
    {
        if(!assertionsDisabled && node.getConnectionType() != ConnectionType.RING)
            throw new AssertionError();
        Selectable key = registry.findSelectable(node.getSourceValue().getName());
        return (ResolvedValue)getFetchedModel().get(columnKey, key);
    }

    public SelectedProperties getHeader()
    {
        PortInfo node = getSelectedNode();
        if(node == null)
            return null;
        else
            return propertyView.getView(node);
    }

    public SelectedDetails getModel()
    {
        PortInfo node = getSelectedNode();
        if(node == null)
            return null;
        else
            return propertyView.getNode(node);
    }

    public PortInfo getSelectedNode()
    {
        if(rowController.getSelectedRow() > rows.length - 1 || rowController.getSelectedRow() < 0)
            return null;
        else
            return getRow(rowController.getSelectedRow());
    }

    public void removeNode(PortInfo node)
    {
        for(int i = 0; i < rows.length; i++)
            if(node.equals(getRow(i)))
                rowController.selectRow(i);

    }

    public PortInfo[] getNodes()
    {
        return (PortInfo[])rows.clone();
    }

    public ItemId[] getItems()
    {
        return getItemsFor(getSelectedNode());
    }

    public ItemId[] getItemsFor(PortInfo connectable)
    {
        if(connectable == null)
            return null;
        else
            return relations.getPortInfos(connectable);
    }

    public Connection getEntry(int slotIndex)
    {
        Connection pds[] = relations.getConnections(getSelectedNode());
        for(int i = 0; i < pds.length; i++)
            if(getSelectedNode().getConnectionName().equals(pds[i].getFromPole().getConnectionName()))
            {
                if(pds[i].getFromSlot() == slotIndex)
                    return pds[i];
            } else
            if(pds[i].getToSlot() == slotIndex)
                return pds[i];

        return null;
    }

    public int indexOf(PortInfo node)
    {
        return node.getPortCount() - relations.getConnections(node).length;
    }

    public void selectIndex(int localDocSlot)
    {
        if(getSelectedNode() == null)
        {
            throw new IllegalArgumentException("No component selected");
        } else
        {
            relations.disconnectConnectable((Provider)getSelectedNode(), getSelectedNode().getConnectionType(), localDocSlot);
            return;
        }
    }

    public void setCurrent(PortInfo parent)
    {
        Assertions2.requireNonNull(parent);
        PortInfo child = getSelectedNode();
        Connection link[] = relations.getConnections(child);
        relations.reconnect(link, child, parent);
    }

    public void moveTo(PortInfo child, int parentSlot, PortInfo parent, int childSlot)
    {
        relations.connect(child, child.getConnectionType(), parentSlot, parent, parent.getConnectionType(), childSlot);
    }

    public void addLinks(PortInfo parent, PortInfo child, IntPair wws[])
    {
        relations.connectPorts(parent, parent.getConnectionType(), child, child.getConnectionType(), wws);
    }

    public boolean canAttach(PortInfo parent, int slotIndex)
    {
        return relations.hasConnectionAt(parent, parent.getConnectionType(), slotIndex);
    }

    public boolean isRemovable(PortInfo child)
    {
        if(relations.getConnections(child).length == 0)
            return true;
        else
            return false;
    }

    public int mapIndex(int index)
    {
        return 1;
    }

    public int unmapIndex(int slotIndex)
    {
        return lookupItem(getRow(slotIndex)).getEntryCount();
    }

    public TableModel getTableModel()
    {
        return rowController.getTableModel();
    }

    public ListSelectionModel getSelectionModel()
    {
        return rowController.getSelectionModel();
    }

    public boolean isCellEditable(int row)
    {
        return rowController.isCellEditable(row);
    }

    public Cell getCell(int row)
    {
        return rowController.getCell(row);
    }

    private Object getValueAt(int row, int column)
    {
        if(column == 5)
        {
            PortInfo node = getRow(row);
            ValidityCheckResult v = statusLookup.validate(node);
            Selectable key = registry.findSelectable(node.getSourceValue().getName());
            boolean accepted;
            if(key instanceof MatchContext)
                accepted = permissions.matches((MatchContext)key);
            else
                accepted = true;
            if(v.isValid() && accepted)
                return emptyValues;
            if(!v.isValid() && accepted)
                return (new Displayable[] {
                    ModuleStatus.incompatible
                });
            if(v.isValid() && !accepted)
                return (new Displayable[] {
                    ModuleStatus.notLicensed
                });
            else
                return (new Displayable[] {
                    ModuleStatus.incompatible, ModuleStatus.notLicensed
                });
        }
        if(column == 2)
        {
            PortInfo node = getRow(row);
            if(node.getConnectionType().equals(ConnectionType.RING))
                return new Integer(lookupItem(node).getCount());
            else
                return new Integer(getRow(row).getPortCount());
        }
        if(column == 3)
            return getRowLabel(row);
        if(column == 0)
            return (new Displayable[] {
                getRow(row).getDescriptor()
            });
        if(column == 1)
            return getRow(row).getConnectionName();
        if(column == 4)
            return getRow(row).getLabel();
        else
            return null;
    }

    private String getRowLabel(int row)
    {
        if(displayMode == ConnectionMedium.NMS)
            return " x NMS";
        else
            return (new StringBuffer()).append(" x ").append(getRow(row).getRate().getName()).toString();
    }

    private void setValueAt(Object value, int row, int column)
    {
        if(column == 2)
        {
            PortInfo node = getRow(row);
            if(node.getConnectionType().equals(ConnectionType.RING))
            {
                if(!assertionsDisabled && !(value instanceof Integer))
                    throw new AssertionError();
                Integer count = (Integer)value;
                try
                {
                    lookupItem(node).setCount(count);
                }
                catch(Exception ex)
                {
                    if(!assertionsDisabled)
                        throw new AssertionError();
                }
            }
        }
    }

    private boolean isEditable(int row, int column)
    {
        return column == 2 && getRow(row).getConnectionType().equals(ConnectionType.RING);
    }

    private PortInfo getRow(int index)
    {
        return rows[index];
    }

    public void start()
    {
        if(!initialized2)
        {
            buildColumns();
            initialized2 = true;
        }
        super.start();
    }

    public void onEvent(EventAttributes event)
    {
        super.onEvent(event);
        Object source = event.getSource();
        if(source == relations)
            onSourceChanged();
        else
        if(source == statusLookup)
            reloadSelection();
    }

    private void reloadSelection()
    {
        rowController.refresh();
    }

    private void refreshRows()
    {
        PortInfo rows[] = relations.getConnectablesOfType(displayMode);
        if(rowsChanged(rows))
            setRows(rows);
    }

    private boolean rowsChanged(PortInfo rows[])
    {
        String key = Arrays.asList(rows).toString();
        if(key.equals(lastKey))
        {
            return false;
        } else
        {
            lastKey = key;
            return true;
        }
    }

    private void setRows(PortInfo rows[])
    {
        int index = rowController.getSelectedRow();
        if(this.rows == null || this.rows.length != rows.length)
        {
            rowController.clearRows();
            for(int i = 0; i < rows.length; i++)
                rowController.addRow(new Object[] {
                    null, null, null, null, null, null
                });

        }
        this.rows = rows;
        restoreSelection(index);
    }

    private void restoreSelection(int index)
    {
        if(index == -1 || index >= rowController.getTableModel().getRowCount())
            rowController.selectRow(0);
        else
            rowController.selectRow(index);
    }

    private void onSourceChanged()
    {
        refreshRows();
        fireUpdate();
    }

    private void buildColumns()
    {
        rowController.addColumn("Type", false, new EnumerationSetCell(CardType.DAC.getSupportedTypes(), 1));
        rowController.addColumn("ID", false, null);
        rowController.addColumn("Size", true, null);
        rowController.addColumn("Type", false, null);
        rowController.addColumn("Description", false, null);
        rowController.addColumn("Problems", false, new EnumerationSetCell(ModuleStatus.notLicensed.getStatuses(), 2));
    }

    private void onModelChanged2()
    {
        fireUpdate();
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
    public static Class selfClass;
    public static final boolean assertionsDisabled = !(selfClass != null ? selfClass : (selfClass = classForName("unnamed.ComponentTableView"))).desiredAssertionStatus();

}
