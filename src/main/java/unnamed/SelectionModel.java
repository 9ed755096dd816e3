/*
 * Keeps an ordered list of Selectable items with two cursors: the primary cursor marks the
 * committed selection, and the secondary cursor marks a highlighted row and its area. select
 * resolves a requested item to a row, falling back to the first row. It remembers the last
 * non-null request so that setItems can reapply it to a new list. Primary changes go to selection
 * listeners, while secondary moves and list replacement go to list-data listeners. getItemInfo and
 * describe turn a row into a ResourceBundle descriptor, with the highlighted row marked by its
 * area.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SelectionModel {

    /**
     * One event object of each kind is reused for every notification; neither carries row indexes.
     */
    private final ListDataEvent dataEvent = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, -1, -1);
    private final ListSelectionEvent selectionEvent = new ListSelectionEvent(this, -1, -1, false);
    private final ListSelectionDispatcher selectionBroadcaster = new ListSelectionDispatcher();

    /**
     * When false, every row counts as selectable, so cursor areas are kept as requested.
     */
    private boolean secondaryEnabled = true;

    private final List items = new ArrayList();

    private final SelectionCursor primaryCursor = new SelectionCursor(this);

    /**
     * Last non-null item passed to select, reapplied whenever the list is replaced.
     */
    private Selectable requestedItem = null;

    private final SelectionCursor secondaryCursor = new SelectionCursor(this);

    private final EventListenerList listeners = new EventListenerList();
    /**
     * Item accepted by the last select, compared against to suppress repeat events.
     */
    private Selectable selectedItem = null;

    public SelectionModel (boolean secondaryEnabled) {
        this.secondaryEnabled = secondaryEnabled;
    }

    /**
     * Order matters: the list is replaced, the remembered request is resolved against it, and only
     * then are list-data listeners told.
     */
    public void setItems(Selectable[] items) {
        Assertions2.requireNonNullElements(items, false);
        logDebug(".build() " + Arrays.asList(items));
        replaceItems(items);
        applyRequest();
        fireContentsChanged();
    }

    private void replaceItems(Selectable[] items) {
        this.items.clear();
        for (int i = 0; i < items.length; i++) {
            this.items.add(items[i]);
        }
    }

    private void applyRequest () {
        // A non-empty list reselects the remembered item, or its first row when that item is
        // absent. An empty list clears the primary cursor and fires only if the cursor was set.
        if (getItemCount() > 0) {
            select(requestedItem);
        } else {
            clearPrimary();
        }
    }

    public int getItemCount() {
        return items.size();
    }

    public ResourceBundle getItemInfo(int index) {
        return describe(itemAt(index), areaFor(index));
    }

    /**
     * Only the row under the secondary cursor gets its area. Every other row reports "none", which
     * becomes the descriptor's highlighted value.
     */
    private String areaFor(int index) {
        final String area;
        if (index == secondaryCursor.getIndex()) {
            area = secondaryCursor.getArea();
        } else {
            area = "none";
        }
        return area;
    }

    public void addListDataListener(ListDataListener l) {
        registerListener(ListDataListener.class, l);
    }

    public void addSelectionListener(ListSelectionListener l) {
        selectionBroadcaster.addListener(l);
    }

    private void clearPrimary() {
        if (primaryCursor.clear()) {
            fireSelectionChanged();
        }
    }

    private Selectable itemAt(int index) {
        return ( Selectable ) items.get(index);
    }

    /**
     * A null argument reuses the earlier request.
     */
    public void select(Selectable item) {
        logDebug(".setSelectedComponent " + item + ", previously requested = " + requestedItem + ", old selected = " + selectedItem);
        rememberRequest(item);
        final Selectable actual = (item == null ? requestedItem : item);
        final Selectable accepted = resolveSelection(actual);
        fireIfSelectionChanged(accepted, item);
    }

    private void rememberRequest(Selectable item) {
        if (item != null) {
            this.requestedItem = item;
        }
    }

    /**
     * No event fires when nothing was accepted, or when the accepted item is already selected and
     * was requested directly. A fallback to row 0, or a null re-request, fires even if the item is
     * unchanged. selectedItem is updated in every case.
     */
    private void fireIfSelectionChanged(Selectable accepted, Selectable requested) {
        final boolean changed;
        if (accepted == null || (accepted == selectedItem && accepted == requested)) {
            changed = false;
        } else {
            changed = true;
        }
        selectedItem = accepted;
        if (changed) {
            fireSelectionChanged();
        }
    }

    /**
     * Example: requesting an item absent from three rows selects row 0; with no rows the result is
     * null and the cursor is left alone. The primary cursor moves here without its own event.
     */
    private Selectable resolveSelection(Selectable requested) {
        int index = indexOf(requested);
        final Selectable accepted;
        if (index == -1) {
            if (getItemCount() > 0) {
                index = 0;
                accepted = itemAt(index);
            } else {
                accepted = null;
            }
        } else {
            accepted = requested;
        }
        if (accepted != null) {
            primaryCursor.moveTo(index, areaOf(index, accepted));
        }
        return accepted;
    }

    /**
     * A dual row is marked "secondary" only when the request is its secondary leg itself. Anything
     * else, including the row as a whole, is marked "primary".
     */
    private String areaOf(int index, Selectable requested) {
        final Selectable target = itemAt(index);
        final String area;
        if (isDual(target) && ((ConfigurableInterface) target).getSecondaryLeg() == requested) {
            area = "secondary";
        } else {
            area = "primary";
        }
        return area;
    }

    private boolean isDual(Selectable target) {
        return target instanceof ConfigurableInterface;
    }

    /**
     * Matching is delegated to each item's matches method, and the first hit wins.
     */
    private int indexOf(Selectable selection) {
        for (int i = 0; i < items.size(); i++) {
            if (itemAt(i).matches(selection)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Translates the primary cursor back to an item. On a dual row, the "primary" or "secondary"
     * area yields that leg; "both" or a plain row yields the row itself. An index outside the list
     * gives null.
     */
    public Selectable getCurrentItem() {
        final Selectable match;
        final int index = primaryCursor.getIndex();
        if (index >= 0 && index < items.size()) {
            final Selectable item = itemAt(index);
            assert item != null;
            final String area = primaryCursor.getArea();
            if (area.equals("primary") && isDual(item)) {
                match = ((ConfigurableInterface) item).getPrimaryLeg();
            } else if (area.equals("secondary") && isDual(item)) {
                match = ((ConfigurableInterface) item).getSecondaryLeg();
            } else {
                assert area == "primary" || area == "both";
                match = item;
            }
        } else {
            match = null;
        }
        return match;
    }

    public void setPrimarySelection(int index, String context) {
        if (primaryCursor.moveTo(index, context)) {
            fireSelectionChanged();
        }
    }

    /**
     * A hover move is reported as a contents change rather than a selection change, so the rows
     * redraw with the new highlight.
     */
    public void setSecondarySelection(int index, String context) {
        if (secondaryCursor.moveTo(index, context)) {
            fireContentsChanged();
        }
    }

    /**
     * With secondary selection on, only a dual row that has a secondary leg, whose two legs have
     * different roots, is selectable.
     */
    boolean isSelectable(int index) {
        final boolean enabled;
        if (!secondaryEnabled) {
            enabled = true;
        } else {
            enabled = isSplit(itemAt(index));
        }
        return enabled;
    }

    private boolean isSplit(Selectable target) {
        final boolean split;
        if (!isDual(target)) {
            split = false;
        } else {
            final ConfigurableInterface dual = ( ConfigurableInterface ) target;
            if (!dual.hasSecondary()) {
                split = false;
            } else {
                split = dual.getPrimaryLeg().getRoot() != dual.getSecondaryLeg().getRoot();
            }
        }
        return split;
    }

    private void logDebug (String s) {
    }

    /**
     * Removing first means a listener added twice is still held once.
     */
    private void registerListener(Class kind, EventListener l) {
        Assertions2.requireNonNull(kind, l);
        listeners.remove(kind, l);
        listeners.add(kind, l);
    }

    private void fireContentsChanged() {
        final Object[] list = listeners.getListenerList();
        // The listener array alternates class and listener, so it is walked in pairs from the end.
        // The most recently added listener is notified first, and other classes are skipped.
        for (int i = list.length - 2; i >= 0; i -= 2) {
            if (list[i] != ListDataListener.class) {
                continue;
            }
            ((ListDataListener)list[i + 1]).contentsChanged(dataEvent);
        }
    }

    private void fireSelectionChanged() {
        logDebug("selection change event fired!");
        selectionBroadcaster.fireEvent(selectionEvent);
    }

    public ResourceBundle describe(Selectable target, String preference) {
        final ResourceBundle descriptor;
        if (isDual(target)) {
            descriptor = buildDescriptor(target,
                    ((ConfigurableInterface) target).getPrimaryLeg(), ((ConfigurableInterface) target)
                    .getSecondaryLeg(), preference);
        } else {
            descriptor = buildDescriptor(target, target, null, preference);
        }
        return descriptor;
    }

    /**
     * A missing alternative is replaced by the preferred item. A plain row therefore repeats its
     * primary values under the secondary keys, while secondaryPresent stays false.
     */
    public ResourceBundle buildDescriptor(Selectable logical, Selectable preferred, Selectable alternative, String emphasis) {
        assert (preferred != null);
        final boolean safe = (alternative != null);
        if (!safe) {
            alternative = preferred;
        }
        final Map table = new HashMap();
        table.put("secondaryPresent", Boolean.valueOf(safe));
        table.put("primaryIdPresent", Boolean.valueOf(isDual(logical)));
        table.put("logicalIcon", logical.getRoot().getIcon());
        table.put("logicalId", logical.getName6());
        table.put("primaryDescription", preferred.getLabel(ConnectionType.STANDARD));
        table.put("primaryIcon", preferred.getRoot().getIcon());
        table.put("primaryId", preferred.getName6());
        table.put("primaryDescription", preferred.getLabel(ConnectionType.STANDARD));
        table.put("primaryLocation", preferred.getSelected().getLabel());
        table.put("secondaryIcon", alternative.getRoot().getIcon());
        table.put("secondaryId", alternative.getName6());
        table.put("secondaryDescription", alternative.getLabel(ConnectionType.STANDARD));
        table.put("secondaryLocation", alternative.getSelected().getLabel());
        table.put("highlighted", emphasis);
        return new ResourceBundle(table);
    }

    /**
     * The allowed range is 0 to size minus 1, so an empty list has no valid index.
     */
    void checkIndex(int index) {
        Assertions2.requireInRange(index, 0, items.size() - 1);
    }

    public ResourceBundle getPrimaryDescriptor() {
        final ResourceBundle descriptor;
        final int index = primaryCursor.getIndex();
        if (index == -1) {
            descriptor = null;
        } else {
            descriptor = getItemInfo(index);
        }
        return descriptor;
    }

    /**
     * Puts the secondary cursor on the current item's row and area without firing an event. When
     * there is no current item, or it matches no row, the cursor is cleared.
     */
    public void refreshSecondary () {
        final int index = indexOf (getCurrentItem());
        if (index == -1) {
            secondaryCursor.clear();
            return;
        }
        secondaryCursor.moveTo (index, areaOf(index, getCurrentItem()));
    }
}
