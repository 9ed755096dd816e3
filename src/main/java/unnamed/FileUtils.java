package unnamed;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Utility class for dealing with files.
 */
public class FileUtils {

    /**
     * This is the working directory read once when the class loads. It ends with a separator so a
     * file name can be appended directly, and later changes to user.dir are not seen.
     */
    public static final String userDirPath = new StringBuffer().append(System.getProperty("user.dir")).append(File.separator).toString();

    /**
     * Deletes the directory (or folder) on the filesystem identified by the File object,
     * together with its contents.
     * @param dir File object representing the directory to delete.
     */
    public static void deleteRecursively(File dir) {
        // Children are removed before the directory itself, because File.delete does not remove a
        // non-empty directory. A plain file passed in is deleted by the final call.
        if (dir.isDirectory()) {
            String[] dirContents = dir.list();
            for (int i = 0; i < dirContents.length; i++) {
                File file = new File(new StringBuffer().append(dir.getPath()).append(File.separator).append(dirContents[i]).toString());
                if (file.isDirectory())
                    deleteRecursively(file);
                file.delete();
            }

        }
        dir.delete();
    }

    /**
     * Find out if the file exists.
     * @param file A file to test
     * @return true if the file exists, false otherwise
     */
    public static boolean fileExists(File file) {
        return file.exists();
    }

    /**
     * Creates a new empty file, replacing any existing one.
     *
     * @param fileName Name of file to create
     * @return File created.
     * @exception IOException Thrown if there is a problem creating the file.
     */
    public static File createFile(String fileName) throws IOException {
        // A null or empty name gives IllegalArgumentException, not IOException.
        if (fileName != null && !fileName.equals("")) {
            File file = new File(fileName);

            if (file == null) {
                throw new NullPointerException("Error creating file.");
            }

            boolean fExists = false;
            boolean fWrite = false;

            try {
                fExists = file.exists();
                fWrite = file.canWrite();
            }
            catch (Exception e) {
                throw new IOException(e.getMessage());
            }

            // An existing read-only file is refused rather than replaced.
            if (fExists && !fWrite) {
                throw new IOException(new StringBuffer().append("File '").append(file.getName()).append("' is read only.").toString());
            }

            try {
                // Deleting first lets createNewFile produce a new empty file in place of the old
                // one.
                if (fExists) file.delete();
            }
            catch (Exception e) {
                throw new IOException(e.getMessage());
            }

            try {
                file.createNewFile();
            }
            catch (Exception e) {
                throw new IOException(e.getMessage());
            }

            return file;
        }
        else {
            throw new IllegalArgumentException("Invalid Filename.");
        }
    }

    /**
     * If the specified filename doesn't have the extension specified then re-generate the filename with the passed extension appended.
     * @param file       The file
     * @param extension  The suffix/extension to verify the presence of
     * @return The given file, or a file with the extension appended to its absolute path.
     */
    public static File withExtension(File file, String extension) {
        // The extension is compared without regard to case and appended in lower case.
        // "report.CSV" with "csv" is returned as is, and "report" becomes "<absolute
        // path>/report.csv".
        String lcExt = extension.toLowerCase();

        if (file.getName().toLowerCase().endsWith(new StringBuffer().append('.').append(lcExt).toString())) {
            return file;
        }

        return new File(new StringBuffer().append(file.getAbsolutePath()).append('.').append(lcExt).toString());
    }


    /**
     * Returns null when no export directory has been saved. JFileChooser treats a null current
     * directory as the user's default directory.
     */
    public static File getExportDirectory() {
        String exportDirectoryPath = OduReadyState.preferences().get("ExportDirectoryPath", null);

        File dir = null;						// Directory

        if (exportDirectoryPath != null)
            dir = new File(exportDirectoryPath);

        return dir;
    }


    /**
     * Remembers the parent directory of the given file as the directory for exported data.
     * @param directory A file within the export directory
     */
    public static void setExportDirectory(File directory) {
        // The file must have a parent, because the parent's path is what gets stored. A bare name
        // with no parent causes a NullPointerException.
        OduReadyState.preferences().put("ExportDirectoryPath", directory.getParentFile().getAbsolutePath());
    }


    /**
     * Builds a chooser that opens at the saved export directory and offers a filter for the given
     * extension.
     */
    public static JFileChooser createFileChooser(String extension) {
        JFileChooser fileChooser = new JFileChooser();

        fileChooser.setName("FileChooserDialog");

        fileChooser.setCurrentDirectory(getExportDirectory());

        // Removes filters added earlier. The standard accept-all filter stays next to the one
        // added below.
        fileChooser.resetChoosableFileFilters();

        // Only show directories and files with the given extension
        fileChooser.addChoosableFileFilter(
            new FileFilter() {
                private final String fileExtension;				// The file extension
                private final String description;				// The description of files with this extension

                {
                    // This check only runs with assertions enabled. Without them, a null extension
                    // fails on the next line.
                    assert extension != null;

                    // "CSV" gives the suffix ".csv", which is matched without regard to case, and
                    // the description "CSV".
                    fileExtension = new StringBuffer().append(".").append(extension.toLowerCase()).toString();
                    description = extension.toUpperCase();
                }

                public boolean accept(File f) {
                    // Ensure the file has the selected extension.
                    return f.isDirectory() ||
                        (f.isFile() && f.getName().toLowerCase().endsWith(fileExtension));
                }

                public String getDescription() {
                    return description;
                }
            }
        );

        return fileChooser;
    }
}
