/*
 * Identifiable settings object that reports whether a loopback is active.
 */
package unnamed;

public interface LoopbackStatusSource extends BaseSettings, Identifiable {
    boolean isLoopbackActive();
}
