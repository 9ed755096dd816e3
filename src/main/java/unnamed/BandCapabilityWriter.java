/*
 * Queries band capabilities as a batch of integer values and stores the decoded result in a
 * TxLimitListener. request clears the stored bands and queues the queries, retry queues them again
 * without clearing, and onResult reads the replies back in the order they were queued. The profile
 * reply selects the band; low and high, plus width and spacing when the extended flag is set, are
 * converted and handed to the listener in one call.
 */
package unnamed;

import java.math.BigDecimal;

public class BandCapabilityWriter extends TerminalOperation {
    private final TxLimitListener limits;
    /**
     * Fixed at construction; it decides both how many queries addCommands queues (3 or 5) and how
     * many replies onResult consumes, so the two must stay in step.
     */
    private final boolean hasExtended;

    public BandCapabilityWriter( String name, Clock clock, Provider provider,
                                 TxLimitListener items, boolean hasExtended ) {
        super( name, clock, provider );
        Assertions2.requireNonNull( items );
        this.limits = items;
        this.hasExtended = hasExtended;
    }

    public void request( ColumnSink sink ) {
        // Clearing the bands here, and not in retry, means a retry keeps whatever the listener
        // already holds.
        setStage( 2 );
        limits.clearBands();
        addCommands( sink );
    }

    public void retry( ColumnSink sink ) {
        addCommands( sink );
    }

    public void addOptionalCommands( ColumnSink sink ) {
    }

    private void addCommands( ColumnSink sink ) {
        // composite query of multiple values:
        // profile/minimum/maximum
        sink.add( new IntegerValue( getInputType(), 576, 0 ) ); // profile
        sink.add( new IntegerValue( getInputType(), 577, 0 ) ); // low
        sink.add( new IntegerValue( getInputType(), 578, 0 ) ); // high
        if( hasExtended ) {
            sink.add( new IntegerValue( getInputType(), 600, 0 ) ); // width
            sink.add( new IntegerValue( getInputType(), 601, 0 ) ); // spacing
        }
    }

    public void onResult( Object[] res ) {
        // Running index into res; the replies must arrive in queue order: profile, low, high, then
        // width and spacing when extended.
        int offset = 0;
        final TxPriority profile = parseBand( ( IntegerValue ) res[offset++] );
        if( profile == null ) {
            // An unrecognised profile fails the operation without reading the remaining replies.
            fail();
        } else {
            final BigDecimal low = TimeCodec.toUnsignedDecimal( ( ( IntegerValue ) res[offset++]).getValue() );
            final BigDecimal high = TimeCodec.toUnsignedDecimal( ( ( IntegerValue ) res[offset++]).getValue() );
            try {
                if( hasExtended ) {
                    final BigDecimal width = TimeCodec.toUnsignedDecimal( ( ( IntegerValue ) res[offset++]).getValue() );
                    final BigDecimal spacing = TimeCodec.toUnsignedDecimal( ( ( IntegerValue ) res[offset++]).getValue() );
                    limits.setThresholdRange( profile, low, high, width, spacing );
                } else {
                    limits.setThresholds( profile, low, high );
                }
            } catch( Exception e ) {
                addFailure( "Invalid band capabilities found." );
                fail();
            }
        }
    }

    /**
     * Returns null instead of throwing when forValue rejects the raw value; onResult treats null
     * as failure.
     */
    private TxPriority parseBand( IntegerValue cur) {
        TxPriority value;
        try {
            value = TxPriority.forValue( cur.getValue() );
        } catch( Exception e ) {
            value = null;
        }
        return value;
    }
}
