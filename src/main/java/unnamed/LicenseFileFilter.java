package unnamed;

import java.io.File;

/**
 * Shows directories and license files in a file chooser.
 */
public class LicenseFileFilter extends javax.swing.filechooser.FileFilter {
    private final java.io.FileFilter filter;

    public LicenseFileFilter(java.io.FileFilter filter) {
        Assertions2.requireNonNull(filter);
        this.filter = filter;
    }

    public boolean accept(File file) {
        return file.isDirectory() || filter.accept(file);
    }

    public String getDescription() {
        return "License Files (*" + LicenseFileFilter2.SUFFIX + ")";
    }
}
