/*
 * Holds one TCP connection to an agent and runs request sessions over it. sendMessage gives each
 * Message a nonzero byte id and stores it in the sessions vector. The thread's run loop waits for
 * two magic bytes, reads an 8-byte header and hands the rest to the session with the matching
 * code. Failures and timeouts reach registered listeners as status numbers, and an I/O failure in
 * the loop disconnects, which ends the loop.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Vector;

/** This thread manages communications with the agent.
 */
public class RadioSocketThread extends Thread implements ObjectResource {
	/**
	 * Static, so the count is shared by every instance; only addSession increments it.
	 */
	private static int sessionCounter = 0;

	/**
	 * Serves both as the socket read timeout and as the idle time after which checkTimeout sends a
	 * keep-alive.
	 */
	private final int readTimeout = 30000;

	private final int syncBytes = 2;

	private final int maxSessionAttempts = 255;

	private Socket socket = null;

	private DataInputStream input;

	private int syncIndex;

	private final Vector sessions;

	private final Message header;

	private final InetAddress address;

	private final int port;

	private byte sessionId = 1;

	private long lastActivity;

	private int lastStatus = 1;

	private final Vector listeners = new Vector();

	/** Constructor
	 */
	public RadioSocketThread(InetAddress address, int port) {
		sessions = new Vector(1, 1);
		header = new Message();
		syncIndex = 0;
		this.address = address;
		this.port = port;
	}

	/** Disconnects from the agent
	 */
	synchronized public void disconnectIfConnected() {
		if (isConnected()) {
			disconnect();
		}
	}

	/** Returns <code>true</code> if connection to the
	 * agent is established.
	 */
	synchronized public boolean isConnected() {
		return socket != null && !socket.isClosed();
	}

	private byte nextSessionId() throws SessionException {
		int j = 0;
		boolean activeSessionFound = false;
		// At most 255 candidates are tried, one per nonzero byte value. The byte wraps from 127 to
		// -128 and from -1 to 0, and 0 is skipped, so the id after -1 is 1.
		while (j < maxSessionAttempts) {
			// Zero is never used as a session id
			if (++sessionId == 0) {
				sessionId++;
			}
			activeSessionFound = false;

			Enumeration e = sessions.elements();
			while (e.hasMoreElements()) {
				activeSessionFound |= ((Message) e.nextElement())
						.getCode() == sessionId;
			}
			if (!activeSessionFound) {
				return sessionId;
			}
			j++;
		}
		throw new SessionException("Can't create a unique session id."
				+ " Too many sessions exist?");
	}

	/** Connects to the agent.
	 */
	public void connect() throws IOException {
		socket = new Socket(address, port);
		socket.setTcpNoDelay(false);
		lastActivity = System.currentTimeMillis();
		socket.setSoTimeout(readTimeout);
		input = new DataInputStream(socket.getInputStream());
		// Thread.start may be called only once per thread object, so a second connect on this
		// instance throws IllegalThreadStateException.
		start();
	}

	public boolean load() {
		try {
			connect();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public void close() {
		disconnectIfConnected();
	}

	public void acknowledge() {
		lastStatus = 1;
	}

	/** Disconnects from a connected agent
	 */
	public void disconnect() {
		try {
			// Output is shut first, and input is closed only after a 500 ms pause. Every path,
			// failures included, ends with socket null, so isConnected turns false and the run
			// loop stops.
			socket.shutdownOutput();

			// Destroy any sessions
			sessions.clear();

			// Pause before closing the streams
			sleep(500);

			// Reset our syncing
			syncIndex = 0;

			input.close();
			socket.close();
			socket = null;
		} catch (IOException e) {
			System.out
					.println("TCP error occurred while trying to close Socket");
			socket = null;
		} catch (InterruptedException ie) {
			socket = null;
		}
	}

	/** Sends a message to the agent
	 */
	synchronized public Message sendMessage(MessageListener listener, ObjectResourceListener sessionListener, ColumnSink request, int flags, int task, int entityType) {
		// Stays null when no session id was free. After an I/O error the message is still returned
		// and remains in the sessions list. The session listener is registered before sending, so
		// it receives the status 3 or 4 reported on failure.
		Message message = null;

		addListener(sessionListener);
		try {
			message = new Message(request, nextSessionId(), flags, task, entityType);
			addSession(message);

			message.send(listener, socket.getOutputStream());
			lastActivity = System.currentTimeMillis();
		} catch (SessionException e) {
			// no free session id
			notifyListeners(3);
		} catch (IOException ioe) {
			System.err.println(this + " - IOException occurred in Session Send");
			// I/O error
			notifyListeners(4);
		}

		return message;
	}

	private synchronized Message sendSession(Message message, int flags, int error) throws IOException, SessionException {

		message.setFlags(flags);
		message.setSequence(error);
		message.send(null, socket.getOutputStream());

		return message;
	}

	/** Finishes a session with the agent.
	 */
	synchronized public void finishSession(Message message) throws IOException, SessionException {
		if (message != null) {
			message.removeListeners();
			// Sends a final frame with flags and sequence set to 0 unless the flags are already
			// zero; the session is removed from the list either way.
			if (!message.isZeroFlags()) {
				sendSession(message, 0, 0);
			}
			removeSession(message);
		}
	}

	/** Returns the IP address of the agent
	 */
	synchronized public InetAddress getAddress() {
		return address;
	}

	private boolean isSynced() {
		return syncIndex == syncBytes;
	}

	/**
	 * Matches incoming bytes against Message.MAGIC one at a time, and any mismatch restarts from
	 * the first byte, so both magic bytes must arrive in a row.
	 */
	private boolean checkSync(byte data) {
		if (syncIndex == syncBytes) {
			return true;
		}

		if (Message.MAGIC[syncIndex] == data) {
			syncIndex++;
		} else {
			resetSync();
		}
		return syncIndex == syncBytes;
	}

	private void resetSync() {
		syncIndex = 0;
	}

	private int addSession(Message session) {
		sessions.add(session);
		return ++sessionCounter;
	}

	private synchronized void removeSession(Message session) {
		sessions.remove(session);
	}

	private void checkTimeout() {
		// Only connect and successful sends update lastActivity, so replies alone do not hold off
		// the keep-alive.
		if (System.currentTimeMillis() > (lastActivity + readTimeout)
				&& isConnected()) {
			ColumnSink request = new ColumnSink(new IntegerValue(
					SecurityContext.KEEP_ALIVE, 10000));
			sendMessage(null, null, request, 2, 1, 0);
		}
	}

	/** Reads messages from the agent while connected.
	 */
	public void run() {
		int attempts = 0;
		Message message = null;

		while (isConnected()) {
			try {
				if (!isSynced()) {
					try {
						// Reads one byte per pass. A socket timeout arrives as
						// InterruptedIOException, and the third one in a row reports status 5 and
						// rethrows, which the outer handler turns into status 4 and a disconnect.
						checkSync(input.readByte());
					} catch (EOFException ex) {
						System.err.println("EOF occurred while waiting for sync");
						notifyListeners(4);
						throw ex;
					} catch (InterruptedIOException iio) {
						attempts++;
						if (attempts > 2) {
							System.err.println("Timeout reading from radio");
							// timeout
							notifyListeners(5);
							attempts = 0;
							throw iio;
						}
					} catch (IOException ioe1) {
						System.err.println("Interrupted IO Error occurred while waiting for sync");
						notifyListeners(4);
						disconnectIfConnected();
						return;
					}
				}

				// If Byte Synced, then read Message Headers
				if (isSynced()) {
					// A fresh 1600-byte buffer is used for each frame, and sessionInputStream
					// reads the header and the payload from this buffer.
					byte[] buffer = new byte[1600];
					DataInputStream sessionInputStream = new DataInputStream(
							new ByteArrayInputStream(buffer));
					// The header takes the first 8 bytes
					input.readFully(buffer, 0, 8);
					header.readHeader(sessionInputStream);

					// Iterates over a copy because a matched session with zero flags is removed
					// from the vector inside the loop.
					Enumeration e = ((Vector) sessions.clone()).elements();
					while (e.hasMoreElements()) {
						message = (Message) e.nextElement();
						if (message.getCode() == header.getCode()) {
							try {
								int length = header.getLength() - 8;
								// The header length counts its own 8 bytes, so a length of 8 means
								// no payload. Any total above 1600 would overrun the buffer and is
								// rejected as an I/O error.
								if (length < 0 || length > buffer.length - 8) {
									throw new IOException("Invalid message length " + header.getLength());
								}
								input.readFully(buffer, 8, length);
							} catch (EOFException eof) {
								System.out.println("End Of File exception occurred");
								notifyListeners(4);
							}
							message.copyHeaderFrom(header);
							message.readPayload(sessionInputStream);
							if (message.getFlags() == 0) {
								removeSession(message);
							}
							attempts = 0;
						}
					}

					// Reset sync
					resetSync();
				}
				checkTimeout();
			} catch (IOException ioe) {
				notifyListeners(4);
				disconnectIfConnected();
				attempts = 0;
			}
		}
	}

	/** Adds a listener
	 */
	synchronized public void addListener(ObjectResourceListener listener) {
		if (listener == null || listeners.contains(listener)) {
			return;
		}

		listeners.addElement(listener);
	}

	/** Removes a listener
	 */
	synchronized public void removeListener(ObjectResourceListener listener) {
		listeners.removeElement(listener);
	}

	/** Notifies all listeners
	 */
	public void notifyListeners(int status) {
		lastStatus = status;
		Vector v;
		// Only the copy is taken under the lock, so a handler that adds or removes listeners does
		// not change the list being walked.
		synchronized (this) {
			// Quick copy
			v = (Vector) listeners.clone();
		}
		int t = v.size();

		if (t == 0) {
			return;
		}

		ObjectResourceEvent lvent = new ObjectResourceEvent(this, lastStatus);
		for (int i = 0; i < t; i++) {
			((ObjectResourceListener) v.elementAt(i)).handleEvent(lvent);
		}
	}

	/** Clears listeners
	 */
	synchronized public void clearListeners() {
		listeners.clear();
	}

	public String toString() {
		return super.toString() + " - ipAddress = " + getAddress();
	}
}
