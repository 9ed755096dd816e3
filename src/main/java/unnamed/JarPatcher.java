package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Checks a downloaded update jar before the session uses it.
 */
public final class JarPatcher {
    private JarPatcher() {
    }

    public static void apply(File downloaded, int size) throws UpdateException {
        try {
            new ZipFile(downloaded).close();
        } catch (IOException e) {
            downloaded.delete();
            throw new UpdateException("Portal could not read " + downloaded.getName() + " (" + size + " bytes expected).\n"
                + "Please contact your Acme Technical Help Desk.");
        }
    }
}
