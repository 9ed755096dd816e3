/*
 * Keeps a ParameterList of protection pairs in step with the device through request records. A
 * refresh clears the list and asks for six attributes at the stored instance. Each result turns
 * those attributes into a pair, adds it unless its mode is nonProtected, and stores the returned
 * instance for the next retry. Writing walks pair positions 1 to 10 through write and then
 * writeNext, sending five attributes per position, with blanks where no pair maps to that
 * position, and calls fail() once position 11 is reached.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * An inventory node that reads and writes the configured protection pairs.
 */
public class ProtectionPairNode extends TerminalOperation {
    /** The protection pair collection to write to/read from. */
    private final ParameterList protections;

    /** The instance value from the last API response. */
    private int instanceNumber;

    /** The current pair position for write requests. */
    private int pairPosition;

    /** Creates a protection-pair inventory node. */
    public ProtectionPairNode(String sCaption, Clock clock, Provider intf,
            ParameterList protections) {
        super(sCaption, clock, intf);
        Assertions2.requireNonNull(protections);
        this.protections = protections;
    }

    /** Handles the refresh request for this node. */
    public void request(ColumnSink request) {
        setStage(2);
        // Reset before reading so the first records are asked for at instance 0 and pairs from an
        // earlier refresh are not kept.
        instanceNumber = 0;
        protections.clearPairs();
        writeConfigRecords(request);
    }

    /** Writes the pair read requests to a request list. */
    public void retry(ColumnSink request) {
        writeConfigRecords(request);
    }

    /** Writes the pair read requests to a request list. */
    private void writeConfigRecords(ColumnSink request) {
        // The order of these six records fixes the data indexes in onResult: 0 to 2 are strings, 3
        // is the protection code, 4 is the poll time and 5 is the switch time.
        request.add(new DisplayStringObject(getInputType(),
                161, instanceNumber));
        request.add(new DisplayStringObject(getInputType(),
                162, instanceNumber));
        request.add(new DisplayStringObject(getInputType(),
                163, instanceNumber));
        request.add(new IntegerValue(getInputType(),
                164, instanceNumber));
        request.add(new IntegerValue(getInputType(),
                166, instanceNumber));
        request.add(new IntegerValue(getInputType(),
                167, instanceNumber));
    }

    /** Handles the write request for this node. */
    public void write(ColumnSink request) {
        // Positions are 1-based; writeNext must follow write so that pairPosition has already been
        // set.
        pairPosition = 1;
        writePair(request);
    }

    /** Handles the write request for this node. */
    public void writeNext(ColumnSink request) {
        ++pairPosition;
        writePair(request);
    }

    /** Writes one pair to a request list. */
    private void writePair(ColumnSink request) {
        assert pairPosition > 0;
        RangeParameter collection = findParameter(pairPosition); // possibly
        // null

        if (pairPosition <= 10) {
            // An empty position still gets records, written as blank ports with nonProtected and
            // zero times.
            if (collection == null) {
                writePairRecords(request, "", "", CommunicationMode.nonProtected,
                        BigDecimal.valueOf(0, 0), BigDecimal.valueOf(0, 0));
            } else {
                writePairRecords(request,
                        collection.getLowerBound().getSlotName(), collection.getUpperBound().getSlotName(),
                        collection.getUnit(), collection.getMinimum(),
                        collection.getMaximum());
            }
        } else {
            // Position 11 is the first past the ten writable positions, so the walk ends here.
            fail();
        }
    }

    /** Writes one pair to a request list. */
    private void writePairRecords(ColumnSink request, String sourcePort,
                                  String targetPort, CommunicationMode prot, BigDecimal poll, BigDecimal switchTime) {
        assert request != null;
        assert sourcePort != null;
        assert targetPort != null;
        assert prot != null;
        assert poll != null;
        assert switchTime != null;

        // The written records reuse the read attribute ids except 161, and they are indexed by
        // pairPosition instead of an instance number.
        DisplayStringObject attr = new DisplayStringObject(getOutputType(),
                162, pairPosition);
        attr.setValue(sourcePort);
        request.add(attr);

        attr = new DisplayStringObject(getOutputType(), 163,
                pairPosition);
        attr.setValue(targetPort);
        request.add(attr);

        IntegerValue numAttr = new IntegerValue(getOutputType(),
                164, pairPosition);
        numAttr.init(prot.getCode());
        request.add(numAttr);

        numAttr = new IntegerValue(getOutputType(),
                166, pairPosition);
        // Times are sent in tenths and truncated by intValue: 1.5 becomes 15, and 0.25 becomes 2.
        numAttr.init(poll.multiply(BigDecimal.valueOf(10, 0)).intValue());
        request.add(numAttr);

        numAttr = new IntegerValue(getOutputType(),
                167, pairPosition);
        numAttr.init(switchTime.multiply(BigDecimal.valueOf(10, 0)).intValue());
        request.add(numAttr);
    }

    /** Stores the results of the last request. */
    public void onResult(Object[] data) {
        // The instance comes from the first record's payload, and the same record also supplies
        // the pair name.
        int newInstance = ((DataRecord) data[0]).getPayload()
            .getIntValue();

        String sourcePortName = (((DisplayStringObject) data[0])
                .getValue());
        sourcePortName = PhysicalLocation.normalizeName(sourcePortName);

        String sourcePortString = ((DisplayStringObject) data[1]).toString();
        sourcePortString = PhysicalLocation.normalizeName(sourcePortString);
        PhysicalLocation sourcePort;
        try {
            // A port name that find rejects leaves the port null rather than dropping the whole
            // record.
            sourcePort = protections.find(sourcePortString);
        } catch (Exception e) {
            sourcePort = null;
        }

        String destPortString = ((DisplayStringObject) data[2]).toString();
        destPortString = PhysicalLocation.normalizeName(destPortString);
        PhysicalLocation destPort;
        try {
            destPort = protections.find(destPortString);
        } catch (Exception e) {
            destPort = null;
        }

        int protId = ((IntegerValue) data[3]).getValue();
        CommunicationMode prot;
        try {
            prot = CommunicationMode.fromCode(protId);
        } catch (Exception e) {
            // An unknown code falls back to nonProtected, so the change is logged and the pair is
            // then skipped by the check below.
            prot = CommunicationMode.nonProtected;
            logChange("Protection type (instance " + newInstance + ")",
                    "Unknown (" + protId + ")", prot.toString());
        }
        // Raw tenths get scale 1, so a value of 15 reads back as 1.5, matching the scaling in
        // writePairRecords.
        BigDecimal poll = new BigDecimal(BigInteger
                .valueOf(((IntegerValue) data[4]).getValue()), 1);
        BigDecimal switchTime = new BigDecimal(BigInteger
                .valueOf(((IntegerValue) data[5]).getValue()), 1);

        if (prot != CommunicationMode.nonProtected) {
            try {
                protections.add(sourcePortName, sourcePort, destPort, prot,
                        poll, switchTime);
            } catch (Exception e) {
                NullLog.log("Ignoring invalid protection pair (instance "
                        + newInstance + ").");
            }
        }
        // Stored so that a retry asks for records at the instance the device last returned.
        instanceNumber = newInstance;
    }

    /** Finishes the node/operation. */
    public void finish() {
        fail();
    }

    /** Finds a pair with the specified position. */
    private RangeParameter findParameter(int pairPos) {
        for (int i = 0; i < protections.size(); ++i) {
            RangeParameter prot = protections.get(i);
            // The fifth character of the source name must be a decimal digit; a shorter name or a
            // non-digit makes substring or parseInt throw.
            String sourcePortPos = prot.getSourceValue()
                .getName().substring(4, 5);

            // ring-protected pairs take positions 6 and up, all others 1 to 5
            if (prot.getUnit() == CommunicationMode.ringProtection
                || pairPos >= 6) {
                // For example, a ring pair whose digit is 0 maps to position 6, and a non-ring
                // pair whose digit is 2 maps to position 3. Non-ring pairs never match positions 6
                // and up.
                if (prot.getUnit() == CommunicationMode.ringProtection
                    && pairPos > 5
                    && Integer.parseInt(sourcePortPos) == pairPos - 6) {
                    return prot;
                }
            } else {
                if (Integer.parseInt(sourcePortPos) == pairPos - 1) {
                    return prot;
                }
            }
        }
        return null;
    }
}
