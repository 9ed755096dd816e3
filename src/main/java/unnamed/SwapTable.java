/*
 * Table with one row per configurable component from a CircuitView. Its Partners and Protection
 * Type columns edit protection pairs in a ProtectionPairModel, and its swap action exchanges the
 * routes of a pair. Rows are reread from the view on start and on each event, and valueAt computes
 * cell values on demand from the current rows and the pair model. Each edit or swap records the
 * affected locations in pendingFrom and pendingTo, and the next refresh selects a row that
 * contains one of them, so the selection follows the changed pair.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Table for performing "swap" actions.
 */
public class SwapTable extends IndicatorTable implements ModeProvider {

    private final ProtectionPairModel pairModel;
    private final CircuitView view;
    /**
     * Guards initColumns, so repeated start calls do not add the five columns again.
     */
    private boolean initialized3 = false;
    /**
     * Snapshot of the view's configurables. Table row indexes map directly onto this array.
     */
    private ConfigurableInterface[] rows;
    /**
     * Locations to select after the next refresh. pendingFrom is tried first, and pendingTo only
     * if pendingFrom matches no row.
     */
    private PhysicalLocation pendingFrom = null;
    private PhysicalLocation pendingTo = null;

    /**
     * Creates a new instance.
     */
    public SwapTable(String name, ProtectionPairModel protectionPairModel, CircuitView view, ConnectionManager connectionManager) {
        super(name);
        Assertions2.requireNonNull(protectionPairModel, view, connectionManager);
        this.pairModel = protectionPairModel;
        this.view = view;
        addDependency((Identifiable) connectionManager);
        addDependency((Identifiable) this.pairModel);
        addDependency(this.view);
        addChild(this.view);
        // Every selection change fires an update, because isReady and getLabel depend on the
        // selected row.
        getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent event) {
                fireUpdate();
            }
        });
    }

    public void onEvent(EventAttributes event) {
        // Rows are refreshed before fireUpdate and before the superclass handles the event, so
        // both work with the current components.
        refreshRows();
        fireUpdate();
        super.onEvent(event);
    }

    public void start() {
        if(!initialized3) {
            initColumns();
            initialized3 = true;
        }

        refreshRows();
        // syncSelection inside refreshRows may already have selected a pending row; when any rows
        // exist, this selection of row 0 replaces it.
        if(getTableModel().getRowCount() > 0) {
            selectRow(0);
        }

        super.start();
    }

    /**
     * Column 0 wraps the row's root in a one-element array, 1 is the title, 2 is the row itself, 3
     * is the time source of the pair status or EMPTY when the model has no status, and 4 is the
     * protection group. Other columns fall back to the stored table value. Column 3 is also what
     * getPendingValue reads as the current pair.
     */
    public Object valueAt(int row, int column) {
        Object value;
        switch(column) {
            case 0:
                value = new Displayable[]{this.getRow2(row).getRoot()};
                break;
            case 1:
                value = this.getRow2(row).getTitle();
                break;
            case 2:
                value = this.getRow2(row);
                break;
            case 3:
                RangeParameter status = this.pairModel.getStatus(this.getRow2(row).getPrimaryRoute());
                if(status != null) {
                    value = status.getTimeSource();
                } else {
                    value = PhysicalLocationPair.EMPTY;
                }
                break;
            case 4:
                value = this.pairModel.getGroup(this.getRow2(row).getPrimaryRoute());
                break;
            default:
                value = this.getValueAt(row, column);
        }

        return value;
    }

    public boolean isReady() {
        // Ready means a row is selected and the group of its primary route is not nonProtected.
        if(this.getSelectedRow() >= 0) {
            return this.isSwappable(this.getSelectedRow());
        } else {
            return false;
        }
    }

    public String getLabel() {
        StringBuffer buffer = new StringBuffer();
        // With no row selected the label is empty. Example: primary name A and secondary name B
        // give "Swap A with B".
        if(this.getSelectedRow() >= 0) {
            ConfigurableInterface item = this.getRow2(this.getSelectedRow());
            CommunicationMode mode = this.pairModel.getGroup(item.getPrimaryRoute());
            buffer.append("Swap ");
            buffer.append(mode.getPrimaryName());
            buffer.append(" with ");
            buffer.append(mode.getSecondaryName());
        }

        return buffer.toString();
    }

    public void setValueAt(Object value, int row, int column) {
        Assertions2.requireNonNull(value);
        ConfigurableInterface item = this.getRow2(row);
        // Only columns 3 and 4 are applied; a non-null value for any other column is ignored.
        if(column == 3) {
            this.applyValue(value, row, item);
        } else if(column == 4) {
            this.applyPartner(value, row, item);
        }

    }

    private void applyValue(Object value, int row, ConfigurableInterface item) {
        // An unprotected ProtectableItem leaves both the model and the pending locations
        // unchanged.
        if(this.isPlaceholder(value)) {
            return;
        }

        assert value instanceof PhysicalLocationPair;

        PhysicalLocationPair pair = (PhysicalLocationPair) value;
        // Read before any change, so it reflects the pair as it was before this edit.
        PhysicalLocationPair current = this.getPendingValue(row);
        PhysicalLocation location = item.getPrimaryRoute();
        // A non-empty pair either reassigns an existing pairing or adds a new one with a
        // protection type from findPartner. EMPTY removes the row's pairing if the row has one.
        if(pair != PhysicalLocationPair.EMPTY) {
            this.pendingFrom = pair.getFirst();
            this.pendingTo = pair.getSecond();
            if(current != PhysicalLocationPair.EMPTY) {
                this.pairModel.reassignPair(location, pair.getFirst(), pair.getSecond());
            } else {
                this.pairModel.addPair(pair.getFirst(), pair.getSecond(), this.findPartner(location, pair));
            }
        } else {
            // When unpairing, both routes of the row are remembered, so the selection stays on
            // this component after the refresh.
            this.pendingFrom = location;
            this.pendingTo = item.getSecondaryRoute();
            if(this.pairModel.isPaired(location)) {
                this.pairModel.removePair(location);
            }
        }

    }

    private boolean isPlaceholder(Object value) {
        return value instanceof ProtectableItem && !((ProtectableItem) value).isProtected();
    }

    private PhysicalLocationPair getPendingValue(int row) {
        return (PhysicalLocationPair) this.valueAt(row, 3);
    }

    private void applyPartner(Object value, int row, ConfigurableInterface item) {
        assert value instanceof CommunicationMode;

        CommunicationMode mode = (CommunicationMode) value;
        CommunicationMode current = (CommunicationMode) this.valueAt(row, 4);
        // Compares by identity, so choosing the mode already shown does nothing.
        if(mode != current) {
            this.pendingFrom = item.getPrimaryRoute();
            this.pendingTo = item.getSecondaryRoute();
            this.pairModel.setProtectionType(item.getPrimaryRoute(), mode);
        }

    }

    private CommunicationMode findPartner(PhysicalLocation location, PhysicalLocationPair pair) {
        CommunicationMode mode = this.pairModel.getGroup(location);
        // When the location's current group is nonProtected, the mode becomes the smallest of the
        // pair's available choices.
        if(mode == CommunicationMode.nonProtected) {
            mode = this.partnersOf(pair);
        }

        return mode;
    }

    private CommunicationMode partnersOf(PhysicalLocationPair pair) {
        return CommunicationMode.smallest(this.partnerChoices(pair));
    }

    private void initColumns() {
        // Columns are added in the order that the indexes 0 to 4 in valueAt expect.
        this.addColumn("Type", false, true, new ColumnSpec(CardType.LINK.getShortName(), 1));
        this.addColumn("ID", false, false, (ColumnSpec) null);
        this.addColumn("Locations", false, false, (ColumnSpec) null);
        this.addColumn("Partners", true, false, (ColumnSpec) null);
        this.addColumn("Protection Type", true, false, (ColumnSpec) null);
    }

    private CommunicationMode[] partnerChoices(PhysicalLocationPair pair) {
        assert pair != null;

        if(pair == PhysicalLocationPair.EMPTY) {
            return new CommunicationMode[0];
        } else {
            Selectable partnerRow = null;

            // The first pass finds the leg whose route is the pair's second location; a later
            // match overwrites an earlier one. The second pass returns the sorted channels between
            // the row of the first location and that leg.
            for(int index = 0; index < this.rows.length; ++index) {
                if(this.getRow2(index).getPrimaryRoute() == pair.getSecond()) {
                    partnerRow = this.getRow2(index).getPrimaryLeg();
                } else if(this.getRow2(index).getSecondaryRoute() == pair.getSecond()) {
                    partnerRow = this.getRow2(index).getSecondaryLeg();
                }
            }

            assert partnerRow != null;

            for(int index = 0; index < this.rows.length; ++index) {
                if(this.getRow2(index).getPrimaryRoute() == pair.getFirst()) {
                    CommunicationMode[] modes = this.getRow2(index).getChannels(partnerRow);
                    Arrays.sort(modes);
                    return modes;
                }
            }

            return new CommunicationMode[0];
        }
    }

    /**
     * A change in length rebuilds the table with one empty five-cell row per component, since
     * valueAt computes the cells; an unchanged length only refreshes the existing rows. Example:
     * going from 3 components to 4 clears the table and adds 4 rows.
     */
    private void refreshRows() {
        int newLength = this.view.getConfigurables().length;
        int oldLength = this.rows == null ? 0 : this.rows.length;
        this.rows = this.view.getConfigurables();
        if(newLength != oldLength) {
            this.clearRows();
            int index = 0;

            for(int count = this.rows.length; index < count; ++index) {
                this.addRow(new Object[]{null, null, null, null, null});
            }
        } else {
            this.refresh();
        }

        // Runs after the rows are rebuilt, so the pending locations are matched against the new
        // array.
        this.syncSelection();
    }

    private void syncSelection() {
        boolean trySecond = true;
        if(this.pendingFrom != null) {
            trySecond = !this.selectRowFor(this.pendingFrom);
        }

        if(this.pendingTo != null && trySecond) {
            this.selectRowFor(this.pendingTo);
        }

    }

    private boolean selectRowFor(PhysicalLocation location) {
        for(int index = 0; index < this.rows.length; ++index) {
            if(Arrays.asList(this.getRow2(index).getCircuits()).contains(location)) {
                this.selectRow(index);
                return true;
            }
        }

        return false;
    }

    public void activate2() {
        // Sets pendingFrom to the secondary route and pendingTo to the primary route before the
        // swap, so the next refresh tries the former secondary location first.
        PhysicalLocation location = this.getRow2(this.getSelectedRow()).getPrimaryRoute();
        this.pendingFrom = this.getRow2(this.getSelectedRow()).getSecondaryRoute();
        this.pendingTo = location;
        this.pairModel.swapPair(location);
    }

    public boolean isEditable(int row, int column) {
        switch(column) {
            case 3:
                return this.isProtectable(row);
            case 4:
                // Protection Type is editable only for a row whose group is not nonProtected and
                // that has at least one mode choice for its current pair.
                return this.isProtectable(row) && this.isSwappable(row) && this.getModes(row).length > 0;
            default:
                return super.isEditable(row, column);
        }
    }

    private boolean isSwappable(int row) {
        return !this.pairModel.getGroup(this.getRow2(row).getPrimaryRoute()).equals(CommunicationMode.nonProtected);
    }

    private boolean isProtectable(int row) {
        boolean protectable = this.getRow2(row).isPairable();

        // With assertions enabled, a row that cannot be paired fails here; otherwise the result is
        // returned as it is.
        assert protectable : "Component should be protectable! " + row;

        return protectable;
    }

    public PhysicalLocationPair[] getRows(int row) {
        ConfigurableInterface item = this.getRow2(row);
        ArrayList choices = new ArrayList();
        // EMPTY is always the first choice, so a pairing can always be cleared.
        choices.add(PhysicalLocationPair.EMPTY);
        // A row that already has a secondary offers only its current pair, as a selectable choice.
        // Otherwise it offers every leg of every row that the item allows, and the legs of rows
        // that are already paired are offered as non-selectable.
        if(item.hasSecondary()) {
            choices.add(new ProtectableItem(item.getPrimaryRoute(), item.getSecondaryRoute(), true));
        } else {
            for(int index = 0; index < this.rows.length; ++index) {
                if(this.getRow2(index).hasSecondary()) {
                    this.addChoice(item, this.getRow2(index).getPrimaryLeg(), choices, false);
                    this.addChoice(item, this.getRow2(index).getSecondaryLeg(), choices, false);
                } else {
                    this.addChoice(item, this.getRow2(index).getPrimaryLeg(), choices, true);
                }
            }
        }

        return ProtectableItem.dedupe((PhysicalLocationPair[]) choices.toArray(new PhysicalLocationPair[choices.size()]));
    }

    private void addChoice(ConfigurableInterface item, Selectable partner, Collection choices, boolean selectable) {
        if(item.isAllowed(partner)) {
            choices.add(new ProtectableItem(item.getPrimaryRoute(), partner.getSelected(), selectable));
        }

    }

    private ConfigurableInterface getRow2(int index) {
        return this.rows[index];
    }

    public CommunicationMode[] getModes(int row) {
        // The choices depend on the pair currently shown in column 3, so they change as soon as
        // that pair changes.
        return this.partnerChoices(this.getPendingValue(row));
    }
}
