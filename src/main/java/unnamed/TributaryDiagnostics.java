package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TributaryDiagnostics extends ModelNode implements TributaryLoopback {
    private static final int LOOPBACK = 0;
    private static final int RADIO = 1;
    private static final int AIS = 2;

    private final List lines = new ArrayList();

    public TributaryDiagnostics(String name) {
        super(name);
    }

    public synchronized void load() {
        lines.clear();
    }

    public synchronized void reset() {
        lines.clear();
        setChanged(true);
    }

    public synchronized void setDelay(int lineCount) {
        lines.clear();
        for (int i = 0; i < lineCount; i++) {
            reset(i);
        }
    }

    public synchronized void reset(int index) {
        while (lines.size() <= index) {
            lines.add(null);
        }
        lines.set(index, new DiagnosticControlState[] {DiagnosticControlState.OFF, DiagnosticControlState.OFF,
            DiagnosticControlState.OFF});
    }

    public synchronized int getLineCount() {
        return lines.size();
    }

    public DiagnosticControlState getLoopbackState(int index) {
        return get(index, LOOPBACK);
    }

    public void setLoopbackState(int index, DiagnosticControlState state) {
        set(index, LOOPBACK, state);
    }

    public DiagnosticControlState getRadioState(int index) {
        return get(index, RADIO);
    }

    public void setRadioState(int index, DiagnosticControlState state) {
        set(index, RADIO, state);
    }

    public DiagnosticControlState getAisState(int index) {
        return get(index, AIS);
    }

    public void setAisState(int index, DiagnosticControlState state) {
        set(index, AIS, state);
    }

    private synchronized DiagnosticControlState get(int index, int kind) {
        return ((DiagnosticControlState[]) lines.get(index))[kind];
    }

    private void set(int index, int kind, DiagnosticControlState state) {
        Assertions2.requireNonNull(state);
        synchronized (this) {
            DiagnosticControlState[] states = (DiagnosticControlState[]) lines.get(index);
            if (states[kind] == state) {
                return;
            }
            states[kind] = state;
        }
        setChanged(true);
    }
}
