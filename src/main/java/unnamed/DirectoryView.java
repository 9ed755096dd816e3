package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * The license files found in a directory, one of which can be chosen as the
 * new license for the terminal.
 */
public interface DirectoryView extends SelectableTableModel {
    FileFilter getFileFilter();

    File getDirectory();

    /** Looks in the directory of the given file and selects that file. */
    void setDirectory(File file);

    boolean hasSelection();

    /** Makes the selected file the license to send. */
    void notifySelected();

    boolean hasSelectedLicense();

    String getSelectedLicenseName();

    String getSelectedFileName();
}
