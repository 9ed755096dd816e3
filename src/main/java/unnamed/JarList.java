package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

/**
 * A list of jar names with a path prefix, sorted by version, newest first.
 */
public class JarList
{
    /**
     * Prefix written before the jar names.
     */
    private String prefix = "";
    
    /** JARs in the list.*/
	private String[] jarNames = new String[0];
	
    /** Used to hide. */
    private JarList()
    {
    }

    /**
     * Creates a jar list from a set of paths.
     * @param prefix the prefix, or null for none
     * @param names array to contain 0 or more jarnames (but not null).
     */
    public JarList(String prefix, String[] names)
    {
        // Filtering runs before sorting, so only names of jars that open are sorted.
        setPrefix(prefix);
        this.jarNames = names;
        this.jarNames = normalize(this.jarNames);
        this.jarNames = normalizeNames(jarNames);
    }
 
    /**
     * Sets the prefix.
     * @param value the prefix, or null for none
     */
    public void setPrefix(String value)
    {
        this.prefix = (value == null)
            ? ""
            : value;
    }
    
    /**
     * Creates a jar list using all valid jars in of a directory.
     * @param directory a directory (not null)
     */
    public JarList(File directory)
    {
        this("", listJars(directory));
    }
    
    /**
     * Gets the array of jar files.
     * @return a non-null array
     */
    public String[] getJarNames()
    {
        // Returns a copy, so callers cannot reorder the stored list.
        return copyArray(this.jarNames);
    }

    /**
     * Keeps only the trimmed names of jars that can be opened.
     * @param names list of 0 or more names.
     * @return sane jar list.
     */
    private String[] normalize(String[] names)
    {
        List jars = filterJarNames(names);
        return toStringArray(jars);
    }
    
    /**
     * Sorts the names by version, newest first. Versions and numbers are
     * padded for sorting and restored afterwards.
     * 
     * @param names any names
     * @return
     *  a sorted copy of the names
     */
    public static String[] normalizeNames(String[] names)
    {
        // The steps undo each other in reverse order: versions are padded, then numbers, and after
        // sorting the numbers are trimmed, then the versions.
        String[] copy = copyArray(names);
        normalizeVersions(true, copy);
        normalizeSegments(true, copy);
        // With padding, "..._9" and "..._10" compare by value, because "0000000091" sorts before
        // "0000000102".
        Arrays.sort(copy);
        normalizeSegments(false,copy);
        normalizeVersions(false, copy);
        // Arrays.sort is ascending by text, so reversing gives newest first.
        reverse(copy);
        return copy;
    }

    /**
     * Puts the version into a standard form.
     * @param pad true to add version zeros
     * @param set not null
     */
    private static void normalizeVersions(boolean pad, String[] set)
    {
        for (int i = 0; i < set.length; ++i)
        {
            // normalizeJarName swaps the two version parts on each call, so the pad pass and the
            // unpad pass together restore the original order.
            set[i] = normalizeJarName(set[i], pad);
        }
    }

    /**
     * Removes every ".0$" marker.
     * @param s somevalue.0$someIdValue
     * @return somevaluesomeIdValue
     * */
    public static String removeZeroSuffix(String s)
    {
        String result = s;
        
        // A marker at index 0 is left in place.
        while (result.indexOf(".0$") > 0)
        {
            int i = result.indexOf(".0$");
            result = result.substring(0, i) + result.substring(i
                + ".0$".length()); 
        }        
        return result;
    }
    
    /** 
     * Sets the jar name into the format where the major and minor
     * revisions are padded out for search purposes or removed for 
     * presentation purposes. The two version parts are swapped.
     * 
     * @param s non-null
     * @param pad if true, the jar name is padded out.  If
     * false, the jar name has a 0 revision place eliminated.
     * @return a canonical jar name
     */
    public static String normalizeJarName(String s, boolean pad)
    {
        // Expects prefix_major_inner.jar, with a dot in both version parts.
        int startLastWord = s.indexOf("_");
        int endLastWord = s.indexOf("_", startLastWord + 1);
        int startSuffix = s.indexOf(".jar", endLastWord);
        int endMajor = s.indexOf(".", startLastWord);
        
        // Names not of that shape come back unchanged and sort by plain text.
        if (startLastWord < 0
            || endLastWord < 0
            || startSuffix < 0
            || endMajor < 0
            || endMajor > endLastWord
            || s.indexOf(".", endLastWord) >= startSuffix)
        {
            return s;
        }
        
        String prefix = s.substring(0, startLastWord + 1);
        String major = s.substring(startLastWord + 1, endLastWord);
        String separator = "_";        
        String inner = s.substring(endLastWord+1, startSuffix);
        String suffix = s.substring(startSuffix);
        
        major = normalizeVersion(major, pad);
        inner = normalizeVersion(inner, pad);
        
        // The inner version goes first so that sorting orders by it before the major version. For
        // example, "diff_5.0_5.1.jar" becomes "diff_5.1_5.0.jar".
        String standard = prefix + inner + separator + major + suffix;        
        return standard;
        
    }
    
    /**
     * Both pads and removes a version.
     * @param version perhaps containing a zero
     * @param pad if true, the version is padded out.  If
     * false, the version has a 0 place eliminated.
     */
    private static String normalizeVersion(String version, boolean pad)
    {
        if (pad)
        {
            return padVersion(version);
        }
        else
        {
            return removeZeroSuffix(version);
        }
    }

    /**
     * Appends a ".0$" marker to a version that has a second dot but no
     * further one.
     * @param s something containing a minor and major version
     * @return s, perhaps with the marker appended
     */
    private static String padVersion(String s)
    {
        String result = s;

        int first = s.indexOf(".");
        int last = s.indexOf(".", first + 1);
        int lastIndex = s.indexOf(".", last + 2);
         
        if (last > 0 && lastIndex < 0)
        {
            // Marker is removed again by removeZeroSuffix
            result += ".0$";
        }
        return result;
    }
    
    /**
     * Copies an array.
     * @param names non-null
     * @return a new array with the same names
     */
    private static String[] copyArray(String[] names)
    {
        String[] copy = new String[names.length];
        System.arraycopy(names, 0, copy, 0, names.length);
        return copy;
    }

    /**
     * Pads every number segment to always have the same length.  
     * 
     * The sorting algorithm can look at index values (ex. diff5_0_inner209_9
     * vs diff5_0_inner209_10 will put 10 second).
     * @param pad if true, the number gaps are padded, else trimmed
     * @param names any non-null jar names
     */
    private static void normalizeSegments(boolean pad, String[] names)
    {
        for (int i = 0; i < names.length; ++i)
        {
            names[i] = normalizeNumbers(names[i], pad);
        }
    }

    /**
     * Pads every number segment to always have the same length.  
     * @param versionInfo some application info "0$839" or "1.0$839"
     * @param pad if true, the number gaps are padded
     * @return
     *  the same application info but with digits padded so that numbers would
     * sort and compare according to their values (9 is smaller than 10 in both
     * cases) instead of their string values (10 is smaller than 9).
     */
    private static String normalizeNumbers(String versionInfo, boolean pad)
    {
        String candidate = versionInfo;
        
        // Each pass changes one number, and the loop stops when a pass changes nothing.
        while (true)
        {
            String result = normalizeNumberOnce(candidate, pad);
            if (result == null)
            {
                return candidate;
            }
            candidate = result;
        }
    }
    
    /**
     * Pads the first short digit sequence, or trims the first padded one.
     * 
     * @param value any non-null text
     * @param pad if true, the number gaps are padded.  If false,
     * the number gaps are trimmed.
     * @return the changed text, or null if nothing was changed
     */
    private static String normalizeNumberOnce(String value,
        boolean pad)
    {
        // A padded number is 9 digits plus one count digit, 10 in all. So a run of exactly 10
        // digits is read as already padded.
        int MAX_DIGITS = 9;
        final int FOUND_NONDIGITS = 0;
        final int FOUND_DIGIT = 1;
        int state = FOUND_NONDIGITS;
        
        int previousIndex = 0;
        char[] charArray = value.toCharArray();
        for (int i = 0; i < charArray.length; ++i)
        {
            boolean isDigit = Character.isDigit(charArray[i]);
            if (!isDigit
                && state == FOUND_NONDIGITS)
            {
                // Fast path : searching for the next number.
            }
            else if (isDigit
                && state == FOUND_NONDIGITS)
            {
                // Starting a new number.
                state = FOUND_DIGIT;
                previousIndex = i;
            }
            else if (isDigit
                && state == FOUND_DIGIT)
            {
                // Fast path : currently in a number.
            }            
            else if (!isDigit
                && state == FOUND_DIGIT)
            {
                // Ending the number
                state = FOUND_NONDIGITS;
                int endIndex = i;
                int gapLength = endIndex - previousIndex;
                // Runs longer than 10 digits are left unchanged whether padding or trimming.
                if (gapLength <= MAX_DIGITS)
                {
                    if (pad)
                    {
                        // found the correct number to pad!
                        return padNumber(value, previousIndex, endIndex);
                    }
                    else
                    {
                        // nothing to trim
                        state = FOUND_NONDIGITS;
                    }
                }
                if (gapLength == MAX_DIGITS + 1)
                {
                    if (pad)
                    {
                        // already padded
                        state = FOUND_NONDIGITS;
                    }
                    else
                    {
                        // padded, so trim this number
                        return trimNumber(value, previousIndex, endIndex);
                    }
                }
            }         
        }
        // A digit run that ends the text is never closed by a non-digit, so it is left unchanged.
        return null;
    }

    /**
     * Trims digits as appropriate
     * @param version
     * @param firstGapIndex start of the padded digits
     * @param lastGapIndex end of the padded digits
     * @return the version with the original digits
     */
    private static String trimNumber(String version,
        int firstGapIndex, int lastGapIndex)
    {
        String prefix = version.substring(0, firstGapIndex);
        String digits = version.substring(firstGapIndex, lastGapIndex);
        String suffix = version.substring(lastGapIndex, version.length());
        String padDigits = digits;
        // The last digit holds the original length. For "0000000091" the count is 1, so the single
        // "9" just before the count digit is kept.
        int numberOfDigits = Integer.parseInt(padDigits.substring(padDigits.length() - 1));
        int end = padDigits.length() - 1;
        int start = end - numberOfDigits;
        
        padDigits = padDigits.substring(start, end);
        return prefix + padDigits + suffix;
    }

    /**
     * Pads digits to nine places followed by their original count.
     * @param version a text containing digits
     * @param firstGapIndex index of the first digit
     * @param lastGapIndex index after the last digit
     * @return the version with the padded digits
     */
    private static String padNumber(String version,
        int firstGapIndex, int lastGapIndex)
    {
        String prefix = version.substring(0, firstGapIndex);
        String digits = version.substring(firstGapIndex, lastGapIndex);
        String suffix = version.substring(lastGapIndex, version.length());
        // For "10" this gives "...0000102", and the last 10 characters, "0000000102", are kept: 9
        // digits, then the count 2.
        String padDigits = "00000000000000000000" + digits + digits.length();
        padDigits = padDigits.substring(padDigits.length() - 9 - 1);
        return prefix + padDigits + suffix;
    }

    /**
     * Translates a list to a String[].
     */
    private String[] toStringArray(List jars)
    {
        Object[] array = jars.toArray();
        String[] names = new String[array.length];
        for (int i = 0; i < names.length; ++i)
        {
            names[i] = array[i].toString();
        }
        return names;
    }
    
    /**
     * Creates the standard jarSpec of the form prefix;first.jar;second.jar.
     *
     * @return the String form of the jar spec.
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        // An empty list gives just the prefix. Prefix "lib" with "a.jar" gives "lib;a.jar".
        buffer.append(this.prefix);
        for (int i = 0; i < this.jarNames.length; ++i)
        {
            buffer.append(";");
            buffer.append(this.jarNames[i]);
        }
        return buffer.toString();
    }

    /**
     * @param directory possible directory with files (not null)
     * @return a list of files in a directory
     */
    private static String[] listJars(File directory)
    {
        if (directory == null)
        {
            throw new IllegalArgumentException(
                "Portal has detected an internal error.\n"
                    + "Please contact customer support representative.\n"
                    + "No directory specified.");
        }
        if (!directory.isDirectory())
        {
            throw new IllegalArgumentException(
                "Portal has detected an internal error.\n"
                    + "Please contact customer support representative.\n"
                    + "Directory does not exist (" + directory + ").");
        }

        // Returns plain file names, without the directory.
        return directory.list();
    }
    
    /**
     * Reverse the array in place.
     * @param sortedDescending non-null array
     */
    private static void reverse(String[] sortedDescending)
    {
        // Only the first half is visited; the middle element of an odd-length array stays put.
        for (int i = 0; i < sortedDescending.length/2; ++i)
        {
            swap(i, sortedDescending.length-i-1, sortedDescending);
        }
    }
    
    /**
     * Swaps two values
     * @param first array index
     * @param second another array index
     * @param set array
     */
    private static void swap(int first, int second, String[] set)
    {
        String temp = set[first];
        set[first] = set[second];
        set[second] = temp;        
    }

    /**
     * Keeps the names that end in .jar and can be opened as zip files.
     * 
     * @param names any names
     * @return the trimmed subset of names that are actually valid jars
     */
    private ArrayList filterJarNames(String[] names)
    {
        ArrayList jarNames = new ArrayList();
        for (int i = 0; i < names.length; ++i)
        {
            // Keeps a name when isValidZip returns false, which is when the file opened as a zip.
            if (isJarName(names[i])
                && !isValidZip(names[i]))
            {
                jarNames.add(names[i].trim());
            }
        }
        return jarNames;
    }

    /**
     * @param path possible name of an archive
     * @return true if path could be some zip or jar
     * */
    private boolean isJarName(String path)
    {
        if (path == null)
        {
            return false;
        }
        String trimmed = path.trim();
        // Requires more than 4 characters, so a bare ".jar" is rejected.
        return trimmed.length() > 4
            && trimmed.endsWith(".jar");
    }

    /**
     * Tries to open the file as a zip file.
     * 
     * @param possibleJarFilePath non-null
     * @return
     *  <code>true</code> if the file cannot be opened as a zip file
     */
    public static boolean isValidZip(String possibleJarFilePath)
    {
        Assertions2.requireNonNull((Object) possibleJarFilePath);
        File path = new File(possibleJarFilePath);
        try
        {
            // Opening is the test; any IOException, including a missing file, yields true.
            ZipFile zip = new ZipFile(path, ZipFile.OPEN_READ);
            // Only probing: release the file at once.
            try
            {
                // A failed close does not change the answer, since the open already succeeded.
                zip.close();
            }
            catch (IOException ignored)
            {
            }
            return false;
        }
        catch (IOException e)
        {
            return true;
        }
    }
}
