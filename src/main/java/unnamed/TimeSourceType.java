/*
 * Defines two coded constants on CodedEnum: Data with code 1 and NMS with code 2.
 */
package unnamed;

public class TimeSourceType extends CodedEnum
{
	public static final TimeSourceType DATA = new TimeSourceType("Data", 1);
	public static final TimeSourceType NMS_SOURCE = new TimeSourceType("NMS", 2);	
	
	public TimeSourceType(String name, int value)
	{
		super(name, value);
	}
}
