/*
 * Runs a startup check that downloads a version descriptor from the terminal's HTTP address,
 * builds a list of update files from it, and then starts the session on a separate thread.
 * startChecks sets the order: checkPortalVersion runs checkForUpdate synchronously and turns each
 * failure into an error dialog followed by process exit, so the background SessionStarter starts
 * only after the check has returned normally. The JarList built from the update files is kept in
 * session and exposed through toString. connect is overridden to succeed without contacting a
 * terminal.
 */
package wmt.common.app;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.SocketException;

import javax.swing.JOptionPane;

import unnamed.PortalException;
import unnamed.VersionException;
import unnamed.JarList;
import unnamed.MissingFileException;
import unnamed.HttpDownloader;
import unnamed.VersionUpdater;
import unnamed.SessionStarter;

import wmt.radiodist.app.RadioWmtBuilder;

public class RadioVersionReader extends RadioWmtBuilder {
    
    public static void main (final String[] params) {
        new RadioVersionReader().open();
    }
        
    public void startChecks() {    
        showStatus(0,0,"Checking the Portal version required...");
        checkPortalVersion();
        startInBackground();
        display();
    }
    
    /**
     * Always reports success without opening a connection, unlike the inherited connect, which
     * opens the terminal in TerminalRegistry and checks that it is open.
     */
    public boolean connect() {
        return true;
    }
    
    private void startInBackground() {
        try {
            // Any exception while creating or starting the thread is swallowed, so startChecks
            // still goes on to display().
            Runnable wmtSession = new SessionStarter(this);
            Thread thread = new Thread(wmtSession);
            thread.start();
        } catch (Exception e) {}
    }
    
    private void checkPortalVersion() {
        try {
            // ConnectException must be caught before SocketException because it is a subclass of
            // it; NoClassDefFoundError is an Error, so it needs its own clause because the final
            // Exception clause would not catch it.
            checkForUpdate();
            
        } catch( VersionException ex ) {
            showErrorAndExit( ex.getMessage() );
            
        } catch( MissingFileException ex1 ) {
            String msg = "Portal cannot locate a file; essential files are "
                    + "missing.\nPlease contact your Acme Radio " + "Technical Help Desk.";
            // The exception's own text is used when it has non-whitespace content; a null or blank
            // message keeps the generic text above.
            if ( ex1.getMessage() != null && ex1.getMessage().trim().length() > 0 ) {
                msg = ex1.getMessage();
            }
            showErrorAndExit( msg );
            
        } catch( FileNotFoundException ex2 ) {
            String msg = "Portal cannot connect to Eclipse because the software in\n"
                + "use does not support Auto-version.\nPlease contact your Acme Radio "
                + "Technical Help Desk.";
            showErrorAndExit( msg );
            
        } catch( ConnectException ex3 ) {
            showErrorAndExit( connectFailureMessage() );
            
        } catch( NoClassDefFoundError err ) {
            String msg = "Portal has detected an internal error.\n"
                + "Classpath incorrect (" + err.getMessage() + ").\n"
                + "Please contact your Acme Radio Technical Help Desk.";
            showErrorAndExit( msg );
            
        } catch( PortalException ex4 ) {
            showErrorAndExit( ex4.getMessage() );
        
        } catch( SocketException ex5 ) {
            String msg = "Portal has detected a communications failure.\n"
                + "(Possibly caused by a failure in the underlying networking protocol.)\n" 
                + "Please try again later, or if the problem persists,\n"
                + "contact your Acme Radio Technical Help Desk.";
            showErrorAndExit( msg );
            
        } catch( Exception ex6 ) {
            // An unclassified failure prints its stack trace to standard error, and its message is
            // shown even if it is null.
            ex6.printStackTrace();
            showErrorAndExit( ex6.getMessage() );
        }       
    }
    
    /**
     * Null until checkForUpdate completes; toString dereferences it.
     */
    private JarList session;  
        
    private void checkForUpdate() throws Exception {

        String httpServer = "http://" + getAddress() + "/";
        
        HttpDownloader loader = new HttpDownloader();
        String xmlUrl = httpServer + "version.xml";
        String xmlText = loader.downloadToString( xmlUrl );

        showStatus( 1, 10, "Checking if a Portal update required..." );

        VersionUpdater updater = new VersionUpdater( xmlText );
        // Any exception thrown here propagates unchanged to checkPortalVersion, which maps it to a
        // dialog and exits.
        updater.load();

        showStatus( 1, 15, updater.describeUpdate() );
        updater.setBaseUrl( httpServer );

        showStatus( 1, 45, "Starting updated Portal session..." );

        session = new JarList( getAddress().toString(), updater.getUpdateFiles() );
    }

    private void hideAndDispose() {
        window().hide();
        window().dispose();
    }

    /**
     * Static helper for code that holds only a reader instance; the window is hidden before it is
     * disposed.
     */
    public static void closeWindow(RadioVersionReader inst) {
        inst.hideAndDispose();
    }
    
    private void showErrorAndExit( final String msg ) {
        // Blocks on a modal dialog with no parent window, then terminates the JVM with status 0,
        // so callers never resume.
        JOptionPane.showMessageDialog( null,  msg, "", JOptionPane.ERROR_MESSAGE );
        System.exit( 0 );
    }
    
    public String toString() {
        // Throws NullPointerException if called before checkForUpdate has assigned session.
        return session.toString();
    }
    
}
