package unnamed;

import java.io.File;

public final class JarPatcher {
    private JarPatcher() {
    }

    public static void apply(File downloaded, int size) throws UpdateException {
        if (!downloaded.isFile() || (size > 0 && downloaded.length() != size)) {
            downloaded.delete();
            throw new UpdateException("Portal could not fetch " + downloaded.getName()
                + "\nPlease contact your Acme Technical Help Desk.");
        }
    }
}
