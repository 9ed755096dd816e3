package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.jdom.Element;
import org.junit.Test;

public class RadioVersionTest {

    @Test
    public void comparesVersionsPartByPartAndReadsJarNames() {
        RadioVersion jar = new RadioVersion("radio3.12.0.7.jar");
        assertEquals("3.12.0.7", jar.toString());
        assertTrue(jar.isNewerThan(new RadioVersion("3.9.9.9")));
        assertFalse(new RadioVersion("3.9.9.9").isNewerThan(jar));
        assertFalse(jar.isNewerThan(new RadioVersion("3.12.0.7")));
    }

    @Test
    public void readsARadioNameWithoutSuffix() {
        assertEquals("3.12.0.7", new RadioVersion("radio3.12.0.7").toString());
    }

    @Test
    public void patchIsNewerOnlyUnderTheSameMajorMinor() {
        assertTrue(new RadioVersion("2.4.0.5").isPatchNewer(new RadioVersion("2.4.0.2")));
        assertFalse(new RadioVersion("2.5.0.5").isPatchNewer(new RadioVersion("2.4.0.2")));
        assertFalse(new RadioVersion("2.4.0.1").isPatchNewer(new RadioVersion("2.4.0.2")));
    }

    @Test
    public void patchesFromOneMajorMinorAreOrderedByTheirSourceVersion() throws Exception {
        Element ranges = new Element("ranges");
        for (String from : new String[] {"2.4.0.2", "2.4.0.0", "2.4.0.1"}) {
            ranges.addContent(new Element("range").setAttribute("from", from)
                .setAttribute("to", "2.5.0.0").setAttribute("size", "0"));
        }
        RangeSet patches = new RangeSet(ranges);
        assertEquals("diff_2.4.0.0_2.5.0.0.jar,diff_2.4.0.1_2.5.0.0.jar,diff_2.4.0.2_2.5.0.0.jar",
            String.join(",", patches.toStringArray()));
        assertEquals(0, patches.subtract(patches).toStringArray().length);
    }
}
