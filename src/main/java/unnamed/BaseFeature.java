/*
 * Holds a feature's license array by reference; reset calls clearValues then fireChanged,
 * onRefresh calls reloadValues, and both commit methods do nothing.
 */
package unnamed;

/**
 * Abstract base for a feature holding a license array.
 */

public abstract class BaseFeature extends FeatureModel
{
    /**
     * Null until setLicenses is first called, so getLicenses returns null before that.
     */
    private PathLicense[] licenses = null;

    public BaseFeature(String name)
    {
        super(name);
    }

    public PathLicense[] getLicenses()
    {
        return licenses;
    }

    public void setLicenses(PathLicense[] result)
    {
        Assertions2.requireNonNull((Object) result);
        licenses = result;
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
