/*
 * Keeps an ordered, duplicate-free log of history entries and notifies listeners of changes at
 * most about once per second. addEntry resolves each entry's owning component through the resolver
 * and builds the entry. Unless it is a duplicate, the entry is stored, indexed, tracked while
 * RAISING_AND_ACTIVE, and used to clear earlier active entries according to its priority. Each
 * accepted entry sets a dirty flag, and a timer thread polls that flag and posts fireUpdate to the
 * Swing event thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

public abstract class AlarmLog extends BaseFrame implements EventSource {
	
	/**
	 * Resolves each entry's owning component; the constructor rejects null with a
	 * NullPointerException.
	 */
	private PortService resolver = null;
	/**
	 * Entries in arrival order; addEntry never appends a duplicate.
	 */
	private List entries = new ArrayList();
	/**
	 * Maps each stored entry's Key to the entry; it is used only for duplicate detection.
	 */
	private Map entryIndex = new HashMap();
	/**
	 * Entries currently RAISING_AND_ACTIVE, keyed by their index; clearEntry removes an entry once
	 * it advances its state.
	 */
	private Map activeById = new HashMap();
	private Timer timer;
	/**
	 * Set by markDirty and reset by flushDirty, always under the log's monitor because the timer
	 * thread reads it.
	 */
	private boolean dirty = false;
	
	public AlarmLog(final String name, final PortService resolver) {
	
		super(name);
		
		if (resolver == null) {
			
			throw new NullPointerException();
		
		}
		
		this.resolver = resolver;
		
		addDependency(this.resolver);
		
		// The task runs at once and then every 1000 ms on the timer's own thread, so many entries
		// added within one period lead to a single notification.
		timer = new Timer();
		timer.scheduleAtFixedRate(
			new TimerTask() {
		
				public void run() {
		
					flush(AlarmLog.this);
		
				}
			},
			0,
			1000);
	
	}
	
	public List getEntries() {
	
		assert entries != null;
		
		/*
		 * Return a copy so that callers can't change
		 * the order of the log's own entries.
		 */
		return new ArrayList(entries);
	
	}
	
	/**
	 * Returns the most recently appended entry, or null when the log is empty.
	 */
	public synchronized HistoryEntry getLatestEntry() {
	
		if (entries.size() > 0) {
		
			return (HistoryEntry) entries.get(entries.size() - 1);
		
		} else {
			
			return null;
		
		}
	
	}
	
	public synchronized void addEntry(
		final AlarmType alarmDefinition, 
		final String pathSource, 
		final String description, 
		final boolean active, 
		final String role, 
		final DateZone date, 
		final int index, 
		final int slot, 
		final String info) {
		
		/*
		 * The owning component is looked up from the
		 * pathSource string and the id of the alarm
		 * definition.
		 */
		
		Definition owner = null;
		
		// A lookup failure is rethrown with the index, path and alarm definition in the message,
		// and no entry is added.
		try {
		
			owner = resolver.findPort(pathSource, alarmDefinition.getId());
		
		} catch (IllegalArgumentException e) {
					
			throw new IllegalArgumentException(
			
				"Can't get or create the owning component for event log index: " + 
				index + 
				", context: " + 
				pathSource +
				", alarm definition: " +
				alarmDefinition
			
			);
		
		}
		
		assert(owner != null);
		/*
		 * Making a copy of the radioDateTime passed to this method is important
		 * as the original DateZone could feasibly change throughout the 
		 * life of the code, in which case this log's integrity would be
		 * comprimised.
		 */
		final HistoryEntry entry = 
			new HistoryEntry(
				alarmDefinition, 
				owner, 
				description, 
				active, 
				role, 
				date, 
				index, 
				slot, 
				info
			);
			
		// This is only a reference check: the entry must hold its own timestamp object rather than
		// the caller's DateZone.
		assert(entry.getTimestamp() != date) : "AlarmLogEntry should clone the radioDateTime!";
			
		/**
		 * Only append the alarm if it is not a duplicate.
		 */
		if (! isDuplicate(entry)) {
		
			// Steps run in this order: the entry is indexed and, if active, tracked before
			// applyAction runs its clearing rules. A duplicate is dropped without marking the log
			// dirty.
			entries.add(entry);
			indexEntry(entry);
			trackActive(entry);
			applyAction(entry);
			
			markDirty();
		
		}
	
	}
	
	/**
	 * Two entries are duplicates when their index, version and timestamp agree to the second with
	 * the same raw zone offset. For example, 10:15:30.100 and 10:15:30.900 with equal index and
	 * version give equal keys, so the second entry is dropped.
	 */
	private boolean isDuplicate(final HistoryEntry h) {
		
		final Calendar calendar = 
			h.getTimestamp().toCalendar();

		final Key key = 
			new Key(this,
				h.getIndex(),
				h.getVersion(),
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH),
				calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE),
				calendar.get(Calendar.SECOND),
				calendar.getTimeZone().getRawOffset());
				
		return entryIndex.containsKey(key);
	
	}
	
	/**
	 * Builds the same Key as isDuplicate, so the two methods must be kept in step.
	 */
	private void indexEntry(final HistoryEntry h) {
		
		final Calendar calendar = 
			h.getTimestamp().toCalendar();
		
		final Key key = 
			new Key(this,
				h.getIndex(),
				h.getVersion(),
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH),
				calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE),
				calendar.get(Calendar.SECOND),
				calendar.getTimeZone().getRawOffset());
		
		entryIndex.put(key, h);
	
	}
	
	private void trackActive(final HistoryEntry h) {
		
		if (h.getState() == EventState.RAISING_AND_ACTIVE) {
		
			final Integer row = new Integer(h.getIndex());
			activeById.put(row, h);
		
		}
		
	}
	
	private void untrackActive(final HistoryEntry h) {
	
		final Integer row = new Integer(h.getIndex());
		activeById.remove(row);
	
	}
	
	private HistoryEntry findActive(final int index) {
	
		final Integer row = new Integer(index);
		
		return 
			 (HistoryEntry) activeById.get(row);
	
	}
	
	/**
	 * Priority 1 clears the active entry whose index equals this entry's slot. Priority 2 clears
	 * active entries whose owner has equal settings, and priority 3 clears every active entry.
	 * Other priorities clear nothing.
	 */
	private void applyAction(final HistoryEntry h) {
		
		if (h.getPriority() == 1) {
		
				final int index = h.getSlot();
				
				/**
				 * -1 means that no index is given.
				 */
				if (index != -1) {
				
					// findActive returns null when no active entry has that index, and clearEntry
					// then does nothing.
					final HistoryEntry target = findActive(index);
					clearEntry(target);
				
				}
				
		}
		else if (h.getPriority() == 2)
		{
			// Clear the active alarms of the owning component
			clearForComponent(h.getCategory());
		}
		else if (h.getPriority() == 3)
		{
			// Clear all active alarms
			clearAllActive();
		}
	
	}
	
	private void clearAllActive() {
	
		// The values are copied first because clearEntry removes from activeById, which would
		// break an iterator over the live map.
		final List active = new ArrayList(activeById.values());

		Iterator iter = active.iterator();
		while (iter.hasNext()) 
		{
			HistoryEntry e = (HistoryEntry) iter.next();
			clearEntry(e);
			
		}
	
	}
	
	private void clearForComponent(final Definition owner) {
	
		final List active = new ArrayList(activeById.values());

		Iterator iter = active.iterator();
		while (iter.hasNext()) 
		{
			HistoryEntry e = (HistoryEntry) iter.next();
			if (e.getCategory().getSettings().equals(owner.getSettings())) {
				clearEntry(e);
			}
		}
	
	}
	
	/**
	 * Advances only entries that are still RAISING_AND_ACTIVE, so passing null or clearing an
	 * entry twice has no effect.
	 */
	private void clearEntry(HistoryEntry e) {  
	
		if (e != null &&
			e.getState() == EventState.RAISING_AND_ACTIVE) {
			e.advanceState();
			untrackActive(e);
		}
	
	}
	
	private void markDirty() {
	
		synchronized (this) {
		
			dirty = true;
		
		}
	
	}
	
	/**
	 * Reads and resets the flag under the lock but fires outside it; several addEntry calls within
	 * one tick produce one notification.
	 */
	private void flushDirty() {
	
		boolean changed = false;
		
		synchronized (this) {
		
			changed = dirty;
			dirty = false;
		
		}
		
		if (changed) {
		
			fireChanged();
		
		}
		
	}
	
	private void fireChanged() {
	
		SwingUtilities.invokeLater(new Runnable() {
		
			public void run() {
		
				fireUpdate(AlarmLog.this);
		
			}
		
		});
	
	}
	
	public static void flush(final AlarmLog log) {
	
		log.flushDirty();
	
	}
	
	public static void fireUpdate(final AlarmLog log) {
	
		log.fireUpdate();
	
	}

	/** Identity of a log entry: its index, event and time to the second. */
	private static final class Key {

		private final int[] values;

		private final ObjectId oid;

		Key(final AlarmLog log, final int index, final ObjectId oid, final int year, final int month,
				final int day, final int hour, final int minute, final int second, final int offset) {

			this.values = new int[] {index, year, month, day, hour, minute, second, offset};
			this.oid = oid;

		}

		public boolean equals(final Object obj) {

			return obj instanceof Key
				&& java.util.Arrays.equals(values, ((Key) obj).values)
				&& oid.equals(((Key) obj).oid);

		}

		public int hashCode() {

			return 31 * java.util.Arrays.hashCode(values) + oid.hashCode();

		}
	}
}
