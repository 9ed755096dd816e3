package unnamed;

import java.util.Arrays;

/**
 * ValidityCheckResult captures the result of a validity check.
 */
public class ValidityCheckResult
{

	/**
	 * The result for a setting that is already valid.
	 */
	public static final ValidityCheckResult VALID = new ValidityCheckResult(
		Category2.VALID, new String[0]);

	/**
	 * The result for a setting that is incompatible due to the current terminal
	 * bus configuration.
	 */
	public static final ValidityCheckResult INCOMPATIBLE_WITH_TERMINAL_BUS = ValidityCheckResult
		.create(Category2.INCOMPATIBLE, new String[]
		{ "This setting is incompatible with the terminal bus configuration." });

	/**
	 * Get the result for a setting that is currently valid.
	 */
	public static ValidityCheckResult getValid()
	{
		// Always the shared VALID instance.
		return VALID;
	} // </function>

	/**
	 * Construct an invalid result with the given type and message.
	 */
	public static ValidityCheckResult create(Category2 aType, String[] aMessage)
	{
		// check arguments
		Assertions2.requireNonNull(aType, aMessage);
		// A VALID result can only come from VALID or getValid, never from create.
		if(aType == Category2.VALID)
		{
			throw new IllegalArgumentException("Invalid result cannot have type of " + aType);
		}

		// construct object
		return new ValidityCheckResult(aType, aMessage);

	} // </function>

	/*************************************************************************
	 *	Constructor
	 ***********/
	private ValidityCheckResult(Category2 aType, String[] aMessages)
	{
		// check arguments
		assert aType != null;
		// Only asserted here, because the public path through create already checks its arguments.
		assert aMessages != null;

		// set members
		type = aType;
		messages	= aMessages;

	} // </constructor>

	/*************************************************************************
	 * Access
	 ***********/

	/**
	 * Test if this result indicates that the setting is valid.
	 */
	public boolean isValid()
	{
		return type == Category2.VALID;
	} // </function>

	/**
	 * Get the result type.
	 */
	public Category2 getType()
	{
		return type;
	} // </function>

	/**
	 * Get the message for this result.
	 */
	public String[] getMessages()
	{
		// The internal array itself is returned. Changing its elements changes equals and toString
		// for this result.
		return messages;

	} // </function>

	/*************************************************************************
	 * Object overrides
	 ***********/

	/**
	 * Compares this ValidityCheckResult with the specified Object for equality.
	 * 
	 * @return true if the specified Object is equal to this
	 *         ValidityCheckResult, false otherwise.
	 */
	public boolean equals(Object other)
	{
		// check for equal reference
		if(this == other)
		{
			return true;
		}

		// make sure object is a ValidityCheckResult
		if(!(other instanceof ValidityCheckResult))
		{
			return false;
		}

		// cast for easier access
		ValidityCheckResult that = (ValidityCheckResult)other;

		// test messages
		if(!Arrays.equals(this.messages, that.messages))
		{
			return false;
		}

		// test type
		if(!this.type.equals(that.type))
		{
			return false;
		}

		// found no difference
		return true;
	} // </function>

	/**
	 * Returns a hash code for this ValidityCheckResult.
	 * 
	 * @return a hash code value for this ValidityCheckResult.
	 */
	public int hashCode()
	{
		int result = type.hashCode();
		// Only the type and the message count go into the hash. This agrees with equals, since
		// equal arrays have equal lengths. For example, two results of the same type with one
		// differing message each share a hash.
		result = 29 * result + messages.length;
		return result;

	} // </function>

	/**
	 * Returns a String representation of this ValidityCheckResult.
	 * 
	 * @return a String representation of this ValidityCheckResult.
	 */
	public String toString()
	{
		StringBuffer buff = new StringBuffer("ValidityCheckResult");
		buff.append("[");
		buff.append(type);
		buff.append(", ");
		// Messages are shown as a list, such as "[a, b]", rather than as an array identity.
		buff.append(Arrays.asList(messages));
		buff.append("]");
		return buff.toString();
	} // </function>

	/*************************************************************************
	 *	Private members
	 ***********/
	private final Category2 type;
	private final String[] messages;

} // </class>
