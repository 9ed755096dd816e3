/*
 * Configures a set of tributaries against a capacity type: an Endpoint holds the current
 * CapacitySetting and a LineTypeRegistry says which impedances, encodings and line-length range
 * that setting allows. Per-index getters and setters reach Tributary objects in a list, throw
 * IllegalStateException when the current type does not use a property, and call setChanged only on
 * a real difference. Changing the type or adding a tributary runs fixTributary to reset values the
 * type no longer permits. onPrepare swaps an unusable type for the registry default, and
 * getChoices copies states and names to another instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TributaryConfig extends ModelNode implements ConnectionSettings, TributaryConfig2, OptionSource {

    private final LineTypeRegistry rules;
    private final Endpoint capacity;
    private final List tributaries = new ArrayList();

    /**
     * Computed once at class load from the JVM's assertion setting; classLiteral has no
     * initializer, so the class cached here is kept.
     */
    public static final boolean assertionsDisabled = !(TributaryConfig.classLiteral == null ? (TributaryConfig.classLiteral = classForName("unnamed.TributaryConfig")) : TributaryConfig.classLiteral).desiredAssertionStatus();
    public static Class classLiteral;

    public TributaryConfig(String name, Endpoint endpoint, LineTypeRegistry lineTypeRegistry) {
        super(name);
        Assertions2.requireNonNull(endpoint, lineTypeRegistry);
        capacity = endpoint;
        rules = lineTypeRegistry;
        addDependency((Identifiable) capacity);
        addDependency((Identifiable) rules);
        addChild(capacity);
        addChild(rules);
    }

    public CapacitySetting[] getLines() {
        return rules.getLineTypes();
    }

    public CapacitySetting getBaseSettings() {
        return capacity.getRole();
    }

    public void setSelected(CapacitySetting tributaryType) {
        Assertions2.requireNonNull(tributaryType);

        // Membership uses equals through List.contains, while the change check below compares
        // references, so an equal but distinct setting passes validation and still counts as a
        // change.
        final CapacitySetting[] values = rules.getLineTypes();
        final List lineTypesList = Arrays.asList(values);

        if (!lineTypesList.contains(tributaryType)) {
            throw new IllegalArgumentException(new StringBuffer().append("tributaryType: ").append(tributaryType).append(" is not a valid value").toString());
        }
        if (tributaryType != getBaseSettings()) {
            capacity.setRole(tributaryType);
            // After the type changes, every tributary up to count() is revalidated against the new
            // type before the node is marked changed.
            refreshTributaries();
            setChanged(true);
        }
    }

    public int count() {
        // The count comes from the Endpoint's index, not the list size, so the list must hold at
        // least that many tributaries for indexed calls and refreshTributaries.
        return capacity.getIndex();
    }

    public int lineAt(int index) {
        // Returns the tributary's own number, which can differ from its position index.
        return getTributary2(index).getNumber();
    }

    public boolean isEnabled(int index) {
        return getTributary2(index).isCommissioned();
    }

    public void setEnabled(int index, boolean enabled) {
        final Tributary tributary = getTributary2(index);
        if (tributary.isCommissioned() != enabled) {
            tributary.setCommissioned(enabled);
            setChanged(true);
        }
    }

    public String nameAt(int index) {
        return getTributary2(index).getName();
    }

    public void setLabel(int index, String name) {
        // Compared with equals against the current name, so setting the same text is a no-op.
        Assertions2.requireNonNull((Object) name);

        final Tributary tributary = getTributary2(index);
        if (!tributary.getName().equals(name)) {
            tributary.setName(name);
            setChanged(true);
        }
    }

    public Impedance getEntry(int index) {
        // Only valid when the current type lists at least one impedance; callers check
        // hasImpedance first.
        if (!hasImpedance()) {
            throw new IllegalStateException("Tributary Impedance is not used!");
        }
        return getTributary2(index).getImpedance();
    }

    public void setEntry(int index, Impedance impedance) {
        Assertions2.requireNonNull(impedance);

        if (!hasImpedance()) {
            throw new IllegalStateException("Tributary Impedance is not used!");
        }
        final Tributary tributary = getTributary2(index);
        if (!((Object) tributary.getImpedance()).equals(impedance)) {
            tributary.setImpedance(impedance);
            setChanged(true);
        }
    }

    public Encoding getFilter(int index) {
        if (!hasEncoding()) {
            throw new IllegalStateException("Tributary Encoding is not used!");
        }
        return getTributary2(index).getEncoding();
    }

    public void setFilter(int index, Encoding encoding) {
        Assertions2.requireNonNull(encoding);

        if (!hasEncoding()) {
            throw new IllegalStateException("Tributary Encoding is not used!");
        }
        final Tributary tributary = getTributary2(index);
        if (!((Object) tributary.getEncoding()).equals(encoding)) {
            tributary.setEncoding(encoding);
            setChanged(true);
        }
    }

    public long getCount(int index) {
        // Line length is available only when the registry supports the current type.
        if (!hasLineLength()) {
            throw new IllegalStateException("Tributary Line Length is not used!");
        }
        return getTributary2(index).getLineLength();
    }

    public void setCount(int index, long lineLength) {
        if (!hasLineLength()) {
            throw new IllegalStateException("Tributary Line Length is not used!");
        }
        final Tributary tributary = getTributary2(index);
        if (tributary.getLineLength() != lineLength) {
            tributary.setLineLength(lineLength);
            setChanged(true);
        }
    }


    // Copies commissioned states and names to the target and returns a description of each change.
    public String[] getChoices(OptionSource target) {

        // A target of another type fails with AssertionError when assertions are on and returns
        // null when they are off; a count mismatch is handled the same way.
        if (!(target instanceof TributaryConfig)) {
            if (!TributaryConfig.assertionsDisabled) {
                throw new AssertionError(new StringBuffer().append("Cannot synchronize with ").append(target).toString());
            }
            return null;
        } else {
            TributaryConfig targetTributaries = (TributaryConfig)target;
            if (count() != targetTributaries.count()) {
                if (!TributaryConfig.assertionsDisabled) {
                    throw new AssertionError();
                }
            return null;
            }else {
                    List changes = new ArrayList();
                // The target is suspended for the whole copy and released at the end, and also
                // released before an error is raised so a failed copy does not leave it suspended.
                targetTributaries.setSuspended2(true);
                    for (int i = 0; i < count(); i++) {
                        boolean enable = isEnabled(i);
                        String choice = nameAt(i);
                        // Only differing values are written, so the returned array lists just the
                        // real changes, such as Tributary 1 name.
                        if (enable != targetTributaries.isEnabled(i)) {
                            try {
                                targetTributaries.setEnabled(i, enable);
                                changes.add(describeChange(i, "commissioned state"));
                            } catch (Exception ex) {
                                targetTributaries.setSuspended2(false);
                                // reportSyncError always throws, so one failure ends the loop;
                                // changes already written to the target stay in place.
                                reportSyncError(i, "commissioned state");
                            }
                        }
                        if (!choice.equals(targetTributaries.nameAt(i))) {
                            try {
                                targetTributaries.setLabel(i, choice);
                                changes.add(describeChange(i, "name"));
                            } catch (Exception ex) {
                                targetTributaries.setSuspended2(false);
                                reportSyncError(i, "name");
                            }
                        }
                    }
                    targetTributaries.setSuspended2(false);
                    return (String[])changes.toArray(new String[changes.size()]);
                }
            }
    }

    private String describeChange(int index, String description) {
        // Uses the 1-based position: index 0 reads as Tributary 1.
        return new StringBuffer().append("Tributary ").append(index + 1).append(" ").append(description).toString();
    }

    private void reportSyncError(final int index, final String description) {
        // Always throws; the message names the tributary by its number from lineAt, not by its
        // position.
        throw new RuntimeException(new StringBuffer().append("Cannot synchronize ").append(description).append(" for Tributary ").append(lineAt(index)).toString()) {
    };
    }

    public Tributary getTributary2(int index) {
        return (Tributary)tributaries.get(index);
    }

    public void addTributary(Tributary tributary) {
        // Normalised to the current type before it is stored.
        fixTributary(tributary);
        tributaries.add(tributary);
    }

    public Tributary getTributary(int index) {
        return (Tributary)tributaries.get(index);
    }

    public void clear() {
        // Empties only the list; count() still reads from the Endpoint.
        tributaries.clear();
    }

    public boolean hasImpedance() {
        // This and the valid, default and list methods below ask the registry about whatever type
        // the Endpoint currently holds, so their answers change after setSelected.
        return rules.getLinesOf(getBaseSettings()).length > 0;
    }

    public boolean isValidImpedance(Impedance impedance) {
        return Arrays.asList(rules.getLinesOf(getBaseSettings())).contains(impedance);
    }

    public Impedance getDefaultImpedance() {
        final Impedance[] data = rules.getLinesOf(getBaseSettings());
        if (data.length > 0) {
            // The first allowed impedance is the default; with none allowed it is Impedance.NONE.
            return data[0];
        }
        else {
            return Impedance.NONE;
        }
    }

    public Impedance[] getEntries() {
        return rules.getLinesOf(getBaseSettings());
    }

    public boolean hasEncoding() {
        return rules.getFramesOf(getBaseSettings()).length > 0;
    }

    public boolean isValidEncoding(Encoding encoding) {
        return Arrays.asList(rules.getFramesOf(getBaseSettings())).contains(encoding);
    }

    public Encoding getDefaultEncoding() {
        final Encoding[] data = rules.getFramesOf(getBaseSettings());
        if (data.length > 0) {
            return data[0];
        }
        else {
            return Encoding.NONE;
        }
    }

    public Encoding[] getFilters() {
        return rules.getFramesOf(getBaseSettings());
    }

    public boolean hasLineLength() {
        return rules.supportsType(getBaseSettings());
    }

    public boolean isValidLineLength(long lineLength) {
        // Inclusive range from countLines to countFrames: with 0 and 200, a length of 200 passes
        // and 201 fails.
        return lineLength >= rules.countLines(getBaseSettings()) && lineLength <= rules.countFrames(getBaseSettings());
    }

    public int getSize() {
        return rules.countLines(getBaseSettings());
    }

    public int getCapacity() {
        return rules.countFrames(getBaseSettings());
    }

    public long getDefaultLineLength() {
        // The default length is the range minimum when the type supports line length, else 0.
        if (rules.supportsType(getBaseSettings())) {
            return rules.countLines(getBaseSettings());
        } else {
            return 0;
        }
    }

    public void onPrepare() {

        final CapacitySetting oldTributaryType = getBaseSettings();

        // A type the registry does not enable is replaced by its default type and a three-line
        // message (header, blank line, the change) is queued, all before super.onPrepare runs.
        if (!rules.isEnabledFor(oldTributaryType)) {

            final CapacitySetting newTributaryType = rules.getDefaultType();
            capacity.setRole(newTributaryType);

            addPendingMessages(buildRepairMessage(oldTributaryType, newTributaryType));
        }

        super.onPrepare();
    }

    private String[] buildRepairMessage(CapacitySetting oldTributaryType, CapacitySetting newTributaryType) {
        return new String[]{"Inconsistencies were detected in the data read from the terminal. The following actions were taken to correct the problems:", "", new StringBuffer().append("- Tributary capacity changed from '").append(oldTributaryType).append("' to '").append(newTributaryType).append("'").toString()};
    }

    private void refreshTributaries() {
        final int count = count();
        for (int i = 0; i < count; i++) {
            final Tributary tributary = getTributary2(i);
            fixTributary(tributary);
        }
    }

    private void fixTributary(Tributary tributary) {
        // For each property: if the type uses it, an invalid value is reset to the default; if
        // not, anything other than the default is reset, compared with != for impedance and
        // encoding.
        if (hasImpedance()) {
            if (!isValidImpedance(tributary.getImpedance())) {
                // incorrect data, correct it.
                tributary.setImpedance(getDefaultImpedance());
            }
        }
        else {
            if (tributary.getImpedance() != getDefaultImpedance()) {
                // incorrect data, correct it.
                tributary.setImpedance(getDefaultImpedance());
            }
        }
        if (hasEncoding()) {
            if (!isValidEncoding(tributary.getEncoding())) {
                // incorrect data, correct it.
                tributary.setEncoding(getDefaultEncoding());
            }
        }
        else {
            if (tributary.getEncoding() != getDefaultEncoding()) {
                // incorrect data, correct it.
                tributary.setEncoding(getDefaultEncoding());
            }
        }
        if (hasLineLength()) {
            if (!isValidLineLength(tributary.getLineLength())) {
                // incorrect data, correct it.
                tributary.setLineLength(getDefaultLineLength());
            }
        }
        else {
            // With line length unsupported the default is 0, so any nonzero length is reset to 0.
            if (tributary.getLineLength() != 0) {
                // incorrect data, correct it.
                tributary.setLineLength(getDefaultLineLength());
            }
        }
    }

    public static Class classForName(final String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            // Rethrows a missing class as an error with the original exception as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
