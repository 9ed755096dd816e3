package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class AlarmCatalogTest {

    private static class Plugin extends BaseFrame implements StatusSource {
        Plugin() {
            super("RAC 1");
        }

        public String getLabel() {
            return "RAC 1";
        }

        public boolean isAvailable() {
            return true;
        }

        public boolean isVisible() {
            return true;
        }

        public boolean isEditable() {
            return true;
        }
    }

    private interface CatalogMaker {
        StatusItem make(String name, AlarmRegistry registry);
    }

    /** Builds the alarm definitions model as ManagedObjectFactory does for a RAC. */
    private static AlarmRegistry2 build(CatalogMaker maker) {
        AlarmRegistry2 registry = new AlarmRegistry2("alarmDefinitionsModel", new Plugin());
        registry.attach(maker.make("alarmDefinitionsModel", registry));
        return registry;
    }

    private static final CatalogMaker RAC = new CatalogMaker() {
        public StatusItem make(String name, AlarmRegistry registry) {
            return new RacAlarmCatalog(name, registry);
        }
    };

    private static AlarmType find(AlarmType[] types, String id) {
        ObjectId oid = new ObjectId(id);
        for (AlarmType type : types) {
            if (type.getId().equals(oid)) {
                return type;
            }
        }
        throw new AssertionError("no alarm " + id);
    }

    @Test
    public void racCatalogDefinesAlarmsWithSeverityAndDescription() {
        AlarmRegistry2 registry = build(RAC);
        registry.register(this, null);
        assertTrue(registry.isFullyStarted());
        AlarmType[] types = registry.getItems();
        AlarmType fuse = find(types, "7.3.1.3.1.1.1.1");
        assertEquals("Fuse blown", fuse.getDescription());
        assertSame(AlarmSeverity.CRITICAL, fuse.getSeverity());
        assertEquals(4, fuse.getCode());
        assertSame(AlarmSeverity.MINOR, find(types, "7.3.1.3.1.1.1.3").getSeverity());
        assertEquals("RAC", find(types, "7.3.1.3").getDescription());
    }

    @Test
    public void everyCatalogHangsEachAlarmUnderItsParent() {
        CatalogMaker[] makers = {
            RAC,
            new CatalogMaker() { public StatusItem make(String n, AlarmRegistry r) { return new AlarmTree(n, r); } },
            new CatalogMaker() { public StatusItem make(String n, AlarmRegistry r) { return new DacAlarmTree(n, r); } },
            new CatalogMaker() { public StatusItem make(String n, AlarmRegistry r) { return new AlarmTreeBuilder(n, r); } },
            new CatalogMaker() { public StatusItem make(String n, AlarmRegistry r) { return new TribAlarmTree(n, r); } },
            new CatalogMaker() { public StatusItem make(String n, AlarmRegistry r) { return new DacEsFaultTree(n, r); } },
            new CatalogMaker() { public StatusItem make(String n, AlarmRegistry r) { return new AlarmDefinitions(n, r); } },
            new CatalogMaker() { public StatusItem make(String n, AlarmRegistry r) { return new NpcAlarmTreeModel(n, r); } },
            new CatalogMaker() { public StatusItem make(String n, AlarmRegistry r) { return new AuxAlarmCatalog(n, r); } },
            new CatalogMaker() { public StatusItem make(String n, AlarmRegistry r) { return new IduAlarmCatalog(n, r); } },
            new CatalogMaker() { public StatusItem make(String n, AlarmRegistry r) { return new AlarmCatalog(n, r); } },
        };
        for (CatalogMaker maker : makers) {
            AlarmType[] types = build(maker).getItems();
            ItemTreeModel tree = new ItemTreeModel();
            String branch = types[0].getId().asString() + ".";
            int alarms = 1;
            AlarmType last = types[0];
            for (AlarmType type : types) {
                tree.add(new OrderedItem(type));
                if (type.getId().asString().startsWith(branch)) {
                    alarms++;
                    last = type;
                }
            }
            assertEquals(types[0].getDescription(), alarms, tree.getItems().length);
            AlarmNode parent = (AlarmNode) ((AlarmNode) tree.nodesByKey.get(last.getId())).getParent();
            assertEquals(last.getId().getParentKey(), parent.getItem().getMeta());
        }
    }

    @Test
    public void idsOrderNumericallyWithParentsFirst() {
        assertEquals(new ObjectId("7.3.1.3.1"), new ObjectId("7.3.1.3.1.10").getParentKey());
        assertNull(new ObjectId("7").getParentKey());
        List<ObjectId> ids = new ArrayList<ObjectId>(Arrays.asList(new ObjectId("7.3.1.3.2"),
                new ObjectId("7.3.1.3.1.10"), new ObjectId("7.3.1.3.1.9"), new ObjectId("7.3.1.3.1")));
        Collections.sort(ids);
        assertEquals(Arrays.asList(new ObjectId("7.3.1.3.1"), new ObjectId("7.3.1.3.1.9"),
                new ObjectId("7.3.1.3.1.10"), new ObjectId("7.3.1.3.2")), ids);
    }
}
