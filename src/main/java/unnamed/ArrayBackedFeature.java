/*
 * Holds a feature's session states in an array it owns: setStates stores element-by-element
 * clones, getStates hands back that stored array itself, reset calls clearValues then fireChanged,
 * onRefresh calls reloadValues, and both commit methods do nothing.
 */
package unnamed;

/**
 * Abstract base for a feature holding its own copy of a session state array.
 */

public abstract class ArrayBackedFeature extends FeatureModel implements StateArrayFeature
{
    /**
     * Starts empty and setStates refuses null, so getStates never returns null.
     */
    private SessionState[] states = new SessionState[0];

    public ArrayBackedFeature(String name)
    {
        super(name);
    }

    public SessionState[] getStates()
    {
        return states;
    }

    public final void setStates(SessionState[] result)
    {
        if (result == null)
        {
            throw new NullPointerException();
        }
        SessionState[] copy = new SessionState[result.length];
        for (int i = 0; i < result.length; ++i)
        {
            copy[i] = (SessionState)result[i].clone();
        }

        states = copy;
    }

    public void reset()
    {
        clearValues();
        fireChanged();
    }

    public void commitChanges()
    {
        ;
    }

    public void commitRow(int index)
    {
        ;
    }

    public void onRefresh()
    {
        reloadValues();
    }
}
