/*
 * Fetches one response from a radio found through TerminalRegistry and writes it to a RecordSink,
 * retrying on a one-second Swing timer after failures. flush sets running and opens a handle: it
 * registers for resource events, has dataSink write a request header, and sends it.
 * responseListener matches replies against the stored handle, writes the values or an error
 * footer, then stops. A mismatch, a nonzero status, a send failure, a missing radio or any
 * resource event closes the handle and restarts the timer; each tick reopens only while running.
 * Shared fields are accessed under the instance lock, and radio calls happen outside it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class RadioPollingClient extends SessionHolder implements ObjectResourceListener , Bindable {

	/**
	 * Delay in milliseconds between retry attempts.
	 */
	private final int retryDelayMs = 1000;
	/**
	 * The message for the request in flight. Replies from any other source trigger a retry.
	 */
	private Message handle = null;
	private ColumnSink request = null;
	private RadioSocketThread radio = null;
	private MessageListener responseListener =
		new MessageListener() {
			// Status 0 counts as success; any other status closes the handle and retries.
			public void onMessageEvent( MessageEvent source ) {
				Message expected = null;
				synchronized( RadioPollingClient.this ) {
					expected = RadioPollingClient.this.handle;
				}
				if( expected != null &&
					expected.equals( source.getSource() ) ) {
					if( source.getStatus() == 0 ) {
						ColumnSink result = null;
						synchronized( this ) {
							result = expected.takePayload();
						}
						if( result.hasError() ) {
							RadioPollingClient.this.dataSink.writeFooter( result );
							RadioPollingClient.this.stopPolling();
						}
						else {
							Object[] values = result.getValues();
							RadioPollingClient.this.dataSink.writeValues( values );
							RadioPollingClient.this.stopPolling();
						}
					}
					else {
						System.out.println( this + ": corrupted data is coming from the radio." );
						scheduleRetry();						
					}
				}
				else {
					System.out.println( RadioPollingClient.this + ": funny handle = " + source.getSource() + 
										" expected = " + expected );
					scheduleRetry();
				}
			}
	};
	
	private RecordSink dataSink = null;
	private boolean running = false;
	private Timer retryTimer = null;

	public RadioPollingClient( Clock clock , 
							   Provider transceiver ) {
		super( clock , transceiver );

		// A Swing Timer repeats by default and fires on the event dispatch thread, so onRetryTick
		// stops it before reconnecting.
		retryTimer = new Timer( retryDelayMs , 
								new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					RadioPollingClient.this.onRetryTick();
				}
		} );
	}
	
	/**
	 * writeTo must have been called first, because sendRequest writes the header to dataSink.
	 */
	public void flush() {
		synchronized( this ) {
			running = true;
		}
		openHandle();		
	}

	public void stopPolling() {
		synchronized( this ) {
			running = false;
			retryTimer.stop();
		}
		closeHandle();				
	}

	public void writeTo( RecordSink sink ) {
		Assertions2.requireNonNull( sink );
		dataSink = sink;
	}

	private void openHandle() {
	
		// The radio is looked up on every attempt, so a retry picks up a radio that is registered
		// later.
		RadioSocketThread radio2 = TerminalRegistry.instance().get( getProvider() );
		synchronized( this ) {
			radio = radio2;
		}
		if( radio2 != null ) {
			// Removing the listener first keeps the client from being registered twice across
			// retries.
			radio2.removeListener( this );
			radio2.addListener( this );
			sendRequest();			
		}
		else {
			scheduleRetry();
		}
	}

	private void sendRequest() {
		ColumnSink tempRequest = null;
		synchronized( this ) {
			this.request = new ColumnSink();
			dataSink.writeHeader( this.request );				
			tempRequest = this.request;
		}
		try {		
			MessageListener listener = null;
			RadioSocketThread thread = null;			
			synchronized( this ) {
				listener = responseListener;
				thread = radio;
			}
			// The request carries the header that dataSink wrote. The returned Message becomes the
			// handle that replies are matched against.
			Message handle2 = thread.sendMessage( listener , 
								null , 
								tempRequest , 
								8 , 
								1 , 
								0 );
			synchronized( this ) {
				handle = handle2;
			}
		}
		catch( Exception failure ) {
			scheduleRetry();
		}
	}

	/**
	 * Ends the session and unregisters only when a handle exists; any exception here is ignored.
	 */
	private void closeHandle() {
		boolean open = false;
		synchronized( this ) {
			open = ( handle != null );
		}
		if( open ) {
			try {		
				RadioSocketThread thread = null;
				Message current = null;
				synchronized( this ) {
					thread = radio;
					current = RadioPollingClient.this.handle;
				}
				if( thread != null ) {
					thread.finishSession( current );
					thread.removeListener( this );
				}
			}
			catch( Exception failure ) {}
		}
	}

	/**
	 * Closing first makes the next openHandle start from a new session.
	 */
	private void scheduleRetry() {
		closeHandle();
		synchronized( this ) {
			retryTimer.start();
		}		
	}

	/**
	 * If stopPolling ran before this tick, running is false and the tick does nothing beyond
	 * stopping the timer.
	 */
	private void onRetryTick() {
		boolean stillRunning = false;
		 synchronized( this ) {
		 	retryTimer.stop();
		 	stillRunning = running; 
		 }
		 if( stillRunning )
		 	openHandle();
	}

	/**
	 * Any resource event, whatever its content, forces a reconnect.
	 */
	public void handleEvent( ObjectResourceEvent info ) {
		scheduleRetry();
	}
}
