/*
 * Runs a software load over FTP. start4 clears old messages and marks the unit busy. It then
 * replaces the temporary transfer directory with a fresh one, extracts the SoftwarePack into it
 * and starts an FtpServer rooted there. Only after all three steps succeed does it ask the
 * SoftwareCommit to commit. Commit progress comes back through handleCommit, which updates the
 * loading flag and, on completion, records failure lines or returns to idle. Any failing step
 * appends user-facing lines to messages and calls reset4. A ShutdownHook built with this loader is
 * registered at construction, and every public state accessor is synchronized on the instance.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FtpLoader extends BaseFrame implements Startable, Stoppable {

    /**
     * Null until startServer runs; each call to startServer stops the previous server and replaces
     * it.
     */
    private FtpServer  server       = null;

    private ComponentContainer2  config;
    private FtpContext context;

    /**
     * Null until setLoader is called; start4 and getFileName dereference it, so setLoader must
     * come first.
     */
    private SoftwarePack   loader   = null;

    private SoftwareCommit         statusSource;
    private ChangeListener2 listenerAdapter;

    private ComponentStatusModel stateSource;

    /**
     * Busy flag: start4 and stop4 set it, commit "sending" events mirror isCommitting into it, and
     * reset4 clears it.
     */
    private boolean loading = false;

    /**
     * User-facing lines, cleared at the start of each start4 and added to by every failure path.
     */
    private List messages = new ArrayList();

    /**
     * Updated only after a successful server start; until then getServerAddress pairs the host
     * with 0.
     */
    private int port;

    /**
     * Canonical path of the current transfer directory, or null when none has been created.
     */
    private String tempDirectory = null;

    // source of random
    private Random random;

    /**
     * Rejects a null in any of the four collaborators with a NullPointerException, then registers
     * itself with the commit source before recording dependencies.
     */
    public FtpLoader(
            String title,
            ComponentContainer2 config,
            FtpContext context,
            SoftwareCommit statusSource,
            ComponentStatusModel stateSource) {
        super (title);

        if (config == null ||
                context == null ||
                statusSource == null ||
                stateSource == null) {
            throw new NullPointerException();
        }

        this.config = config;
        this.context = context;
        this.statusSource = statusSource;
        this.stateSource = stateSource;
        this.statusSource.register(this, null);

        this.listenerAdapter = new ListenerImpl(this);

        // add dependency
        addDependency(config);
        addDependency(context);
        addDependency(statusSource);
        addDependency((Identifiable)stateSource);

        random = new Random();

        // trigger a cleanup at jvm exit
        Runtime.getRuntime().addShutdownHook(new ShutdownHook(this));

    }

    public synchronized void start4() {
        messages.clear();
        // set unit to busy
        loading = true;
        fireUpdate();

        // clean up any temp dir
        cleanupTempDirectory();
        // Cleared before creation so that a failed creation leaves no stale path for the next
        // cleanup.
        tempDirectory = null;

        try {
            tempDirectory = createTempDirectory();
        } catch (IOException ioe) {
            addMessages(new String[] {
                "Software loading failed to start.",
                "",
                "- Could not create a temporary FTP transfer directory at",
                "- '"+nextTempPath()+"'",
            });
            reset4();
            return;
        }

        try {
            // extract to the directory
            loader.extractTo(tempDirectory);
        } catch (IOException ioe) {
            addMessages(new String[] {
                "Software loading failed to start.",
                "",
                "- Failed to extract the SWPACK file "
                    + "to the temporary FTP transfer directory at",
                "- '"+tempDirectory+"'",
            });
            reset4();
            return;
        }

        // The server must be running before the commit is requested.
        if (!startServer(tempDirectory)) {
            // abort
            addMessages(new String[] {
                "Software loading failed to start.",
                "",
                "- Could not start the FTP server.",
                "- The address and port was: " + getServerAddress(),
            });
            reset4();
            return;
        }


        // start status source
        statusSource.commit(this);
    }

    /**
     * Marks the unit busy and cancels the commit; loading stays true until a later commit event or
     * reset4 changes it.
     */
    public synchronized void stop4() {
        // set unit to busy
        loading = true;
        fireUpdate();
        statusSource.cancel();
    }

    public synchronized String[] getMessages() {
        return (String[])messages.toArray(new String[messages.size()]);
    }

    public synchronized boolean hasMessages2() {
        return getMessages().length > 0;
    }

    public synchronized boolean isLoading() {
        return loading;
    }

    /**
     * The unit is busy while loading, and also while the state source reports an alarm.
     */
    public synchronized boolean isBusy() {
        return stateSource.hasAlarm() || isLoading();
    }

    public synchronized boolean isComplete() {
        return stateSource.allOk();
    }

/*
 * Content
 */

    public synchronized void setLoader(SoftwarePack loader) {
        if (loader == null) {
            throw new NullPointerException();
        }
        this.loader = loader;
        fireUpdate();
    }

    /**
     * Returns the child components whose status is anything other than UNREACHABLE, in the order
     * the state source gives them.
     */
    public synchronized Definition[] getSoftwareItems() {
        List softwareItems = new ArrayList();
        List otherItems = new ArrayList();

        // split into unreachable and other items
        Definition[] items = stateSource.getChildComponents();
        for (int i = 0; i < items.length; i++) {
            Definition item = items[i];
            if (stateSource.getStatus(item) != SoftwareStatus.UNREACHABLE) {
                softwareItems.add(item);
            } else {
                otherItems.add(item);
            }
        }

        return (Definition[]) softwareItems.toArray (
            new Definition[softwareItems.size()]
        );
    }

    public synchronized String getProtocol() {
        return "ftp";
    }

    public synchronized String getUserName() {
        return "anonymous";
    }

    public synchronized String getDirectory() {
        // Matches the "bdf" name passed to FtpServer.start in startServer.
        return "bdf";
    }

    public synchronized String getFileName() {
        return loader.getFileName();
    }

    /**
     * When the context identity equals the first literal address, the second literal address is
     * advertised instead of the local host. If name resolution fails, the stack trace is printed
     * to stdout and null is returned.
     */
    public synchronized InetSocketAddress getServerAddress() {
        // bit of a hack :-(
        if (context.getIdentityName().equals("192.168.255.225")) {
            try {
                return new InetSocketAddress(
                            InetAddress.getByName("192.168.255.226"), port);
            } catch (UnknownHostException e) {
                e.printStackTrace(System.out);
                return null;
            }
        }
        try {
            return new InetSocketAddress(InetAddress.getLocalHost(), port);
        } catch (UnknownHostException e) {
            e.printStackTrace(System.out);
            return null;
        }
    }

    /**
     * The listener is attached before the superclass start, so commit events arriving during
     * startup are seen; onStopped detaches it.
     */
    public void start() {
        // listen to the source
        statusSource.addListener(listenerAdapter);
        super.start();
    }

    public void onStopped() {
        statusSource.removeListener(listenerAdapter);
        super.onStopped();
    }

    /**
     * Reacts to the commit progress reported by the status source.
     */
    private void handleCommit(EventAttributes info) {
        // Only the presence of a "CommitSending" or "CommitCompletion" key matters; events
        // carrying neither leave the state unchanged.
        if (info.get("CommitSending") != null) {
            loading = statusSource.isCommitting();
        } else if (info.get("CommitCompletion") != null) {
            if (statusSource.isCommitFailed()) {
                handleCommitFailure();
            } else {
                abort();
            }
        }
    }

    /**
     * Handles a commit that completed without failure: it goes idle directly rather than through
     * stop4, so cancel is not issued again.
     */
    private void abort() {
        // do not issue any stop calls
        reset4();
    }

    /**
     * START_FAILED records the lines and then cancels through stop4, leaving the unit busy.
     * STOP_FAILED records the lines and goes idle. Any other status adds nothing and leaves
     * loading as it was.
     */
    private void handleCommitFailure() {
        if (statusSource.getStatus() == SoftwareCommit.START_FAILED) {
            addMessages(new String[] {
                "Software loading failed to start.",
                "",
            });
            addMessages(statusSource.getStatusMessages());
            stop4();
        } else if (statusSource.getStatus() == SoftwareCommit.STOP_FAILED) {
            addMessages(new String[] {
                "Software loading failed to stop.",
                "",
            });
            addMessages(statusSource.getStatusMessages());
            reset4();
        }
    }

    private void reset4() {
        // set unit to idle
        loading = false;
        fireUpdate();
    }

    /**
     * Leaves the tempDirectory field as it is; start4 clears it right after calling this.
     */
    private void cleanupTempDirectory() {
        if (tempDirectory != null) {
            System.out.println("cleaning up directory.");
            // delete dir
            FileUtils.deleteRecursively(new File(tempDirectory));
        }
    }

    /**
     * Stops any earlier server first; port is updated only when the new server reports a
     * successful start.
     */
    private boolean startServer(String rootDirectory) {
        // include cleanup, in case someone doesn't
        stopServer();

        server = new FtpServer();
        // start server
        if (!server.start(getServerAddress().getAddress(), "bdf", rootDirectory)) {
            return false;
        }
        port = server.getPort();
        return true;
    }

    private void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Draws random paths until one does not exist yet, then creates it and returns its canonical
     * form. An IOException raised here reaches start4, which reports it and goes idle.
     */
    private String createTempDirectory() throws IOException {
        String newPath = null;
        File newFile = null;
        do {
            newPath = nextTempPath();
            newFile = new File(newPath);
            System.out.println("Trying to make " + newPath);
        } while (FileUtils.fileExists(newFile));
        System.out.println("Settled on " + newPath);
        // current directory does not exist
        FileUtils.deleteRecursively(new File(newPath));
        newFile.mkdirs();
        return newFile.getCanonicalPath();
    }

    /**
     * Example: with java.io.tmpdir "/tmp" and a random value of 1234, the result is
     * "/tmp/Portal_FTP/1234/".
     */
    private String nextTempPath() {
        String tmpdir =
            System.getProperty("java.io.tmpdir");
        if (!tmpdir.endsWith(File.separator)) {
            tmpdir = tmpdir + File.separator;
        }
        // create suggested name
        int uniqueId = Math.abs(random.nextInt());
        return tmpdir + "Portal_FTP" + File.separator + uniqueId
            + File.separator;
    }

    private void addMessages(String[] lines) {
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            messages.add(line);
        }
    }

    /**
     * Static entry points to the private handleCommit and cleanupTempDirectory for callers that
     * hold an FtpLoader.
     */
    public static void handleCommitFor(FtpLoader loader,
            EventAttributes event) {
        loader.handleCommit(event);
    }

    public static void cleanupFor(FtpLoader loader) {
        loader.cleanupTempDirectory();
    }

}
