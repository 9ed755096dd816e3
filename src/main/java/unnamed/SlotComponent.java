/*
 * Frame node for a slot that rebuilds its logical components from the port model's connectors and
 * tracks their subscription. start compares the port count with the last count seen. When it has
 * changed, start re-reads the connectors and refills the component set from the circuit builder.
 * In every case it then subscribes to each rule with a fresh tracker and a shared state listener.
 * Tracker events decide whether the not-yet-active frame starts, queues messages or fails; once
 * the frame is active they only fire updates. onStopped cancels the tracker and detaches the
 * listeners.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public class SlotComponent extends BaseFrame implements PairingRuleSource {
	private final CircuitBuilder builder;
	private final LogicalComponentSet components = new LogicalComponentSet();
	private final PortModel portModel;
	private Definition[] definitions = new Definition[0];
	/**
	 * Starts at -1, so the first start re-reads the connectors unless the port model itself
	 * reports -1.
	 */
	private int lastPortCount = -1;
	/**
	 * Forwards any change from a rule as an update of this frame; the same instance is added in
	 * subscribe and removed in unsubscribe, so the removal matches.
	 */
	private final ChangeListener2 stateListener = new ChangeListener2() {
		public void onChange(final EventAttributes attributes) {
			fireUpdate();
		}
	};
	private ListenerRegistry registry = new ListenerRegistry(this);
	private ScreenTracker tracker = new ScreenTracker();
	/**
	 * Counts rebuilds; getRuleCount returns this count, not the number of rules.
	 */
	private int rebuildCount = 0;

	public SlotComponent(final String namePlate, final Processor processor, final PortModel pm, final Clock clock, final TreeNode2 parent) {
		super(namePlate);
		Assertions2.requireNonNull(processor, pm, clock, processor);
		portModel = pm;
		builder = new CircuitBuilder(processor.createOutput(), pm, clock, processor, parent);
		addDependency(portModel);
		setForwarding(false);
		initialize();
	}

	private void initialize() {
	}

	public Selectable[] getRules() {
		ensureSynchronized();
		return components.toArray();
	}

	public Definition[] getComponents() {
		ensureSynchronized();
		final var list = new ArrayList<Definition>();
		// Only enabled connectors are kept, sorted by Definition's natural ordering; the result is
		// an empty array when none are enabled.
		for (var i = 0; i < definitions.length; i++) {
			final var component = definitions[i];
			if (component.isEnabled()) {
				list.add(component);
			}
		}
		Collections.sort(list);
		return list.toArray(new Definition[list.size()]);
	}

	public boolean hasComponents() {
		return getComponents().length > 0;
	}

	public void onStopped() {
		unsubscribe();
		super.onStopped();
	}

	public int getRuleCount() {
		return rebuildCount;
	}

	private void unsubscribe() {
		logMessage("Unscribing logical components");
		tracker.cancel();
		// A null registry means the listeners were already detached, so a second stop without a
		// new subscribe does nothing more.
		if (registry != null) {
			registry.detachAll();
			registry = null;
			final var rules = getRules();
			for (var i = 0; i < rules.length; i++) {
				((BaseSettings) rules[i]).removeListener(stateListener);
			}
		}
	}

	private synchronized void ensureSynchronized() {
	}

	private void logMessage2(final String src) {
	}

	/**
	 * Re-reads the connectors when the port count has changed.
	 */
	private boolean checkPhysicalChanged() {
		final int pc = portModel.getPortCount();
		// Only the count is compared, so connectors that change while the count stays the same are
		// not re-read.
		boolean changed = (pc != lastPortCount);
		if (changed) {
			lastPortCount = pc;
			definitions = portModel.getConnectors();
		}
		logMessage2("COMPARING PHYSICAL COMPONENTS -> changed = " + changed);
		return changed;
	}

	public void start() {
		if (checkPhysicalChanged()) {
			logMessage2("rebuild REQUIRED for slot logical components");
			rebuildSlot();
		} else {
			logMessage2("rebuild NOT REQUIRED for slot logical components");
		}
		// Subscription happens on every start, whether or not a rebuild ran.
		subscribe(new Change() {
			public void trackerChanged(final TrackerEvent event) {
				handleEvent(event);
			}
		});
	}

	private void rebuildSlot() {
		// Replaces the whole component set with the builder's current nodes.
		components.setAll(builder.collectNodes());
		rebuildCount++;
	}

	private void handleEvent(final TrackerEvent event) {
		// Events of type 0 or 1 return before cancelling the tracker; any other type cancels it.
		if (event.getType() == 0x0 || event.getType() == 0x1) {
			return;
		}
		tracker.cancel();
		logMessage("Logical component subscription complete: " + event.getType());
		// Before the frame is active, type 2 starts it, type 3 queues the event's messages and
		// then starts it, and types 4 and 5 fail it with those messages; other types do nothing.
		// Once the frame is active, any such event only fires an update.
		if (!isActive()) {
			if (event.getType() == 0x2) {
				super.start();
			} else if (event.getType() == 0x3) {
				addPendingMessages(event.getMessages());
				super.start();
			} else if (event.getType() == 0x5 || event.getType() == 0x4) {
				failWith(event.getMessages());
			}
		} else {
			fireUpdate();
		}
	}

	private void subscribe(final Change listener) {
		logMessage("Subscribing logical components");
		registry = new ListenerRegistry(this);
		final var rules = getRules();
		// The rules are read first, then any previous tracker is cancelled and replaced.
		tracker.cancel();
		tracker = new ScreenTracker();
		// The listener is added between begin and end; the tracker's combined listener taken from
		// it is what the registry attaches to every rule.
		tracker.begin();
		tracker.add(listener);
		final var tl = tracker.getListener();
		tracker.end();
		registry.attach(rules, new Change[] { tl });
		for (var i = 0; i < rules.length; i++) {
			((BaseSettings) rules[i]).addListener(stateListener);
		}
	}

	private void logMessage(final String src) {
	}
}
