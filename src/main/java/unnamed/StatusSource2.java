/*
 * Terminal node and alarm notifier that reports an AlarmSeverity.
 */
package unnamed;

public interface StatusSource2 extends TerminalNode, AlarmNotifier {
    AlarmSeverity getSource();
}
