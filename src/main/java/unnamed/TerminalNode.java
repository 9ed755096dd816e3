/*
 * Identifiable settings item that sends alarm notifications and reports whether it is terminal.
 */
package unnamed;

public interface TerminalNode extends Identifiable, BaseSettings, AlarmNotifier {
    public boolean isTerminal();
}
