package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Calendar;

/**
 * Reads a license file: its contents, the license name and its date.
 */
public class ArchiveReader {
    private final String fileName;
    private final Calendar date;
    private final byte[] contents;

    public ArchiveReader(String path) throws IOException {
        File file = new File(path);
        this.contents = Files.readAllBytes(file.toPath());
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        this.fileName = dot > 0 ? name.substring(0, dot) : name;
        this.date = Calendar.getInstance();
        this.date.setTimeInMillis(file.lastModified());
    }

    public String getFileName() {
        return fileName;
    }

    public Calendar getDate() {
        return date;
    }

    public byte[] getContents() {
        return contents;
    }
}
