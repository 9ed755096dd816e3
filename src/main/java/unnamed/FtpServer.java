package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A small read-only FTP server (passive mode) that serves the files of one directory under a virtual directory name.
 */
public class FtpServer implements Runnable {
    private ServerSocket listener;
    private InetAddress address;
    private String directory;
    private File root;

    public synchronized boolean start(InetAddress address, String directory, String rootDirectory) {
        stop();
        try {
            this.address = address;
            this.directory = directory;
            this.root = new File(rootDirectory).getCanonicalFile();
            listener = new ServerSocket(0, 5, address);
        } catch (IOException e) {
            listener = null;
            return false;
        }
        Thread thread = new Thread(this, "FtpServer");
        thread.setDaemon(true);
        thread.start();
        return true;
    }

    public synchronized int getPort() {
        return listener == null ? -1 : listener.getLocalPort();
    }

    public synchronized void stop() {
        if (listener != null) {
            try {
                listener.close();
            } catch (IOException ignore) {
            }
            listener = null;
        }
    }

    public void run() {
        ServerSocket server = listener;
        try {
            while (true) {
                final Socket control = server.accept();
                Thread session = new Thread(new Runnable() {
                    public void run() {
                        serve(control);
                    }
                }, "FtpSession");
                session.setDaemon(true);
                session.start();
            }
        } catch (IOException closed) {
        }
    }

    private void serve(Socket control) {
        ServerSocket passive = null;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(control.getInputStream(), "ISO-8859-1"));
            Writer out = new OutputStreamWriter(control.getOutputStream(), "ISO-8859-1");
            reply(out, "220 Eclipse Portal FTP server ready");
            String line;
            while ((line = in.readLine()) != null) {
                int space = line.indexOf(' ');
                String command = (space < 0 ? line : line.substring(0, space)).toUpperCase();
                String argument = space < 0 ? "" : line.substring(space + 1).trim();
                if (command.equals("USER")) {
                    reply(out, "331 Password required");
                } else if (command.equals("PASS")) {
                    reply(out, "230 Logged in");
                } else if (command.equals("SYST")) {
                    reply(out, "215 UNIX Type: L8");
                } else if (command.equals("TYPE") || command.equals("MODE") || command.equals("STRU")
                        || command.equals("NOOP") || command.equals("CWD")) {
                    reply(out, "200 OK");
                } else if (command.equals("PWD")) {
                    reply(out, "257 \"/\"");
                } else if (command.equals("PASV")) {
                    if (passive != null) {
                        passive.close();
                    }
                    passive = new ServerSocket(0, 1, address);
                    int port = passive.getLocalPort();
                    reply(out, "227 Entering Passive Mode (" + address.getHostAddress().replace('.', ',') + ","
                            + (port >> 8) + "," + (port & 0xff) + ")");
                } else if (command.equals("SIZE")) {
                    File file = resolve(argument);
                    reply(out, file == null ? "550 No such file" : "213 " + file.length());
                } else if (command.equals("RETR")) {
                    File file = resolve(argument);
                    if (file == null || passive == null) {
                        reply(out, file == null ? "550 No such file" : "425 Use PASV first");
                        continue;
                    }
                    reply(out, "150 Opening BINARY mode data connection for " + argument);
                    Socket data = passive.accept();
                    try {
                        copy(new FileInputStream(file), data.getOutputStream());
                    } finally {
                        data.close();
                        passive.close();
                        passive = null;
                    }
                    reply(out, "226 Transfer complete");
                } else if (command.equals("QUIT")) {
                    reply(out, "221 Goodbye");
                    break;
                } else {
                    reply(out, "502 Command not implemented");
                }
            }
        } catch (IOException dropped) {
        } finally {
            try {
                if (passive != null) {
                    passive.close();
                }
                control.close();
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * Return the file under the root for a path given with or without the virtual directory; {@code null} if there is
     * no such file or the path leaves the root.
     */
    private File resolve(String path) throws IOException {
        String name = path.replace('\\', '/');
        while (name.startsWith("/")) {
            name = name.substring(1);
        }
        if (name.startsWith(directory + "/")) {
            name = name.substring(directory.length() + 1);
        }
        File file = new File(root, name).getCanonicalFile();
        String base = root.getPath().endsWith(File.separator) ? root.getPath() : root.getPath() + File.separator;
        if (!file.getPath().startsWith(base) || !file.isFile()) {
            return null;
        }
        return file;
    }

    private static void reply(Writer out, String text) throws IOException {
        out.write(text + "\r\n");
        out.flush();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            out.flush();
        } finally {
            in.close();
        }
    }
}
