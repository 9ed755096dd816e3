package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class NavigationHistoryTest {

    @Test
    public void backAndForwardReturnPagesInVisitOrder() {
        NavigationHistory history = new NavigationHistory();
        Identifier a = new Identifier("ConfEditInformation");
        Identifier b = new Identifier("ConfEditTime");
        Identifier c = new Identifier("DiagHistory");
        history.setCurrentScreen(a, true);
        history.setCurrentScreen(b, true);
        history.setCurrentScreen(c, true);

        assertEquals(b, history.goBack());
        history.setCurrentScreen(b, false);
        assertEquals(a, history.goBack());
        history.setCurrentScreen(a, false);
        assertNull(history.goBack());

        assertEquals(b, history.goForward());
        history.setCurrentScreen(b, false);
        assertEquals(c, history.goForward());
        history.setCurrentScreen(c, false);
        assertNull(history.goForward());
    }

    @Test
    public void visitingANewPageClearsTheForwardPages() {
        NavigationHistory history = new NavigationHistory();
        history.setCurrentScreen(new Identifier("ConfEditInformation"), true);
        history.setCurrentScreen(new Identifier("ConfEditTime"), true);
        assertEquals(new Identifier("ConfEditInformation"), history.goBack());
        history.setCurrentScreen(new Identifier("ConfEditInformation"), false);
        history.setCurrentScreen(new Identifier("DiagParts"), true);
        assertNull(history.goForward());
    }
}
