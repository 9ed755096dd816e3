package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.ClassRule;
import org.junit.Test;

public class TerminalFrameTest {

    @ClassRule
    public static final StandInTerminal TERMINAL = new StandInTerminal();

    private static final AddressValue ADDRESS = AddressValue.parse("127.0.0.1");
    private static final Name NAME = new Name("terminal");

    private static final int SITE_NAME = 86;
    private static final int IP_ADDRESS = 145;

    /** How each load or commit ended: "done", or the type and messages of the failure. */
    private final BlockingQueue<String> ends = new LinkedBlockingQueue<>();
    private final Change listener = event -> {
        if (event.getType() >= 2) {
            ends.add(event.getType() == 2 ? "done" : event.getType() + " " + Arrays.toString(event.getMessages()));
        }
    };

    @Test
    public void pluginsInTheSlotsAreTheStandInTerminals() throws Exception {
        TerminalFrame terminal = start();
        ComponentContainer physical = (ComponentContainer) terminal.broker.connect(ModelName.physicalComponentsModel,
                ProtectionRole.TERMINAL, true);
        int slots = 0;
        for (PhysicalLocation slot : physical.getPorts()) {
            if (slot.getType() == Category.SLOT) {
                Definition plugin = physical.getPortStatus(slot);
                assertEquals(slot.toString(), standIn("slotConfigExpectedType", slot.getIndex()),
                        String.valueOf(plugin == null ? 0 : plugin.getDefinition().toRole().getCode()));
                slots++;
            }
        }
        assertEquals(4, slots);
    }

    @Test
    public void committedSiteNameIsReadBackAndTheAddressKept() throws Exception {
        TerminalFrame terminal = start();
        SiteDetails site = (SiteDetails) terminal.broker.connect(ModelName.identityModel, ProtectionRole.TERMINAL, true);
        terminal.putModels(this, new BaseSettings[] {site}, new Change[] {listener});
        await("reading the site details");
        assertEquals(standIn("sysDetailsInfoSiteName", 0), site.getSiteName());

        site.setSiteName("Changed site");
        terminal.commit(listener);
        await("the commit");

        SecurityContext context = SecurityContext.fromContextName(NAME.getName(), true);
        assertEquals("Changed site", read(new DisplayStringObject(context, SITE_NAME, 0)).getValue());
        byte[] address = read(new OctetStringValue(context, IP_ADDRESS, 1)).getData();
        assertEquals(standIn("ipConfigAdEntAddress", 1), AddressValue.fromBytes(address).toString());
    }

    /** Starts the terminal's models as the program does once connected, and waits for the load. */
    private TerminalFrame start() throws Exception {
        assertNotNull("no session to the stand-in terminal", TerminalRegistry.instance().open(ADDRESS, null));
        ComponentFactory2 factory = new ComponentFactory2();
        SlotContainer capabilities = (SlotContainer) factory.createCapabilitiesModel(() -> ADDRESS, () -> NAME);
        ListenerRegistry registry = new ListenerRegistry(this);
        registry.attach(new BaseSettings[] {capabilities}, new Change[] {listener});
        await("reading the capabilities");
        registry.detachAll();
        factory.setContext(capabilities.getMode());
        TerminalFrame terminal = new TerminalFrame(ADDRESS, NAME, factory);
        new ListenerRegistry(this).attach(new BaseSettings[] {terminal}, new Change[] {listener});
        await("reading the terminal");
        terminal.start(listener);
        await("loading the models");
        return terminal;
    }

    private void await(String what) throws InterruptedException {
        assertEquals(what, "done", ends.poll(10, TimeUnit.SECONDS));
    }

    private static <T extends DataRecord> T read(T record) throws InterruptedException {
        BlockingQueue<ColumnSink> replies = new LinkedBlockingQueue<>();
        TerminalRegistry.instance().open(ADDRESS, null).sendMessage(
                event -> replies.add(((Message) event.getSource()).takePayload()), null, new ColumnSink(record), 2, 1, 0);
        assertNotNull("no reply from the stand-in terminal", replies.poll(5, TimeUnit.SECONDS));
        assertEquals(0, record.getFlags());
        return record;
    }

    /** The value stubs/terminal.json gives the terminal's object at an instance, as text. */
    private static String standIn(String object, int instance) throws Exception {
        String data = new String(Files.readAllBytes(Paths.get("stubs/terminal.json")), "UTF-8");
        Matcher value = Pattern.compile("\"" + object + "\": \\{[^}]*\"" + instance + "\": \"?([^\",}]*)").matcher(data);
        return value.find() ? value.group(1) : "0";
    }
}
