package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the source's entries as a list, sorted by the comparator when one is set, and hands the
 * same list object to every child node.
 */
public class DataNode extends BaseFrame implements EventList {

	/** The source of list data which this node manages. */
	private EventSource source;

	/** Change listener for the source of the list data. */
	private ChangeListener2 sourceListener;

	/** A list of nodes dependent on this one. */
	private List childNodes = new ArrayList();

	/** Describes how the list data is to be sorted. */
	private RowComparator comparator = null;

	/** The list of items to display. */
	private List items = new ArrayList();

	/** The change listener for the comparator. */
	private ChangeListener2 comparatorListener;

	/** Child node listener. */
	private ChangeListener2 childListener;

	/**
	 * Constructs a data node with the specified name.
	 */
	public DataNode(String name, EventSource source) {
		super(name);
		if (source == null) {
			throw new IllegalArgumentException();
		}

		this.source = source;
		this.sourceListener = new DataNodeSourceListener(this);
		comparatorListener = new DataNodeComparatorListener(this);
		childListener = new DataNodeChildListener(this);

		// Loads the items once at construction; the source listener is only registered in start(),
		// so changes made before then arrive through the reload start() does.
		notifyChanged(Changes.ALL);
		addDependency(source);
	}

	/**
	 * Sets the comparator for sorting the list of displayable items.
	 */
	public void setComparator(RowComparator comparator) {
		if (comparator == null) {
			throw new IllegalArgumentException();
		}

		// Detaches from the old comparator so that its changes no longer resort this node.
		if (this.comparator != null) {
			this.comparator.removeListener(comparatorListener);
		}

		this.comparator = comparator;
		this.comparator.addListener(comparatorListener);

		notifyChanged(Changes.SORT);
	}

	/**
	 * Adds a node which depends on this node.
	 */
	public void addChildNode(ChildNode childNode) {
		if (childNode == null) {
			throw new IllegalArgumentException();
		}

		childNodes.add(childNode);
		childNode.addListener(childListener);
		notifyChanged(Changes.NOTIFY_CHILD_NODES);
	}

	/**
	 * Returns the list of items which this node has to display.
	 */
	public List getItems() {
		return items;
	}

	public HistoryEntry getModelType() {
		return source.getLatestEntry();
	}

	/**
	 * The listener is added before the reload, so a change made after the reload still reaches
	 * this node.
	 */
	public void start() {
		source.addListener(sourceListener);
		activate();
		refreshAll();
	}

	public void onStopped() {
		source.removeListener(sourceListener);
	}

	/**
	 * Reload items from the source, notify child nodes and resort.
	 */
	private void refreshAll() {
		notifyChanged(Changes.ALL);
	}

	/**
	 * Resort the current list of items.
	 */
	private void resortItems() {
		notifyChanged(Changes.SORT);
	}

	/**
	 * Notifies child nodes.
	 */
	private void notifyChildren() {
		notifyChanged(Changes.NOTIFY_CHILD_NODES);
	}

	/**
	 * Reloads the items if required, resorts them and fires a change.
	 */
	private void notifyChanged(int changeType) {
		// ALL and NOTIFY_CHILD_NODES both reload and push to the children; SORT only resorts the
		// list already held.
		if (changeType == Changes.ALL
				|| changeType == Changes.NOTIFY_CHILD_NODES) {
			items = source.getEntries();

			// Children get the list before it is sorted, but it is the same object that sortItems
			// sorts in place afterwards.
			pushItemsToChildren();
		}

		sortItems();
		fireUpdate();
	}

	private void pushItemsToChildren() {
		for (Iterator iter = childNodes.iterator(); iter.hasNext();) {
			ChildNode node = (ChildNode) iter.next();
			node.setItems(items);
		}
	}

	private void sortItems() {
		// With no comparator the items keep the order the source returned.
		if (comparator != null)
			Collections.sort(items, comparator);
	}

	/** Change types passed to notifyChanged. */
	private static class Changes {

		/** Reload items, notify child nodes and resort. */
		private static final int ALL = 0;

		/** Reload items, notify child nodes and resort. */
		private static final int NOTIFY_CHILD_NODES = 1;

		/** Resort the current items. */
		private static final int SORT = 2;
	}
	/**
	 * These static entry points let callers outside the class trigger the private refresh steps.
	 */
	public static void refreshAllOf(DataNode dataNode) {
		dataNode.refreshAll();
	}
	public static void resortOf(DataNode dataNode) {
		dataNode.resortItems();
	}
	public static void notifyChildrenOf(DataNode dataNode) {
		dataNode.notifyChildren();
	}

}
