/*
 * Tracks the current screen with back and forward stacks and sends boolean navigation flags to
 * NavListeners as StateChangedEvents. Each flag's value is stored, and an event fires only when
 * the value changes; the first time a flag is set, it always fires. The busy, navigable and search
 * switches combine into the BUSY, SEARCH and NAVIGATE flags. BACK and FORWARD follow whether each
 * stack is non-empty. Progress updates are passed on to separate ProgressListeners.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NavigationHistory implements NavigationListener {
    private final EventDispatcher listeners = new EventDispatcher();
    private final StateChangedForwarder dispatcher = new StateChangedForwarder();

    private Identifier currentScreen = null;
    private final ArrayList backStack = new ArrayList();
    private final ArrayList forwardStack = new ArrayList();

    /**
     * Hold the last type and value passed to updateProgress2; the value starts at -1.
     */
    private int progressType;
    private int progressValue = -1;

    private final Map flags = new HashMap();

    private boolean busy = false;
    private boolean canNavigate = true;
    private boolean canSearch = true;

    public Identifier getCurrentScreen() {
        return currentScreen;
    }

    public boolean isCurrent(Identifier screen) {
        Assertions2.requireNonNull(screen);

        return screen.equals(currentScreen);
    }

    /**
     * Returns false and changes nothing when the screen is already current. With addToHistory, the
     * old screen goes onto the back stack and the forward stack is emptied. Without it, only the
     * current screen is replaced.
     */
    public boolean setCurrentScreen(Identifier screen, boolean addToHistory) {
        Assertions2.requireNonNull(screen);

        boolean result = false;

        if (!isCurrent(screen)) {
            result = true;

            if (addToHistory) {
                if (currentScreen != null) {
                    pushBack(currentScreen);

                    // Entries are popped one at a time so popForward clears the FORWARD flag when
                    // the last one goes.
                    while (forwardStack.size() > 0) {
                        popForward();
                    }
                }
            }

            currentScreen = screen;
        }

        return result;
    }

    /**
     * currentScreen is not changed here. Example: current C with back [A, B] leaves forward [C]
     * and back [A], returns B, and C is still current.
     */
    public Identifier goBack() {
        Identifier result = null;

        log(new StringBuffer().append(".backScreen() ").append("current:").append(currentScreen).append(" back:")
                .append(backStack).append(" forward:").append(forwardStack).toString());

        if (backStack.size() > 0) {
            if (currentScreen != null) {
                pushForward(currentScreen);
            }

            result = popBack();
        }

        return result;
    }

    public Identifier goForward() {
        Identifier result = null;

        log(new StringBuffer().append(".forwardScreen() ").append("current:").append(currentScreen).append(" back:")
                .append(backStack).append(" forward:").append(forwardStack).toString());

        if (forwardStack.size() > 0) {
            if (currentScreen != null) {
                pushBack(currentScreen);
            }

            result = popForward();
        }

        return result;
    }

    /**
     * The BACK flag is set only when the stack goes from empty to non-empty, since ArrayList.add
     * always returns true.
     */
    private void pushBack(Identifier value) {
        assert (value != null);

        int oldSize = backStack.size();

        if (backStack.add(value)) {
            if (oldSize == 0) {
                setFlag(NavProperty.BACK, true);
            }
        }
    }

    /**
     * Removes the top (last) entry; on an empty stack, remove(-1) would throw.
     */
    private Identifier popBack() {
        Identifier value = (Identifier) backStack.remove(backStack.size() - 1);

        backStack.trimToSize();

        if (backStack.size() <= 0) {
            setFlag(NavProperty.BACK, false);
        }

        return value;
    }

    private void pushForward(Identifier value) {
        assert (value != null);

        int oldSize = forwardStack.size();

        if (forwardStack.add(value)) {
            if (oldSize == 0) {
                setFlag(NavProperty.FORWARD, true);
            }
        }
    }

    private Identifier popForward() {
        Identifier value = (Identifier) forwardStack.remove(forwardStack.size() - 1);

        forwardStack.trimToSize();

        if (forwardStack.size() <= 0) {
            setFlag(NavProperty.FORWARD, false);
        }

        return value;
    }

    public void beginBusy() {
        busy = true;
        updateNavigation();
    }

    /**
     * Ending busy also sets canNavigate back to true, undoing any earlier setNavigable(false).
     */
    public void endBusy() {
        busy = false;
        canNavigate = true;
        updateNavigation();
    }

    public void setNavigable(boolean value) {
        canNavigate = value;
        updateNavigation();
    }

    public void setCanSearch(boolean value) {
        canSearch = value;
        updateNavigation();
    }

    /**
     * HOME is worked out only here, from canSearch at this moment; later setCanSearch calls do not
     * change it.
     */
    public void setHomeEnabled(boolean value) {
        setFlag(NavProperty.HOME, value && canSearch);
    }

    private void updateNavigation() {
        setFlag(NavProperty.BUSY, busy);
        setFlag(NavProperty.SEARCH, !busy && canNavigate && canSearch);
        setFlag(NavProperty.NAVIGATE, !busy && canNavigate);
    }

    public void setFlag(NavProperty flag, boolean value) {
        // Starts as true, so a flag seen for the first time fires even when its value is false.
        boolean changed = true;

        if (flags.containsKey(flag)) {
            if (((Boolean) flags.get(flag)).booleanValue() == value) {
                changed = false;
            }
        }

        if (changed) {
            flags.put(flag, value);
            fireFlag(flag, value);
        }
    }

    public synchronized void addNavListener(NavListener l) {
        dispatcher.addListener(l);
    }

    private synchronized void fireFlag(NavProperty flag, boolean state) {
        dispatcher.fireEvent(new StateChangedEvent(this, flag, state));
    }

    public synchronized void updateProgress2(int type, int value) {
        log(new StringBuffer().append(".updateProgress() ").append("type:").append(this.progressType).append("->")
                .append(type).append(" value:").append(this.progressValue).append("->").append(value).toString());

        // Listeners are told before progressType and progressValue are updated.
        fireProgress(type, value);

        this.progressType = type;
        this.progressValue = value;
    }

    public synchronized void addProgressListener(ProgressListener l) {
        listeners.addListener(l);
    }

    private void fireProgress(int type, int value) {
        listeners.fireEvent(new ProgressEvent(this, type, value));
    }

    private final void log(String message) {
    }
}
