package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows the directories and the software pack files in a file chooser.
 */
public class SoftwareFileFilter extends FileFilter {
    private final String description;

    public SoftwareFileFilter(String description) {
        this.description = description == null ? "Software packs (*.swpack, *.zip)" : description;
    }

    public boolean accept(File file) {
        String name = file.getName().toLowerCase();
        return file.isDirectory() || name.endsWith(".swpack") || name.endsWith(".zip");
    }

    public String getDescription() {
        return description;
    }
}
