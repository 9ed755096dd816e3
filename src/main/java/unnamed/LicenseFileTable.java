/*
 * Lists license files from one directory in a two-column, single-selection table of file name and
 * creation date, and hands the chosen file to the coordinator. The directory starts from the path
 * stored in preferences, or a fixed fallback if that path no longer exists. setDirectory switches
 * to a file's parent, saves it, rescans and selects that file. Events rebuild the filter from the
 * coordinator's combined name and then rescan. Row indices map straight onto the entries array,
 * which scanDirectory rewrites on every reload in the same order the rows are added.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import javax.swing.ListSelectionModel;

public class LicenseFileTable extends IndicatorTable implements DirectoryView {
    // fields
    private final Coordinator coordinator;
    private File directory;
    /**
     * Parallel to the table rows: row i shows entries[i].
     */
    private Archive[] entries = new Archive[0];
    /**
     * Null until the first event; File.listFiles accepts every entry for a null filter, so scans
     * before then list the whole directory.
     */
    private LicenseFileFilter2 fileFilter = null;

    // main
    public LicenseFileTable(String caption, Coordinator coordinator) {
        super(caption);
        Assertions2.requireNonNull(coordinator);
        this.coordinator = coordinator;
        // wire listeners
        addDependency((Identifiable)this.coordinator);
        addChild((BaseSettings)this.coordinator);
        // initialize directory
        loadLastDirectory();
        addColumns();
        // set selection mode
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    // accessing
    public FileFilter getFileFilter() {
        return fileFilter;
    }

    public File getDirectory() {
        return directory;
    }

    public void setDirectory(File file) {
        Assertions2.requireNonNull(file);
        // A directory or a missing path is rejected; only an existing regular file is accepted,
        // and its parent becomes the directory.
        if (file.exists() && file.isFile()) {
            File parent = file.getParentFile();
            assert parent.isDirectory();
            this.directory = parent;
            // Persisted so loadLastDirectory reopens this directory next time.
            OduReadyState.preferences().put("LicenseDirectoryPath", directory.getAbsolutePath());
            reloadEntries();
            // select the file
            selectByName(file.getName());
            fireUpdate();
        } else {
            throw new IllegalArgumentException("File " + file + " does not exist or is not a file!");
        }
    }

    // testing
    public boolean hasSelection() {
        // A negative selected row means nothing is selected, and the upper bound guards against a
        // selection left beyond the rows.
        return getSelectedRow() >= 0 && getSelectedRow() < getTableModel().getRowCount();
    }

    // actions
    public void notifySelected() {
        if (!hasSelection()) {
            throw new IllegalStateException();
        }
        // The row index is used directly as the entries index, which holds because rows are added
        // in entries order.
        Archive archive = entries[getSelectedRow()];
        coordinator.setSelection(archive);
    }

    // testing
    public boolean hasSelectedLicense() {
        return coordinator.getSelection() != null;
    }

    // accessing
    public String getSelectedLicenseName() {
        if (!hasSelectedLicense()) {
            throw new IllegalStateException();
        }
        return coordinator.getSelection().getFileName();
    }

    // accessing
    public String getSelectedFileName() {
        if (!hasSelection()) {
            throw new IllegalStateException();
        }
        return entries[getSelectedRow()].getName();
    }

    // handling
    public void onEvent(EventAttributes args2) {
        super.onEvent(args2);
        // The filter is rebuilt before the rescan so the new combined name applies to the reloaded
        // rows.
        createFilter();
        reloadEntries();
        fireUpdate();
    }

    // TableModel protocol
    public Object valueAt(int row, int col) {
        return getValueAt(row, col);
    }

    public void setValueAt(Object value, int row, int col) {
        assert false;
    }

    // utility
    private void createFilter() {
        fileFilter = new LicenseFileFilter2(coordinator.getCombined().getName());
    }

    private void addColumns() {
        addColumn("Filename", false, false, null);
        addColumn("Creation Date", false, false, null);
    }

    private void reloadEntries() {
        clearRows();
        Archive[] result = scanDirectory();
        for (int i = 0; i < result.length; i++) {
            Archive archive = result[i];
            addRow(new Object[]{archive.getFileName(), archive.getDate()});
        }
        // An empty result selects nothing, so hasSelection stays false and notifySelected would
        // throw.
        if (getTableModel().getRowCount() > 0) {
            selectRow(0);
        }
    }

    private Archive[] scanDirectory() {
        List list = new ArrayList();
        // listFiles returns null when the directory cannot be listed; that case leaves zero
        // entries.
        File[] entries = directory.listFiles(fileFilter);
        if (entries != null) {
            for (int i = 0; i < entries.length; i++) {
                list.add(new Archive(entries[i]));
            }
        }
        // convert file list to array
        this.entries = new Archive[list.size()];
        this.entries = (Archive[])list.toArray(this.entries);
        return this.entries;
    }

    private void loadLastDirectory() {
        // 1. from preferences
        File result = null;
        // A stored path that no longer exists is dropped in favour of the fallback path.
        String path = OduReadyState.preferences().get("LicenseDirectoryPath", null);
        if (path != null) {
            result = new File(path);
            if (!result.exists()) {
                result = null;
            }
        }
        // 2. last resort
        if (result == null) {
            result = new File("C:\\Program Files\\Portal\\");
        }
        assert result != null;
        directory = result;
    }

    // collaborating
    private void selectByName(String fileName) {
        for (int i = 0; i < getTableModel().getRowCount(); i++) {
            Object name = valueAt(i, 0);
            // Compares the file-name column; the first matching row wins, and no match leaves the
            // current selection.
            if (name.equals(fileName)) {
                selectRow(i);
                break;
            }
        }
    }
}
