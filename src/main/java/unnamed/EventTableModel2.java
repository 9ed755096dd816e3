package unnamed;

import java.util.List;

/** Event table over a fixed list of events. */
public class EventTableModel2 extends EventTableModel {

	private List events = null;

	public void setEvents(List events) {
		this.events = events;
		fireTableDataChanged();
	}

	public List getRows() {
		return events;
	}

	public void selectRow(int row) {
	}

	public int getRowLimit() {
		return 0;
	}

	public boolean isLoaded() {
		return events != null;
	}
}
