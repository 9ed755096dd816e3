package unnamed;

/**
 * An interface which combines a clock source and a provider.
 * 
 */
public interface Addressable extends ClockSource, Provider{
}
