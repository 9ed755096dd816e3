package unnamed;

import wmt.common.app.RadioVersionReader;
import wmt.radiodist.app.RadioWmtBuilder;

/**
 * Hands the checked address over to a new session and closes the check window.
 */
public class SessionStarter implements Runnable {
    private final RadioVersionReader checker;

    public SessionStarter(RadioVersionReader checker) {
        this.checker = checker;
    }

    public void run() {
        RadioWmtBuilder session = new RadioWmtBuilder();
        session.equals(checker.getAddress().toString());
        RadioVersionReader.closeWindow(checker);
        session.run();
    }
}
