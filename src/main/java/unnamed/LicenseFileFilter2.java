package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the license files whose name holds the given pattern.
 */
public class LicenseFileFilter2 implements FileFilter {
    static final String SUFFIX = ".lic";

    private final String pattern;

    public LicenseFileFilter2(String pattern) {
        this.pattern = pattern == null ? "" : pattern.toLowerCase();
    }

    public boolean accept(File file) {
        String name = file.getName().toLowerCase();
        return file.isFile() && name.endsWith(SUFFIX) && name.indexOf(pattern) >= 0;
    }
}
