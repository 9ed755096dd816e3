/*
 * Holds a fixed array of values with editable and nullable flags, and compares instances by
 * content.
 */
package unnamed;

import java.util.Arrays;

public class ValueArray implements Cell
{
    private final Object[] values;
    private final boolean editable;
    private final boolean nullable;

    public ValueArray(Object[] values)
    {
        // Defaults to editable and not nullable.
        this(values, true, false);
    }

    public ValueArray(Object[] values, boolean editable, boolean nullable)
    {
        Assertions2.requireNonNullElements(values, false);
        // Copies the array, so later changes to the caller's array do not show here; getValues
        // returns this copy itself.
        this.values = new Object[values.length];
        System.arraycopy(values, 0, this.values, 0, values.length);
        this.editable = editable;
        this.nullable = nullable;
    }

    public Object[] getValues()
    {
        return this.values;
    }

    public boolean isEditable()
    {
        return this.editable;
    }

    public boolean isNullable()
    {
        return this.nullable;
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof ValueArray))
        {
            return false;
        }
        ValueArray rhs = (ValueArray) o;
        if (this.editable != rhs.editable)
        {
            return false;
        }
        if (this.nullable != rhs.nullable)
        {
            return false;
        }
        if (!Arrays.equals(this.values, rhs.values))
        {
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        // Hashes only the two flags, which equal objects always share. Editable and not nullable
        // gives 29, so arrays that differ only in their values collide.
        return 29 * (this.editable ? 1 : 0) + (this.nullable ? 1 : 0);
    }
}
