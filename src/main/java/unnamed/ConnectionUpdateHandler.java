/*
 * Keeps one ConnectionTreeModel per PortInfo node, built on first request, and keeps each in step
 * with a ConnectionManager. Events whose source is the model are read as key and value pairs. Each
 * key names a change, which is passed only to the views whose node the connection involves. An
 * event with no pairs drops every view, so the next getView builds a fresh one from the model.
 * After any model event the handler fires its own update.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ConnectionUpdateHandler extends BaseFrame {

	private final ConnectionManager model;

	/**
	 * Cache from each PortInfo node to its view; recreateAll empties it.
	 */
	private final Map views = new HashMap();

	public ConnectionUpdateHandler(String name, ConnectionManager model) {
		super(name);
		Assertions2.requireNonNull(model);
		this.model = model;
		// The model is registered both as a dependency and as a child, so it must implement
		// Identifiable and BaseSettings or these casts fail.
		addDependency((Identifiable) this.model);
		addChild((BaseSettings) this.model);
	}

	public SelectedProperties getView(PortInfo node) {
		Assertions2.requireNonNull(node);
		if (!hasView(node))
			createView(node);
		return findView(node);
	}

	public SelectedDetails getNode(PortInfo node) {
		// Assumes every view is a ConnectionTreeModel, which holds because createView is the only
		// place views are made.
		return ((ConnectionTreeModel) getView(node)).getSelectionModel();
	}

	public void onEvent(EventAttributes r) {
		super.onEvent(r);
		// Identity check: only events raised by this exact model are processed.
		if (r.getSource() == model)
			processUpdates(r);
	}

	private void processUpdates(EventAttributes r) {
		int size = r.size();
		// Example: an event with the keys AddConnection and RefreshAll runs both, in that order,
		// while an event with no keys clears the cache instead.
		if (size > 0) {
			for (int i = 0; i < size; i++)
				dispatchUpdate(r.getKey(i), r.getValue(i));
		} else
			recreateAll();
		fireUpdate();
	}

	private void dispatchUpdate(String key, Object value) {
		if (!assertionsDisabled && key == null)
			throw new AssertionError();
		if (key.equals("AddConnection"))
			addConnection((Connection) value);
		else if (key.equals("RemoveConnection"))
			removeConnection((Connection) value);
		else if (key.equals("ChangeConnection"))
			changeConnection((Connection) value);
		else if (key.equals("ConnectionMove")) {
			// A move carries a GridCell whose four fields are passed on as the connection, the
			// node and two port numbers.
			GridCell cell = (GridCell) value;
			moveConnection(cell.node, cell.port,
					cell.row, cell.column);
		} else if (key.equals("RefreshAll"))
			refreshAll();
		else if (key.equals("RecreateAll"))
			recreateAll();
		else if (key.equals("RecreateAll"))
			recreateAll();
		else if (!assertionsDisabled)
			throw new AssertionError((new StringBuffer())
					.append("Unknown update").append(key).toString());
	}

	private boolean hasView(PortInfo node) {
		return views.containsKey(node);
	}

	private ConnectionTreeModel findView(PortInfo node) {
		return (ConnectionTreeModel) views.get(node);
	}

	private void createView(PortInfo node) {
		ConnectionTreeModel view = new ConnectionTreeModel(model, node);
		views.put(node, view);
	}

	private void addConnection(Connection connection) {
		if (!assertionsDisabled && connection == null)
			throw new AssertionError();
		// The involvesNode test leaves views of unrelated nodes unchanged; change, move and remove
		// use the same filter.
		for (Iterator i = views.values().iterator(); i.hasNext();) {
			ConnectionTreeModel view = (ConnectionTreeModel) i.next();
			if (view.involvesNode(connection))
				view.addConnection(connection);
		}

	}

	private void moveConnection(Connection connection, PortInfo node,
			int sourcePort, int sinkPort) {
		if (!assertionsDisabled && connection == null)
			throw new AssertionError();
		for (Iterator i = views.values().iterator(); i.hasNext();) {
			ConnectionTreeModel view = (ConnectionTreeModel) i.next();
			if (view.involvesNode(connection))
				view.onConnectionChanged(connection, node, sourcePort,
						sinkPort);
		}

	}

	private void changeConnection(Connection connection) {
		if (!assertionsDisabled && connection == null)
			throw new AssertionError();
		for (Iterator i = views.values().iterator(); i.hasNext();) {
			ConnectionTreeModel view = (ConnectionTreeModel) i.next();
			if (view.involvesNode(connection))
				view.updateConnection(connection);
		}

	}

	private void removeConnection(Connection connection) {
		if (!assertionsDisabled && connection == null)
			throw new AssertionError();
		for (Iterator i = views.values().iterator(); i.hasNext();) {
			ConnectionTreeModel view = (ConnectionTreeModel) i.next();
			if (view.involvesNode(connection))
				view.removeConnection(connection);
		}

	}

	private void refreshAll() {
		for (Iterator i = views.values().iterator(); i.hasNext();) {
			ConnectionTreeModel view = (ConnectionTreeModel) i.next();
			view.refreshNodes();
		}

	}

	private void recreateAll() {
		// Views are not rebuilt here; getView brings them back lazily.
		views.clear();
	}

	static final boolean assertionsDisabled = !ConnectionUpdateHandler.class.desiredAssertionStatus();

}
