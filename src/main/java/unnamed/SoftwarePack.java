package unnamed;

import java.io.IOException;

public interface SoftwarePack {
    String getFileName();

    void extractTo(String directory) throws IOException;
}
