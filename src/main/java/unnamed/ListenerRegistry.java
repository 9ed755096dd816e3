/*
 * Wires a group of settings objects to a shared change notifier, and remembers them so that all
 * can later be unregistered from one target in a single call. Each attach call builds its own
 * notifier, adds the criteria and then the settings to it, and commits it. It then registers a
 * listener on each setting that forwards that setting's events to the notifier, and detachAll
 * undoes these registrations.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ListenerRegistry {

	private static final Set registry = new HashSet();
	private final Object target;
	private final Set listeners;

	public ListenerRegistry(Object obj)
	{
		listeners = new HashSet();
		Assertions2.requireNonNull(obj);

		target = obj;
	}

	public void attach(final BaseSettings settings[], Change criteria[])
	{
		Assertions2.requireNonNullElements(settings, false);
		Assertions2.requireNonNullElements(criteria, false);

		ChangeNotifier notifier = new ChangeNotifier();

		for (int i = 0; i < criteria.length; i++)
			notifier.addListener(criteria[i]);

		// registers all settings with the notifier
		for(int i = 0; i < settings.length; i++)
			notifier.register(settings[i]);

		notifier.commit();

		for(int i = 0; i < settings.length; i++)
		{
			// Each element of settings must also implement Identifiable. Otherwise this cast
			// throws ClassCastException after the notifier has already been committed.
			final Identifiable element = (Identifiable)settings[i];

			element.register(target, new EventListener2() {
				private final ChangeNotifier dispatcher;
				private final Object source;

				{
					assert notifier != null;
					dispatcher = notifier;
					source = ((Object) (element));
					init();
				}

				public synchronized void onEvent(Event2 event)
				{
					switch (event.getKind())
					{
					// When assertions are disabled, an unknown kind falls through to case 0 and
					// leaves the dispatcher untouched.
					default:
						assert false;
						// fall through

					case 0:
						break;

					case 1:
						dispatcher.unregister(event.getSource());
						break;

					case 3:
						dispatcher.commitErrors(event.getMessages());
						break;

					case 2:
						dispatcher.unregisterMessages(event.getSource(), event.getMessages());
						break;
					}
					afterEvent();
					afterDispatch();
				}

				private void afterDispatch()
				{
				}

				private void init() { }

				private void afterEvent()
				{
				}

				public String toString()
				{
					return (new StringBuffer()).append("Listener[for: ").append(source).append("]").toString();
				}

			});

		}
		listeners.addAll(Arrays.asList(settings));
	}

	public void detachAll()
	{
		// The loop runs over a copy, so it stays valid even if unregister causes changes to
		// listeners.
		Iterator iterator = (new ArrayList(listeners)).iterator();
		do
		{
			if(!iterator.hasNext())
				break;
			Identifiable identifiable = (Identifiable)iterator.next();
			identifiable.unregister(target);
		} while(true);
		listeners.clear();
	}

	public int listenerCount()
	{
		return listeners.size();
	}
}
