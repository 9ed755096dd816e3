package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;

public class CircuitLoopbacksTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    private static Component find(Container in, java.util.function.Predicate<Component> which) {
        for (Component child : in.getComponents()) {
            Component found = which.test(child) ? child
                    : child instanceof Container ? find((Container) child, which) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static LoopbackPanel2 open(StandInPages pages) throws Exception {
        LoopbackPanel2 page = new LoopbackPanel2();
        pages.open(page, page, null);
        return page;
    }

    private static String active(LoopbackPanel2 page) throws Exception {
        return StandInPages.eventually(() -> {
            JLabel label = StandInPages.find(page, "circuitNameLabel");
            return label == null ? null : label.getText();
        }, name -> name != null);
    }

    /** Types into the search field and presses 'Activate Selected', as the user does. */
    private static void activate(LoopbackPanel2 page, String typed) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ((LimitedTextField) find(page, c -> c instanceof LimitedTextField)).setText(typed);
            ((AbstractButton) find(page, c -> c instanceof AbstractButton
                    && "Activate Selected".equals(((AbstractButton) c).getText()))).doClick();
        });
    }

    @Test
    public void typedCircuitIsLoopedBackInTheTerminal() throws Exception {
        StandInPages pages = new StandInPages();
        LoopbackPanel2 page = open(pages);
        assertEquals("", active(page));
        activate(page, "nothing like it");
        StandInPages.await(pages.terminal::commit);
        assertEquals("", active(open(new StandInPages())));

        activate(page, "trib 1");
        StandInPages.await(pages.terminal::commit);
        assertEquals("Trib 1 east", active(open(new StandInPages())));
    }
}
