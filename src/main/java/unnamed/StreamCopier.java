package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a stream to another on its own thread, so that the caller can
 * watch it for progress.
 */
public class StreamCopier implements Runnable {
    private final InputStream in;
    private final OutputStream out;
    private volatile boolean done = false;
    private volatile boolean failed = false;
    private volatile boolean progressed = false;

    public StreamCopier(InputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
    }

    public void run() {
        byte[] buffer = new byte[4096];
        try {
            for (int count = in.read(buffer); count >= 0; count = in.read(buffer)) {
                out.write(buffer, 0, count);
                progressed = true;
            }
            out.flush();
            done = true;
        } catch (IOException e) {
            failed = true;
        }
    }

    public boolean isDone() {
        return done;
    }

    public boolean hasFailed() {
        return failed;
    }

    public boolean hasProgressed() {
        boolean result = progressed;
        progressed = false;
        return result;
    }
}
