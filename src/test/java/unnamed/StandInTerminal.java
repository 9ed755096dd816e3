package unnamed;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.rules.ExternalResource;

/**
 * Runs the stand-in terminal (python3 stubs/terminal.py, from the project root) on 127.0.0.1 with its
 * default ports, 26003 and HTTP 80, around the tests.
 */
public class StandInTerminal extends ExternalResource {

    public static final int PORT = 26003;

    private Process process;
    private File log;

    protected void before() throws Exception {
        if (accepts()) {
            fail("Something already listens on 127.0.0.1:" + PORT + "; stop it before running these tests");
        }
        log = File.createTempFile("stand-in-terminal", ".log");
        process = new ProcessBuilder("python3", "stubs/terminal.py").redirectErrorStream(true)
                .redirectOutput(log).start();
        long end = System.currentTimeMillis() + 10000;
        while (!accepts()) {
            if (!process.isAlive() || System.currentTimeMillis() > end) {
                String output = new String(Files.readAllBytes(log.toPath()));
                after();
                fail("The stand-in terminal did not start:\n" + output);
            }
            Thread.sleep(100);
        }
    }

    protected void after() {
        if (process != null) {
            process.destroy();
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            process = null;
        }
        log.delete();
    }

    private static boolean accepts() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", PORT), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
