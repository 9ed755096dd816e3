package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lets the export file chooser show folders and CSV files.
 */
public class ExportFileFilter extends FileFilter {
    private final String description;

    /**
     * @param description text of the filter, or null for the default one
     */
    public ExportFileFilter(String description) {
        this.description = description != null ? description : "CSV files (*.csv)";
    }

    public boolean accept(File file) {
        return file.isDirectory() || file.getName().toLowerCase().endsWith(".csv");
    }

    public String getDescription() {
        return description;
    }
}
