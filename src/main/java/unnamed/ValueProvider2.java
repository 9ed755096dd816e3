/*
 * Gives sample, minimum and maximum address values by index.
 */
package unnamed;

public interface ValueProvider2 {
  public AddressValue getSample(int index);
  public AddressValue getMinimum(int index);
  public AddressValue getMaximum(int index);
}
