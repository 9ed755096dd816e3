/*
 * Fills an alarm registry, at construction, with a fixed catalogue of 67 alarm types, clearing the
 * registry first. Entries go in parent before children, and each id after the first extends an
 * earlier entry's id by one more number. Codes run from 0 to 66 in the order of the add calls.
 * Every entry with children has severity NONE, every leaf has another severity, and none has a
 * help URL.
 */
package unnamed;

public class AlarmTree extends StatusItem {
    private AlarmRegistry registry = null;

    public AlarmTree(String name, AlarmRegistry aRegistry) {
        super(name);

        // The null check comes first, so a missing registry fails here rather than inside
        // populateAlarms.
        if (aRegistry == null)
            throw new NullPointerException();

        registry = aRegistry;
        populateAlarms();
    }

    private void populateAlarms() {
        // Clearing first lets the catalogue be added again to a registry that already holds it.
        // With AlarmRegistry2, add rejects any repeated id or code.
        registry.clear();

        // Each code equals the number of entries added before it, so inserting or removing an
        // entry renumbers every later code. For example, the ninth add, "RAM failure", gets code
        // 8.
        int code = 0;
        
        // Root of the catalogue, code 0. Like every NONE entry here, it only groups the entries
        // below it.
        registry.add(new AlarmType(new ObjectId("7.4.1.3"), "Radio", code, AlarmSeverity.NONE, null));
        code++;

        // Hardware group, code 1. Its component failure subgroup, code 2, splits into IDU and ODU
        // component groups.
        registry.add(new AlarmType(new ObjectId("7.4.1.3.1"), "Hardware", code, AlarmSeverity.NONE, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.1"), "Component failure", code, AlarmSeverity.NONE, null));
        code++;

        // IDU group, code 3, with a single CRITICAL leaf at code 4.
        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.1.1"), "IDU component failure", code, AlarmSeverity.NONE, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.1.1.1"), "Cable demodulator failure", code, AlarmSeverity.CRITICAL, null));
        code++;

        // ODU component group, code 5. Its fourteen children run from code 6 to 19.
        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.1.2"), "ODU component failure", code, AlarmSeverity.NONE, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.1.2.1"), "ADC failure", code, AlarmSeverity.MINOR, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.1.2.2"), "DAC failure", code, AlarmSeverity.MINOR, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.1.2.3"), "RAM failure", code, AlarmSeverity.MINOR, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.1.2.4"), "Fixed flash failure", code, AlarmSeverity.MINOR, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.1.2.5"), "Synthesiser TX LO failure", code, AlarmSeverity.CRITICAL, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.1.2.6"), "Synthesiser RX LO failure", code, AlarmSeverity.CRITICAL, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.1.2.7"), "Synthesiser TX IF failure", code, AlarmSeverity.CRITICAL, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.1.2.8"), "FPGA software load failure", code, AlarmSeverity.CRITICAL, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.1.2.9"), "Clock generator failure", code, AlarmSeverity.CRITICAL, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.1.2.10"), "Tuner failure", code, AlarmSeverity.CRITICAL, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.1.2.11"), "Demodulator failure", code, AlarmSeverity.CRITICAL, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.1.2.12"), "Tx NCO failure", code, AlarmSeverity.CRITICAL, null));
        code++;

        // Has the same description as the code 4 entry but a different id and code, so both are
        // accepted. Lookups have to go by id or code, not by description.
        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.1.2.13"), "Cable demodulator failure", code, AlarmSeverity.CRITICAL, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.1.2.14"), "Cable NCO failure", code, AlarmSeverity.CRITICAL, null));
        code++;

        // Power supply group, code 20, followed by three MINOR leaves.
        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.2"), "Power supply", code, AlarmSeverity.NONE, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.2.1"), "ODU PA current", code, AlarmSeverity.MINOR, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.2.2"), "ODU -48V supply", code, AlarmSeverity.MINOR, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.2.3"), "+1.8V digital supply", code, AlarmSeverity.MINOR, null));
        code++;

        // Temperature group, code 24, with three MINOR leaves.
        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.3"), "Temperature", code, AlarmSeverity.NONE, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.3.1"), "IF temperature", code, AlarmSeverity.MINOR, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.3.2"), "Power detector temperature", code, AlarmSeverity.MINOR, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.3.3"), "Transceiver RX temperature", code, AlarmSeverity.MINOR, null));
        code++;

        // Leaf directly under the hardware group, code 28, with no children of its own.
        registry.add(new AlarmType(new ObjectId("7.4.1.3.1.4"), "ODU communications failure ", code, AlarmSeverity.MAJOR, null));
        code++;

        // Software group, code 29. Its ODU subgroup at code 32 holds one MAJOR leaf.
        registry.add(new AlarmType(new ObjectId("7.4.1.3.2"), "Software", code, AlarmSeverity.NONE, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.2.1"), "Configuration not supported", code, AlarmSeverity.MAJOR, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.2.2"), "Remote communications failure", code, AlarmSeverity.MAJOR, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.2.3"), "ODU", code, AlarmSeverity.NONE, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.2.3.1"), "Software / hardware incompatible", code, AlarmSeverity.MAJOR, null));
        code++;

        // Diagnostic group, code 34, followed by five MINOR leaves at codes 35 to 39.
        registry.add(new AlarmType(new ObjectId("7.4.1.3.3"), "Diagnostic", code, AlarmSeverity.NONE, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.3.1"), "TX power mute", code, AlarmSeverity.MINOR, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.3.2"), "ATPC disabled", code, AlarmSeverity.MINOR, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.3.3"), "Interferer scan test", code, AlarmSeverity.MINOR, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.3.4"), "Fade margin test", code, AlarmSeverity.MINOR, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.3.5"), "Line facing digital loopback", code, AlarmSeverity.MINOR, null));
        code++;

        // Radio link group, code 40. Every later entry, up to the last add, lies under its id.
        registry.add(new AlarmType(new ObjectId("7.4.1.3.4"), "Radio link", code, AlarmSeverity.NONE, null));
        code++;

        // CRITICAL leaf directly under radio link, placed ahead of the path failure and path
        // warning subtrees.
        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.1"), "Traffic path down", code, AlarmSeverity.CRITICAL, null));
        code++;

        // Path failure splits into a TX group, code 43, with six CRITICAL leaves and an RX group,
        // code 50, with five CRITICAL leaves.
        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.2"), "Path failure", code, AlarmSeverity.NONE, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.2.1"), "TX path failure", code, AlarmSeverity.NONE, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.2.1.1"), "TX synthesiser not locked", code, AlarmSeverity.CRITICAL, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.2.1.2"), "Transceiver TX failure", code, AlarmSeverity.CRITICAL, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.2.1.3"), "TX power failure", code, AlarmSeverity.CRITICAL, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.2.1.4"), "TX IF synthesiser not locked", code, AlarmSeverity.CRITICAL, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.2.1.5"), "Modulator not locked", code, AlarmSeverity.CRITICAL, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.2.1.6"), "ODU cable demodulator not locked", code, AlarmSeverity.CRITICAL, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.2.2"), "RX path failure", code, AlarmSeverity.NONE, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.2.2.1"), "RX synthesiser not locked", code, AlarmSeverity.CRITICAL, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.2.2.2"), "Demodulator not locked", code, AlarmSeverity.CRITICAL, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.2.2.3"), "IDU cable demodulator not locked", code, AlarmSeverity.CRITICAL, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.2.2.4"), "Tuner not locked", code, AlarmSeverity.CRITICAL, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.2.2.5"), "ODU cable modulator not locked", code, AlarmSeverity.CRITICAL, null));
        code++;

        // Path warning, code 56, splits into TX and RX branches.
        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.3"), "Path warning", code, AlarmSeverity.NONE, null));
        code++;

        // TX path warning, code 57, with one MINOR leaf. RX path warning follows at code 59.
        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.3.1"), "TX path warning", code, AlarmSeverity.NONE, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.3.1.1"), "Forward power below threshold", code, AlarmSeverity.MINOR, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.3.2"), "RX path warning", code, AlarmSeverity.NONE, null));
        code++;

        // Signal warning group, code 60, with one MINOR leaf at code 61.
        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.3.2.1"), "Signal warning", code, AlarmSeverity.NONE, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.3.2.1.1"), "RSL below threshold", code, AlarmSeverity.MINOR, null));
        code++;

        // Error warning group, code 62, holding the last four MINOR leaves, codes 63 to 66.
        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.3.2.2"), "Error warning", code, AlarmSeverity.NONE, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.3.2.2.1"), "ESR threshold exceeded", code, AlarmSeverity.MINOR, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.3.2.2.2"), "SESR threshold exceeded", code, AlarmSeverity.MINOR, null));
        code++;

        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.3.2.2.3"), "10-3 BER threshold exceeded", code, AlarmSeverity.MINOR, null));
        code++;

        // Last entry, code 66. No increment follows it, so 67 codes are in use.
        registry.add(new AlarmType(new ObjectId("7.4.1.3.4.3.2.2.4"), "10-6 BER threshold exceeded", code, AlarmSeverity.MINOR, null));
    }
}
