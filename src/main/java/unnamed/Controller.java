/*
 * Extends DomainListener with a lookup of base settings by model name and a call to start.
 */
package unnamed;

public interface Controller extends DomainListener {

	public BaseSettings settingsFor(ModelName name);

	public void start();
}
