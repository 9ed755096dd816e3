/*
 * Joins three interfaces into one type and declares nothing of its own.
 */
package unnamed;

public interface AlarmService extends EventSource2, AlarmListener, AlarmNotifier {

}
