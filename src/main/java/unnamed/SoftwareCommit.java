package unnamed;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Tells the terminal to pull a software pack from the program's FTP server, or to stop a load, and follows the load
 * on the progress of the plug-ins until it ends.
 */
public class SoftwareCommit extends BaseFrame implements RecordSink {
    public static final int START_FAILED = 1;
    public static final int STOP_FAILED = 2;

    /** Object types of swLoadFile, swLoadServerDirectory, swLoadServer, swLoadUser and swLoadControl. */
    private static final int SW_LOAD_FILE = 367;
    private static final int SW_LOAD_SERVER_DIRECTORY = 368;
    private static final int SW_LOAD_SERVER = 369;
    private static final int SW_LOAD_USER = 370;
    private static final int SW_LOAD_CONTROL = 373;
    private static final int START = 1;
    private static final int STOP = 2;

    private final Bindable writer;
    private final ComponentStatusModel progress;
    private final List messages = new ArrayList();
    private FtpLoader load;
    private int control = START;
    private boolean committing = false;
    private boolean sent = false;
    private int status = 0;

    public SoftwareCommit(String name, Bindable writer, ComponentStatusModel progress) {
        super(name);
        Assertions2.requireNonNull(writer, progress);
        this.writer = writer;
        this.progress = progress;
        writer.writeTo(this);
        progress.addListener(new ChangeListener2() {
            public void onChange(EventAttributes event) {
                onProgress();
            }
        });
    }

    /** Tells the terminal to pull the pack that the load serves. */
    public void commit(FtpLoader load) {
        synchronized (this) {
            this.load = load;
        }
        send(START);
    }

    /** Tells the terminal to stop the load. */
    public void cancel() {
        send(STOP);
    }

    private void send(int control) {
        synchronized (this) {
            this.control = control;
            committing = true;
            sent = false;
            status = 0;
            messages.clear();
        }
        fireValueChange("CommitSending", Boolean.TRUE);
        writer.flush();
    }

    public synchronized void writeHeader(ColumnSink sink) {
        SecurityContext terminal = SecurityContext.fromContextName("terminal", true);
        if (control == START) {
            InetSocketAddress server = load.getServerAddress();
            byte[] address = new byte[6];
            System.arraycopy(server.getAddress().getAddress(), 0, address, 0, 4);
            address[4] = (byte) (server.getPort() >> 8);
            address[5] = (byte) server.getPort();
            OctetStringValue where = new OctetStringValue(terminal, SW_LOAD_SERVER, 0);
            where.setData(address);
            sink.write(text(terminal, SW_LOAD_FILE, load.getFileName()));
            sink.write(text(terminal, SW_LOAD_SERVER_DIRECTORY, load.getDirectory()));
            sink.write(where);
            sink.write(text(terminal, SW_LOAD_USER, load.getUserName()));
        }
        IntegerValue value = new IntegerValue(terminal, SW_LOAD_CONTROL, 0);
        value.init(control);
        sink.write(value);
    }

    private static DisplayStringObject text(SecurityContext context, int type, String text) {
        DisplayStringObject value = new DisplayStringObject(context, type, 0);
        value.setValue(text);
        return value;
    }

    public synchronized void writeValues(Object[] values) {
        sent = true;
    }

    public void writeFooter(ColumnSink sink) {
        synchronized (this) {
            committing = false;
            status = control == START ? START_FAILED : STOP_FAILED;
            messages.add("The terminal refused the request.");
        }
        fireValueChange("CommitCompletion", Boolean.TRUE);
    }

    /** Ends the load once no plug-in is loading any more; plug-ins left in a failed state fail it. */
    private void onProgress() {
        synchronized (this) {
            if (!committing || !sent) {
                return;
            }
            Definition[] items = progress.getChildComponents();
            List failures = new ArrayList();
            for (int i = 0; i < items.length; i++) {
                SoftwareStatus state = progress.getStatus(items[i]);
                if (state == SoftwareStatus.LOADING || state == SoftwareStatus.ACTIVATING) {
                    return;
                } else if (state != null && state != SoftwareStatus.SOFTWARE_OK) {
                    failures.add(items[i].getName() + ": " + state.getTooltip());
                }
            }
            committing = false;
            if (!failures.isEmpty()) {
                status = control == START ? START_FAILED : STOP_FAILED;
                messages.addAll(failures);
            }
        }
        fireValueChange("CommitCompletion", Boolean.TRUE);
    }

    public synchronized boolean isCommitting() {
        return committing;
    }

    public synchronized boolean isCommitFailed() {
        return status != 0;
    }

    public synchronized int getStatus() {
        return status;
    }

    public synchronized String[] getStatusMessages() {
        return (String[]) messages.toArray(new String[messages.size()]);
    }
}
