/*
 * Declares an AlarmListener that reports whether it is ready.
 */
package unnamed;

public interface Readiness extends AlarmListener {
	public boolean isReady();
}
