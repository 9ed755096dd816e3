/*
 * Decides which jar files to fetch to move the installation to a newer version, and can download
 * and patch them. The constructor parses the XML text and reads its version; load must run next,
 * reading the remote file set from the XML and the present set from the jars in the user
 * directory, taking the target version from presentRanges.findFarthestPoint and, among candidate
 * paths, choosing the one needing the fewest files not yet present. setBaseUrl, describeUpdate and
 * getUpdateFiles rely on the sets load fills.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Works out which files must be fetched to bring the installation
 * to the version named in an XML document.
 */
public class VersionUpdater
{
    /**
     * Despite its name, load sets it to the installation folder's absolute path, which setBaseUrl
     * uses as the download directory.
     */
    public String versionName = "";
    public RadioVersion presentVersion;
    public RadioVersion targetVersion;
    public RangeSet remoteRanges;
    public RangeSet presentRanges;
    public RangeSet selectedRange;
    public RangeSet updateRanges;
    private Element rootElement;

    public VersionUpdater(String documentFoundation) throws Exception
    {
        rootElement = XmlDocuments.parse(documentFoundation);
        presentVersion = parseVersion(rootElement);
    }

    public void load() throws Exception
    {
        File installationFolder = new File(FileUtils.userDirPath);
        versionName = installationFolder.getAbsolutePath();
        remoteRanges = loadRange(rootElement);
        presentRanges = new RangeSet(new JarList(installationFolder).getJarNames());
        targetVersion = presentRanges.findFarthestPoint(presentVersion);
        selectedRange = findClosest(buildUpdateList());
        updateRanges = selectUpdate();
    }

    public static RadioVersion parseVersion(Element documentFoundation) throws VersionException
    {
        Attribute versionAttribute = documentFoundation.getAttribute("number");
        // A document without a "number" attribute cannot give a version and raises
        // VersionException.
        if (versionAttribute == null)
        {
            throw new VersionException("Portal cannot connect to Eclipse because the software in\nuse does not support Auto-version.\nPlease contact your Acme Technical Help Desk.");
        }

        String versionString = versionAttribute.getValue();
        return new RadioVersion(versionString);
    }

    public String getVersionNumber()
    {
        return presentVersion.toString();
    }

    private RangeSet findClosest(List range)
    {
        int leastDifference = Integer.MAX_VALUE;
        RangeSet result = null;
        
        for (Iterator iterator = range.iterator(); iterator.hasNext(); )
        {
            RangeSet tested = (RangeSet)iterator.next();
            int round = tested.sizeNotIn(presentRanges);
            // Strict less-than keeps the earlier candidate on ties: with missing counts 3, 1, 1
            // the second path is chosen; an empty list leaves null, which selectUpdate turns into
            // an UpdateException.
            if (round < leastDifference)
            {
                leastDifference = round;
                result = tested; 
            }
        }
        
        return result;
    }

    public List buildUpdateList()
    {
        RadioVersion bootstrap = RadioVersion.getDefault();
        return new RangeSet(presentRanges, remoteRanges).findPaths(bootstrap, targetVersion);
    }

    public RangeSet loadRange(Element documentFoundation) throws Exception
    {
        FoundationChecker.checkFoundation(documentFoundation);
        return new RangeSet(documentFoundation);
    }

    public void setBaseUrl(String urlPrefix) throws Exception
    {
        // Must follow load, which fills updateRanges; each entry is downloaded from the prefix
        // plus its file name and patched in turn, and an exception stops the loop with earlier
        // files already patched.
        for (Iterator iterator = updateRanges.iterator(); iterator.hasNext(); )
        {
            DiffJarName diff = (DiffJarName)iterator.next();
            HttpDownloader downloader = new HttpDownloader();
            File downloaded = downloader.downloadToDirectory(urlPrefix + diff.getFileName(), versionName);
            JarPatcher.apply(downloaded, diff.getRevision());
        }
    }

    private RangeSet selectUpdate() throws Exception
    {
        if (selectedRange == null)
        {
            throw new UpdateException("Portal cannot locate a file, required for version " + targetVersion +
                "\n" + "Please contact your Acme Technical Help Desk.");
        }
        else
        {
            // Subtracting the present set leaves the entries still to fetch.
            RangeSet result = selectedRange.subtract(presentRanges);
            return result;
        }
    }

    public String[] getUpdateFiles()
    {
        // Lists the whole selected path, including files already installed, not only those to
        // fetch.
        return selectedRange.toStringArray();
    }

	public String toString()
	{
		StringBuffer result = new StringBuffer();
		result.append("present=").append(presentRanges).append(" remote=").append(remoteRanges);
		return result.toString();
	}

    public String describeUpdate()
    {
        return "Updating to version " + targetVersion + ". Estimated time " + formatDuration(updateRanges.getTotalSize()) + ".";
    }

    public static String formatDuration(int byteCount)
    {
        final int bps = 30000;
        final int secondsToMinutes = 60;
        // Converts bytes to bits at 30000 bits per second: 100000 bytes gives 26 s, shown as "20
        // sec"; 10000000 bytes gives 2666 s, 44 min, shown as "40 min".
        int seconds = (byteCount * 8) / bps;
        if (seconds < 3)
        {
            return "several seconds";
        }
        else if (seconds < secondsToMinutes)
        {
            return roundDuration(seconds) + " sec";
        }
        else
        {
            return roundDuration(seconds / secondsToMinutes) + " min";
        }
    }

    /**
     * Rounds down to tens from 11 to 99 and to hundreds from 100, so 45 becomes 40 and 250 becomes
     * 200; 10 or less is kept.
     */
    private static int roundDuration(int seconds)
	{
        final int ten = 10;
        final int hundred = 100;
        if (seconds <= ten)
        {
            return seconds;
        }
        else if (seconds < hundred)
	    {
            return seconds/ten*ten;
	    }
	    else
	    {
            return seconds/hundred*hundred;
		}
    }
}
