package unnamed;

public class DiffJarName
implements Comparable
{
    private final boolean valid;

    private final RadioVersion fromVersion;

    private final RadioVersion toVersion;

    private final int revision;

    private DiffJarName(RadioVersion from, RadioVersion to, int rev, boolean valid)
    {
        this.fromVersion = from;
        this.toVersion = to;
        this.revision = rev;
        this.valid = valid;
    }

    public DiffJarName(String name)
    {
        DiffJarName temp = parse(name);
        this.fromVersion = temp.fromVersion;
        this.toVersion = temp.toVersion;
        this.revision = temp.revision;
        this.valid = temp.valid;
    }

    /**
     * @param dirPath a name of the form diff_from_to.jar
     * @return the parsed name, or an invalid one
     */
    private DiffJarName parse(String dirPath)
    {
        try
        {
            int startMajor = 5;
            int endMajor = dirPath.indexOf("_", startMajor);
            int startMinor = endMajor + "_".length();
            int endMinor = dirPath.indexOf(".jar");
            
            RadioVersion fromVersion = new RadioVersion(dirPath.substring(
                startMajor, endMajor));

            RadioVersion toVersion = new RadioVersion(dirPath.substring(startMinor,
                endMinor));

            return new DiffJarName(fromVersion, toVersion, 0, true);
        }
        catch (Exception e)
        {
            // we will return an invalid item
        }
        return new DiffJarName(null, null, 0, false);
    }

    /**
     * Creates a name from its parts.
     * 
     * @param fromVersion
     *            not null
     * @param toVersion
     *            not null
     * @param revisionSt
     *            revision number, empty for 0
     */
    public DiffJarName(String fromVersion, String toVersion,
        String revisionSt)
    {

        this.fromVersion = new RadioVersion(fromVersion);
        this.toVersion = new RadioVersion(toVersion);

        int rev = parseRevision(revisionSt);

        this.valid = rev >= 0;
        this.revision = rev >= 0 ? rev : 0;
    }

    private static int parseRevision(String st)
    {
        if (st == null)
        {
            return -1;
        }
        if (st.trim().length() == 0)
        {
            return 0;
        }

        try
        {
            return Integer.parseInt(st);
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append(this.fromVersion);
        buffer.append("-");
        buffer.append(this.toVersion);
        buffer.append("-");
        buffer.append(this.revision);
        return buffer.toString();
    }

    /**
     * Only the from and to version matter for equality.
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object compare)
    {
        if (this == compare)
        {
            return true;
        }

        if (compare == null)
        {
            return false;
        }

        if (!(compare instanceof DiffJarName))
        {
            return false;
        }

        DiffJarName name = (DiffJarName) compare;
        return (sameVersion(this.fromVersion, name.fromVersion) && sameVersion(
            this.toVersion, name.toVersion));
    }

    private static boolean sameVersion(RadioVersion a, RadioVersion b)
    {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * @return true if this is valid and the from version does not
     *         match the to version by major and minor version
     */
    public boolean isChanged()
    {
        return this.valid
            && !(this.fromVersion.sameMajorMinor(this.toVersion));
    }

    public RadioVersion getToVersion()
    {
        return this.toVersion;
    }

    /**
     * Compares to another name
     * 
     * @param compare
     *            any object
     * @return false if the argument is this, null or not a
     *         name
     */
    public boolean isNewerThan(Object compare)
    {
        if (this == compare)
        {
            return false;
        }

        if (compare == null)
        {
            return false;
        }

        if (!(compare instanceof DiffJarName))
        {
            return false;
        }

        DiffJarName name = (DiffJarName) compare;
        if (this.fromVersion == null || name.fromVersion == null)
        {
            return this.fromVersion != null;
        }
        return this.fromVersion.isNewerThan(name.fromVersion)
            || this.fromVersion.equals(name.fromVersion)
            && this.toVersion.isNewerThan(name.toVersion);
    }

    /**
     * Orders the names by their versions.
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     * @param compare
     *            another object
     */
    public int compareTo(Object compare)
    {
        if (equals(compare))
        {
            return 0;
        }
        else if (isNewerThan(compare))
        {
            return 1;
        }
        else
        {
            return -1;
        }
    }

    /**
     * @param from
     *            source version
     * @return true if the source version of this
     *         name matches
     */
    public boolean hasFromVersion(RadioVersion from)
    {
        return this.fromVersion.equals(from);
    }

    public int getRevision()
    {
        return this.revision;
    }

    /**
     * Gets the file name of this diff.
     * 
     * @return a name of the form diff_from_to.jar
     */
    public String getFileName()
    {
        return buildFileName(this.fromVersion.toString(), this.toVersion.toString());
    }

    /**
     * @param from
     *            not null
     * @param to
     *            not null
     * @return a name of the form diff_from_to.jar
     */
    public static String buildFileName(String from, String to)
    {
        StringBuffer b = new StringBuffer();
        b.append("diff_");
        b.append(versionString(from));
        b.append("_");
        b.append(versionString(to));
        b.append(".jar");
        return b.toString();
    }

    private static String versionString(String version)
    {
        return new RadioVersion(version).toString();
    }
}
