/*
 * Holds a sorted set of DiffJarName ranges, each a step from one RadioVersion to another, and
 * searches it for chains of steps. Every path by which ranges enter drops those whose isChanged is
 * false, so each stored range is changed. findPaths explores depth first from an empty seed,
 * cloning the seed at each branch so sibling paths never share a set. The size methods sum
 * getRevision over a set, or over the difference of two sets.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.jdom.Attribute;
import org.jdom.Element;

public class RangeSet
{
    /**
     * A TreeSet, so ranges must be mutually comparable. Two ranges that compare equal are stored
     * once, and iteration, equals and toStringArray all follow the sorted order.
     */
    private SortedSet ranges = new TreeSet();
    /**
     * Set only from the ip attribute of an XML element, and stays empty otherwise.
     */
    private String ipAddress = "";

    public RangeSet()
    {
    }

    public RangeSet(String[] patchPaths)
    {
        for (int i = 0; i < patchPaths.length; ++i)
        {
            String path = patchPaths[i];
            DiffJarName patch = new DiffJarName(path);
            if (patch.isChanged())
            {
                this.ranges.add(patch);
            }
        }
    }

    /**
     * A null element yields an empty set. Each child element becomes one range built from its
     * from, to and size attributes, and all three must be present.
     */
    public RangeSet(Element rangeSetElem) throws Exception
    {
        if (rangeSetElem == null)
        {
            return;
        }
        loadIpAddress(rangeSetElem);
        List rangeElems = rangeSetElem.getChildren();
        loadRanges(rangeElems);
    }

    private void loadIpAddress(Element rangeSetElem)
    {
        Attribute ipAttr = rangeSetElem.getAttribute("ip");
        if (ipAttr != null)
        {
            this.ipAddress = ipAttr.getValue();
        }
    }

    /**
     * Produces the union of both sets' ranges. The source is cloned first, so neither argument's
     * set is modified.
     */
    public RangeSet(RangeSet source, RangeSet destination)
    {
        RangeSet destinationClone = (RangeSet) source.clone();
        destinationClone.mergeFrom(destination);
        this.ranges = destinationClone.ranges;
    }

    private void mergeFrom(RangeSet other)
    {
        this.ranges.addAll(other.ranges);
    }

    private void loadRanges(List rangeElems)
    {
        for (int i = 0; i < rangeElems.size(); ++i)
        {
            Element rangeElem = (Element) rangeElems.get(i);
            addRange(new DiffJarName(
                getAttributeValue(rangeElem, "from"),
                getAttributeValue(rangeElem, "to"),
                getAttributeValue(rangeElem, "size")));
        }
    }

    /**
     * Silently ignores null, any object that is not a DiffJarName, and unchanged ranges.
     */
    public void addRange(Object rangeObj)
    {
        if (rangeObj == null || ! (rangeObj instanceof DiffJarName) )
        {
            return;
        }
        DiffJarName range = (DiffJarName) rangeObj;
        if (range.isChanged())
        {
            this.ranges.add(range);
        }
    }

    /**
     * Comma-joins the ranges' own toString in sorted order; an empty set gives an empty string.
     */
    public String toString()
    {
        StringBuffer summary = new StringBuffer();
        for (Iterator rangeIter = iterator(); rangeIter.hasNext(); )
        {
            Object range = rangeIter.next();
            if (summary.length() > 0)
            {
                summary.append(",");
            }
            summary.append(range);
        }
        return summary.toString();
    }

    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }

        if (other == null)
        {
            return false;
        }

        if (!(other instanceof RangeSet))
        {
            return false;
        }

        RangeSet rhs = (RangeSet) other;
        // Sizes are compared first so the paired walk below can call next on both iterators
        // without running out.
        if (rhs.ranges.size() != this.ranges.size())
        {
            return false;
        }
        Iterator rhsRangeIter = rhs.iterator();
        Iterator lhsRangeIter = this.iterator();
        while (lhsRangeIter.hasNext())
        {
            Object lhsRange = lhsRangeIter.next();
            Object rhsRange = rhsRangeIter.next();
            {
                if (!lhsRange.equals(rhsRange))
                {
                    return false;
                }
            }
        }

        return true;
    }

    private static String getAttributeValue(Element rangeElem,
                                            String attributeName)
    {
        return rangeElem.getAttribute(attributeName).getValue();
    }

    /**
     * Each element of the result is a RangeSet holding one chain of ranges starting at
     * fromVersion; an empty list means no chain reached toVersion.
     */
    public List findPaths(RadioVersion fromVersion, RadioVersion toVersion)
    {
        List result = new ArrayList();
        collectPaths(new RangeSet(), fromVersion, toVersion, result);
        return result;
    }

    private void collectPaths(RangeSet seed,
                              RadioVersion fromVersion,
                              RadioVersion toVersion,
                              List paths)
    {
        // A chain ends as soon as its current version shares major and minor with the target: the
        // seed is recorded and not extended.
        if (fromVersion.sameMajorMinor(toVersion))
        {
            paths.add(seed);
            return;
        }

        // An exact match records the seed but, unlike the check above, does not stop the search
        // from extending it.
        if (fromVersion.equals(toVersion))
        {
            paths.add(seed);
        } 
        Iterator rangeIter = rangesThrough(fromVersion).iterator();
        while (rangeIter.hasNext())
        {
            DiffJarName nextRange = (DiffJarName) rangeIter.next();
            // Each branch gets its own clone, so ranges added on one branch do not leak into its
            // siblings.
            RangeSet nextSeed = (RangeSet) seed.clone();
            nextSeed.addRange(nextRange);
            collectPaths(
                nextSeed,
                nextRange.getToVersion(),
                toVersion,
                paths);
        }
    }

    public Iterator iterator()
    {
        return this.ranges.iterator();
    }

    private RangeSet rangesThrough(RadioVersion fromVersion)
    {
        RangeSet result = new RangeSet();
        Iterator rangeIter = this.ranges.iterator();
        while (rangeIter.hasNext())
        {
            DiffJarName next = (DiffJarName) rangeIter.next();
            if (next.hasFromVersion(fromVersion))
            {
                result.addRange(next);
            }
        }

        return result;
    }

    /**
     * Builds a new set holding the same range objects, which are shared rather than copied;
     * ipAddress is left empty.
     */
    public Object clone()
    {
        RangeSet rangeClone = new RangeSet();
        Iterator rangeIter = this.ranges.iterator();
        while (rangeIter.hasNext())
        {
            Object nextRange = rangeIter.next();
            rangeClone.addRange(nextRange);
        }

        return rangeClone;
    }

    public int sizeNotIn(RangeSet other)
    {
        // Sums getRevision over the ranges missing from other. For example, revisions 3 and 5,
        // with only the second present in other, give 3.
        return this.subtract(other).sumSizes();
    }

    private int sumSizes()
    {
        int result = 0;
        Iterator patchIter = this.ranges.iterator();
        while (patchIter.hasNext())
        {
            DiffJarName patch = (DiffJarName) patchIter.next();
            result += patch.getRevision();
        }
        return result;
    }

    private boolean contains(DiffJarName patch)
    {
        // Membership uses TreeSet.contains, so it follows the ranges' ordering rather than equals.
        boolean result = this.ranges.contains(patch);
        return result;
    }

    public RangeSet subtract(RangeSet other)
    {
        RangeSet result = new RangeSet();
        Iterator rangeIter = this.ranges.iterator();
        while (rangeIter.hasNext())
        {
            DiffJarName nextRange = (DiffJarName) rangeIter.next();
            if (!other.contains(nextRange))
            {
                result.addRange(nextRange);
            }
        }
        return result;
    }

    /**
     * Same sum as sumSizes, taken over every range.
     */
    public int getTotalSize()
    {
        int result = 0;
        Iterator rangeIter = this.ranges.iterator();
        while (rangeIter.hasNext())
        {
            DiffJarName patch = (DiffJarName) rangeIter.next();
            result += patch.getRevision();
        }
        return result;
    }

    public String[] toStringArray()
    {
        String[] result = new String[this.ranges.size()];
        int i = 0;
        Iterator rangeIter = this.ranges.iterator();
        while (rangeIter.hasNext())
        {
            Object nextObj = rangeIter.next();
            DiffJarName next = (DiffJarName) nextObj;
            result[i++] = next.getFileName();
        }

        return result;
    }

    /**
     * Returns the newest toVersion according to isPatchNewer, or pathStartVersion itself when the
     * set is empty or no range ends beyond it.
     */
    public RadioVersion findFarthestPoint(RadioVersion pathStartVersion)
    {
        RadioVersion farthest = pathStartVersion;
        Iterator rangeIter = iterator();
        while (rangeIter.hasNext())
        {
            DiffJarName nextRange = (DiffJarName) rangeIter.next();
            RadioVersion nextVersion = nextRange.getToVersion();
            if (nextVersion.isPatchNewer(farthest))
            {
                farthest = nextVersion;
            }
        }

        return farthest;
    }
}
