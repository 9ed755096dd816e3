package unnamed;

import java.util.Arrays;

/**
 * Static methods to help verify preconditions and map exceptions
 * to native Java semantics. Methods are provided for common parameter
 * types and combinations.
 */
public class Assertions2
{
    /**
     * Verifies that a single argument is not null.
     */

    public static void requireNonNull(Object argument)
    {
        // Goes through the element check, so a null argument is reported as parameter number 1.
        requireNonNullElements(new Object[]{argument});
    }

    /**
     * Verifies that two arguments are not null.
     */

    public static void requireNonNull(Object a, Object b)
    {
        requireNonNullElements(new Object[]{a, b});
    }

    /**
     * Verifies that three arguments are not null.
     */

    public static void requireNonNull(Object a, Object b, Object c)
    {
        requireNonNullElements(new Object[]{a, b, c});
    }

    /**
     * Verifies that four arguments are not null.
     */

    public static void requireNonNull(Object a, Object b, Object c, Object d)
    {
        requireNonNullElements(new Object[]{a, b, c, d});
    }

    /**
     * Verifies that none of an array of objects is null.
     * Unlike most Java APIs this verifies each element rather
     * than just the array itself. A parameter number and message
     * indicate which element was null.
     */

    public static void requireNonNullElements(Object[] arguments)
    {
        // Passing true means a null array is accepted without error. Only null elements throw.
        requireNonNullElements(arguments, true);
    }

    /**
     *  Verfies that all elements in an array are non-null if not null. This is similar to
     * {@link #requireNonNullElements(Object[])} but allows the array itself to be null if requested.
     * parameters set to null in this way are called "option parameters" and when using this
     * method they must be checked manually for null.
     */

    public static void requireNonNullElements(Object[] arguments, boolean allowOptionParameters)
    {
        if (arguments == null)
        {
            if (allowOptionParameters)
            {
                return;
            }
            else
            {
                throw new NullPointerException("Object array is null!");
            }
        }

        for (int i = 0; i < arguments.length; ++i)
        {
            if (arguments[i] == null)
            {
                // Numbering is one-based: a null at index 0 is reported as parameter number 1.
                throw new NullPointerException("Parameter number [" + (i + 1) + "] is null. Verbotten!");
            }
        }
    }

    /**
     * Verifies that the argument is an instance of the expected class.
     */

    public static void requireInstance(Class c, Object arg)
    {
        // The message is built on every call, even when the check passes. A null arg appears as
        // "null".
        requireInstance(c, arg, "Object " + arg + " is not an instance of " + c);
    }

    /**
     * Verifies that the argument is an instance of the expected class or any of its subclasses.
     */

    public static void requireInstance(Class c, Object arg, String message)
    {
        // Only checked with assertions enabled. A null class otherwise throws NullPointerException
        // from isInstance.
        assert (c != null);
        // A null arg is never an instance, so it always throws IllegalArgumentException.
        if (!c.isInstance(arg))
        {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Verifies that a value is at least as great as a minimum.
     * The maximum is set to Integer.MAX_VALUE.
     */

    public static void requireAtLeast(int value, int min)
    {
        // Both bounds are inclusive, so Integer.MAX_VALUE itself passes.
        requireInRange(value, min, Integer.MAX_VALUE);
    }

    /**
     * Verifies that the argument is in a valid range.
     */

    public static void requireInRange(int value, int min, int max)
    {
        // Both bounds are inclusive, e.g. (5, 0, 5) passes and (6, 0, 5) throws. If min exceeds
        // max, every value throws.
        if (value >= min && value <= max)
        {
            return;
        }

        throw new IllegalArgumentException("" + value +
                " must be in range [" + min + "," + max + "]");
    }

    /**
     * Verifies that an argument satisfies a condition.
     */

    public static void requireArgument(boolean allow, String message)
    {
        if (!allow)
        {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Verifies that an internal state satisfies a condition.
     */

    public static void requireState(boolean allow, String message)
    {
        if (!allow)
        {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Verifies that an internal state holds.
     */

    public static void check(boolean condition)
    {
        // Throws IllegalStateException with a null message.
        requireState(condition, null);
    }

    /**
     * Verifies that an internal reference is set.
     */

    public static void check(Object reference)
    {
        // A null reference throws NullPointerException, not IllegalStateException.
        requireNonNull(reference);
    }

    /**
     * Reports a state that must not be reached.
     */

    public static void fail()
    {
        fail(null);
    }

    public static void fail(String message)
    {
        throw new IllegalStateException(message);
    }

    /**
     * Tests whether two objects are equal while avoiding null pointers.
     */

    public static boolean equalsNullSafe(Object first, Object second)
    {
        if (first == null)
        {
            // Two nulls count as equal. Null against non-null does not.
            return second == null;
        }
        else
        {
            return first.equals(second);
        }
    }

    /**
     * Tests whether the contents of two arrays match.
     */

    public static boolean arraysEqual(Object[] array, Object[] other)
    {
        // A null array throws NullPointerException from Arrays.asList. The comparison itself is
        // ObjectBag equality.
        ObjectBag firstSet = new ObjectBag(Arrays.asList(array));
        ObjectBag secondSet = new ObjectBag(Arrays.asList(other));
        return firstSet.equals(secondSet);
    }

    /**
     * Invert an argument conditionally.
     */

    public static boolean xorBoolean(final boolean flag, boolean first)
    {
        // Same as flag XOR first: (true, true) gives false, and (true, false) gives true.
        return first ? !flag : flag;
    }
}
