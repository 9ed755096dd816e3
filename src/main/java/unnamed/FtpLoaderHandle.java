package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A software pack file chosen by the user: a zip archive whose first entry is the file the terminal pulls first.
 */
public class FtpLoaderHandle implements SoftwarePack {
    private final File file;
    private final String fileName;

    public FtpLoaderHandle(File file) throws IOException {
        ZipFile zip = new ZipFile(file);
        try {
            Enumeration entries = zip.entries();
            if (!entries.hasMoreElements()) {
                throw new IOException("Not a software pack: " + file);
            }
            this.fileName = ((ZipEntry) entries.nextElement()).getName();
        } finally {
            zip.close();
        }
        this.file = file;
    }

    public String getName() {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public void extractTo(String directory) throws IOException {
        File root = new File(directory).getCanonicalFile();
        ZipFile zip = new ZipFile(file);
        try {
            for (Enumeration entries = zip.entries(); entries.hasMoreElements();) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                File target = new File(root, entry.getName()).getCanonicalFile();
                if (!target.getPath().startsWith(root.getPath() + File.separator)) {
                    throw new IOException("Entry outside the pack: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) > 0) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            }
        } finally {
            zip.close();
        }
    }
}
