/*
 * Pairs old and new value providers by the circuit each covers and reports, through a callback,
 * how each circuit's protection moves: removed, created or changed. The constructor copies both
 * sets, so migrate can remove matched providers without touching the caller's sets. For each
 * circuit in array order, findPair picks a provider from each set whose time source contains the
 * circuit, and transferPair makes at most one callback call based on which of the two were found.
 * removePairs then drops both providers, so a later circuit cannot match them again.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CircuitMigrator {
    // fields
    private final Set oldPairs;
    private final Set newPairs;
    @SuppressWarnings({"FieldCanBeLocal"})
    private final PhysicalLocation[] circuits;

    // main
    public CircuitMigrator(PhysicalLocation[] circuits, Set oldPairs, Set newPairs) {
        Assertions2.requireNonNull(circuits, oldPairs, newPairs);
        this.circuits = circuits;
        this.oldPairs = new HashSet(oldPairs);
        this.newPairs = new HashSet(newPairs);
    }

    // accessing
    public void migrate(MigrationCallback callback) {
        // A circuit matched by neither set produces no callback; because matched providers are
        // removed, a provider covering several circuits is used only for the first of them in
        // array order.
        for (int i = 0; i < circuits.length; i++) {
            PhysicalLocation circuit = circuits[i];
            ValueProvider oldPair = findPair(circuit, false);
            ValueProvider newPair = findPair(circuit, true);
            transferPair(oldPair, newPair, callback);
            removePairs(oldPair, newPair);
        }
    }

    // utility
    private void removePairs(ValueProvider oldPair, ValueProvider newPair) {
        if (oldPair != null) {
            oldPairs.remove(oldPair);
        }
        if (newPair != null) {
            newPairs.remove(newPair);
        }
    }

    /**
     * HashSet iteration order is unspecified, so when several providers contain the same circuit,
     * which one is found is not fixed.
     */
    private ValueProvider findPair(PhysicalLocation circuit, boolean forNewPairs) {
        ValueProvider pair = null;
        Set pairs;
        if (forNewPairs) {
            pairs = newPairs;
        } else {
            pairs = oldPairs;
        }
        Iterator iterator = pairs.iterator();
        while (iterator.hasNext()) {
            ValueProvider tempPair = (ValueProvider)iterator.next();
            if (tempPair.getTimeSource().contains(circuit)) {
                pair = tempPair;
                break;
            }
        }
        return pair;
    }

    // collaborating
    private void transferPair(ValueProvider oldPair, ValueProvider newPair, MigrationCallback callback) {
        log("Circuit Migration:  oldpair = " + oldPair + "\n new" +
            "pair = " + newPair + "\n");
        // Exactly one branch runs when at least one pair was found; with both null nothing is
        // sent.
        if (onlyOldPresent(oldPair, newPair)) {
            transferPrevious(oldPair, callback);
        } else if (onlyNewPresent(oldPair, newPair)) {
            transferPreviousPrimary(newPair, callback);
        } else if (bothPresent(oldPair, newPair)) {
            transferFrom(oldPair, newPair, callback);
        }
    }

    private void transferPrevious(ValueProvider oldPair, MigrationCallback callback) {
        // Old only: the source value name and the slot names of the time source's first and second
        // members are passed as site, point and from names.
        String siteSlotName = oldPair.getSourceValue().getName();
        String pointSlotName = oldPair.getTimeSource().getFirst().getSlotName();
        String fromSlotName = oldPair.getTimeSource().getSecond().getSlotName();
        log("TRANSFERING PREVIOUS: " + siteSlotName + " TO " + pointSlotName);
        callback.migrateBreakProtection(siteSlotName, pointSlotName, fromSlotName);
    }

    private void transferPreviousPrimary(ValueProvider newPair,
                                         MigrationCallback callback) {
        // New only: the argument order differs from transferPrevious, with the time source's first
        // and second slot names coming before the source value name.
        String siteSlotName = newPair.getTimeSource().getFirst().getSlotName();
        String fromSlotName = newPair.getTimeSource().getSecond().getSlotName();
        String pointSlotName = newPair.getSourceValue().getName();
        log("TRANSFERING PREVIOUS PRIMARY: " + siteSlotName + " TO " + pointSlotName);
        callback.migrateCreateProtection(siteSlotName, fromSlotName, pointSlotName);
    }

    private void transferFrom(ValueProvider oldPair, ValueProvider newPair,
                              MigrationCallback callback) {
        // Both present: only the two source value names are passed, and the time sources are not
        // consulted.
        String oldSiteSlotName = oldPair.getSourceValue().getName();
        String newSiteSlotName = newPair.getSourceValue().getName();
        log("TRANSFERING FROM: " + oldSiteSlotName + " TO " + newSiteSlotName);
        callback.migrateChangeProtection(oldSiteSlotName, newSiteSlotName);
    }


    // testing
    private boolean bothPresent(ValueProvider oldPair, ValueProvider newPair) {
        return (oldPair != null) && (newPair != null);
    }

    private boolean onlyNewPresent(ValueProvider oldPair, ValueProvider newPair) {
        return (oldPair == null) && (newPair != null);
    }

    private boolean onlyOldPresent(ValueProvider oldPair, ValueProvider newPair) {
        return (oldPair != null) && (newPair == null);
    }


    // debugging
    private void log(String message) {
    }
}
