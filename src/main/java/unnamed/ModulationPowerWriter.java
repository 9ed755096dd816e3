/*
 * Queries one modulation's power capabilities as three integer values and records them in a
 * LevelLimits object. populate resets the limits and queues the modulation, minimum and maximum
 * queries; apply decodes the replies by position and passes all three to setRange. A reply that
 * cannot be decoded is replaced by a default (LicenseLevel.DEFAULT, LevelLimits.LOW_LIMIT or
 * HIGH_LIMIT), and the substitution is recorded through logChange.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

public class ModulationPowerWriter extends TerminalOperation {
    private LevelLimits powerControl = null;
    /**
     * Index sent with each query; populate resets it to 0 and no other shown code changes it.
     */
    private int offset;

    public ModulationPowerWriter( String name, Clock clock, Provider provider,
                                  LevelLimits powerControl ) {
        super( name, clock, provider );
        Assertions2.requireNonNull( powerControl );
        this.powerControl = powerControl;
    }

    public void populate( ColumnSink sink ) {
        offset = 0;
        // Clears the previous limits before queuing, so the stored range reflects only the coming
        // replies.
        powerControl.reset();
        addPowerCommands( sink );
    }

    private void addPowerCommands( ColumnSink sink ) {
        // composite query of multiple values: 0 = modulation, 1 = minimum, 2 = maximum
        sink.add( new IntegerValue( getInputType(), 13, offset ) );
        sink.add( new IntegerValue( getInputType(), 128, offset ) );
        sink.add( new IntegerValue( getInputType(), 127, offset ) );
    }

    public void apply( Object[] res ) {
        // Row 0 is the only row read; res[0], res[1] and res[2] must hold modulation, minimum and
        // maximum in queue order.
        applyRow( 0, res );
        fail();
    }

    private void applyRow( int curRow, Object[] res ) {
        final LicenseLevel modulation = parseModulation( res[0], curRow );
        final BigDecimal minPower = parsePower( res[1], curRow, true );
        final BigDecimal maxPower = parsePower( res[2], curRow, false );
        powerControl.setRange( modulation, minPower, maxPower );
    }

    private BigDecimal parsePower( Object opaque, int i, boolean min ) {
        final IntegerValue cur = ( IntegerValue ) opaque;
        String suffix = "";
        BigDecimal decimal;
        try {
            // Treats the raw integer as tenths, so a raw 235 becomes 23.5.
            decimal = new BigDecimal( BigInteger.valueOf( cur.getValue() ), 1 );
        } catch( Exception e ) {
            // The min flag chooses which limit substitutes and which label the log entry carries.
            if( min ) {
                decimal = LevelLimits.LOW_LIMIT;
                suffix = " Minimum Power";
            } else {
                decimal = LevelLimits.HIGH_LIMIT;
                suffix = " Maximum Power";
            }
            logChange( ( "Modulation Power Capabilites " + i + suffix),
                              ( "Unknown (" + cur.getValue() + ")" ),
                              ( "" + decimal.intValue() ) );
        }
        return decimal;
    }

    private LicenseLevel parseModulation( Object opaque, int i ) {
        final IntegerValue cur = ( IntegerValue ) opaque;
        LicenseLevel modulation;
        try {
            modulation = LicenseLevel.forValue( cur.getValue() );
        } catch( Exception e ) {
            modulation = LicenseLevel.DEFAULT;
            logChange( ( "Modulation Power Capabilites " + i + " Modulation" ) ,
                              ( "Unknown (" + cur.getValue() + ")" ),
                              ( "" + modulation.getLabel() ) );
        }
        return modulation;
    }
}
