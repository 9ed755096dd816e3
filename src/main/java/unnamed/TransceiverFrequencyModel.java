/*
 * Maintains transmit, receive and spacing frequency values, each held in a DecimalAccumulator
 * whose bounds come from the band source for the currently selected profile. The tx and rx bounds
 * are adjusted by half the backup tributary bandwidth. Each setter recomputes a partner value so
 * that rx = tx + spacing. Two lazy caches, the ranges and the allowed-frequency list, are marked
 * stale by invalidateRanges and invalidateLists and are rebuilt on the next read by ensureRanges
 * and computeAllowedFrequencies. onPrepare refreshes validity, the band list and the half-spacing,
 * then marks both caches stale.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"Duplicates", "JavadocReference", "WeakerAccess", "unused", "serial", "CommentedOutCode", "JavadocBlankLines"})
public class TransceiverFrequencyModel extends ModelNode implements PowerSettings, ThresholdSetting {
    private final ChannelSource2 channelSource;
    private final BandSource bandSource;
    private final Checkable2 statusSource;
    private final RedundancyPair tributarySource;
    private final ValueSource bandSelector;
    private final DecimalAccumulator txRange;
    private final DecimalAccumulator rxRange;
    private final DecimalAccumulator spacingRange;

    // Rebuilt by computeBandRanges on every range refresh and then copied into the tx, rx and
    // spacing accumulators.
    private DecimalAccumulator txBandRange;
    private DecimalAccumulator rxBandRange;
    private DecimalAccumulator spacingBandRange;

    // Empty until computeAllowedFrequencies runs; getLevels returns this array itself.
    private BigDecimal[] allowedFrequencies = new BigDecimal[] {};
    // Number of decimal places each allowed frequency is truncated to; set by setValue.
    private int scale = 0;
    private boolean valid = false;
    // Half of the backup tributary bandwidth, added to the tx and rx band ranges.
    private BigDecimal halfSpacing = new BigDecimal( "0" );
    private static final BigDecimal TWO = new BigDecimal("2");
    // Cache flags: false means the ranges or the allowed list must be recomputed before the next
    // read.
    private boolean rangesCurrent = false;
    private boolean listsCurrent = false;
    // Value returned by getMinimum; replaced by setValue.
    private BigDecimal offset = new BigDecimal("1");
    private static final BigDecimal FREQ_STEP = new BigDecimal( ".001" );
    private static final BigDecimal MAX_FREQUENCY = new BigDecimal( "999999.999" );
    private static final BigDecimal MIN_FREQUENCY = new BigDecimal( "0.000" );
    private static final BigDecimal UPPER_LIMIT = new BigDecimal( "999999.999" );
    private static final BigDecimal LOWER_LIMIT = new BigDecimal("-999999.999");

    private TxPriority[] bands;

    public TransceiverFrequencyModel( String name, ChannelSource2 channelSource,
                                      Checkable2 statusSource, RedundancyPair tributarySource, BandSource bandSource,
                                      ValueSource bandSelector ) {
        super( name );
        Assertions2.requireNonNull(new Object[]{ channelSource, statusSource, tributarySource, bandSource, bandSelector } );
        this.channelSource = channelSource;
        this.statusSource = statusSource;
        this.tributarySource = tributarySource;
        this.bandSource = bandSource;
        this.bandSelector = bandSelector;
        addDependency( this.channelSource );
        addDependency( this.statusSource );
        addDependency( this.tributarySource );
        addDependency( this.bandSource );
        addDependency( this.bandSelector );
        addChild( this.tributarySource );

        // Unscaled 100000000 with scale 3 gives 100000.000, the starting upper bound until band
        // ranges are applied.
        BigDecimal max = new BigDecimal( BigInteger.valueOf( 100000000L ), 3 );
        BigDecimal min = new BigDecimal( BigInteger.valueOf( 0L ), 3 );

        rxRange = newRange( min, max );
        txRange = newRange( min, max );
        spacingRange = newRange( min, max );
    }

    @Override
    public boolean isSupported() {
        // Requires both the status-derived valid flag and a ready selector, channel source and
        // band source.
        return valid && bandSelector.isEnabled() && channelSource.isLoaded() && bandSource.isMonitoring();
    }

    // ==========
    // TRANSMIT FREQUENCY
    // ==========
    public BigDecimal getMinimum() {
        checkState();
        // Returns the offset field set by setValue, not a value from the tx accumulator.
        return offset;
    }

    public void setMinimum( BigDecimal nominal ) {
        checkState();

        // Truncates to three decimals before comparing, so inputs that differ only beyond the
        // third decimal count as unchanged and do nothing.
        nominal = roundFrequency( nominal );
        if( !txRange.getValue().equals( nominal ) ) {
            // make sure the receive List range is set properly considering the tx/rx spacing.
            final BigDecimal txFreq = clampFrequency( nominal );
            txRange.setValue( txFreq );
            onMessage( "tx freq = " + txFreq );

            // rx follows tx by the current spacing; tx 10000.000 with spacing 500.000 gives rx
            // 10500.000.
            final BigDecimal rxFreq = txFreq.add( getStep() );
            rxRange.setValue( rxFreq );
            onMessage( "rx freq = " + rxFreq );
            setChanged( true );
        }
    }

    private BigDecimal clampFrequency( BigDecimal value ) {
        return clampToRange( value, MIN_FREQUENCY, MAX_FREQUENCY );
    }

    private BigDecimal clampSpacing( BigDecimal value ) {
        return clampToRange( value, LOWER_LIMIT, UPPER_LIMIT );
    }

    // Returns the nearer bound when value is outside it, so 1000000.5 against the frequency limits
    // yields 999999.999 and -3 yields 0.000.
    private BigDecimal clampToRange( BigDecimal value, BigDecimal min, BigDecimal max ) {
        if ( value.compareTo( max ) > 0 ) {
            value = max;
        }
        else if ( value.compareTo( min ) < 0 ) {
            value = min;
        }
        return value;
    }

    // ==========
    // TRANSMIT AND RECEIVE FREQUENCY
    // ==========
    public BigDecimal getNominal() {
        checkState();
        ensureRanges();
        // ensureRanges runs first so the accumulator reflects the bounds of the current profile.
        return txRange.getValue();
    }

    public BigDecimal getMaximum() {
        checkState();
        ensureRanges();
        // Returns the tx accumulator's lower bound.
        return txRange.getMinimum();
    }

    public BigDecimal getThreshold() {
        checkState();
        ensureRanges();
        // Returns the tx accumulator's upper bound.
        return txRange.getMaximum();
    }

    public BigDecimal getLimit() {
        checkState();
        ensureRanges();
        return rxRange.getMaximum();
    }

    public BigDecimal getRange() {
        checkState();
        ensureRanges();
        return rxRange.getMinimum();
    }

    // Sets rx and derives tx = rx - spacing, then marks the ranges stale, so the next read
    // recomputes the bounds.
    public void setThreshold( BigDecimal nominal ) {
        checkState();
        ensureRanges();

        // make sure the receive List range is set properly considering the tx/rx spacing.
        nominal = roundFrequency( nominal );
        if( !rxRange.getValue().equals( nominal ) ) {
            final BigDecimal rxFreq = clampFrequency( nominal );
            rxRange.setValue( rxFreq );
            onMessage( "rx freq = " + rxFreq );

            final BigDecimal txFreq = rxFreq.subtract( getStep() );
            txRange.setValue( txFreq );
            onMessage( "tx frequency = " + txRange.getValue() );
            invalidateRanges();
            setChanged( true );
        }
    }

    // ==========
    // SPACING
    // ==========
    public BigDecimal getOffset() {
        checkState();
        ensureRanges();
        return rxRange.getValue();
    }

    // computeAllowedFrequencies runs first and, when the channel source is loaded, brings the
    // ranges up to date too.
    public void setOffset( BigDecimal nominal ) {
        checkState();
        computeAllowedFrequencies();
        nominal = roundFrequency( nominal );
        if( !spacingRange.getValue().equals( nominal ) ) {
            // Spacing may be negative and is clamped to -999999.999 to 999999.999.
            nominal = clampSpacing( nominal );
            spacingRange.setValue( nominal );
            onMessage( "tx/rx spacing = " + nominal );
            // make sure the receive List range is set properly considering the tx/rx spacing.
            final BigDecimal rxFreq = nominal.add( getNominal() );
            rxRange.setValue( rxFreq );
            onMessage( "rx frequency = " + rxFreq );
            setChanged( true );
        }
    }

    // ==========
    // COMMON FREQUENCY METHODS
    // ==========
    private BigDecimal roundFrequency( BigDecimal input ) {
        // Truncates toward zero at three decimals: 12345.6789 becomes 12345.678 and -1.2345
        // becomes -1.234.
        return input.setScale( 3, BigDecimal.ROUND_DOWN );
    }

    @Override
    public BigDecimal getStep() {
        checkState();
        return spacingRange.getValue();
    }

    @Override
    public BigDecimal[] getLevels() {
        computeAllowedFrequencies();
        return allowedFrequencies;
    }

    @Override
    public boolean isActive3() {
        ensureRanges();
        return txRange.isValid();
    }

    @Override
    public boolean isReadOnly() {
        ensureRanges();
        return spacingRange.isValid();
    }

    @Override
    public boolean isAvailable() {
        ensureRanges();
        return rxRange.isValid();
    }

    // Marks the list stale so the next getLevels truncates frequencies at the new scale.
    public void setValue( BigDecimal value, int size ) {
        scale = size;
        offset = value;
        invalidateLists();
    }

    @Override
    public boolean isSelectedNow() {
        // Brings both caches up to date before the base check, but only when valid.
        refreshLists();
        return super.isSelectedNow();
    }

    private void refreshLists() {
        if( valid ) {
            try {
                computeAllowedFrequencies();
                ensureRanges();
            } catch( Exception e ) {
            }
        }
    }

    @Override
    public boolean isRefreshable() {
        return valid;
    }

    // ==========
    // REFRESH METHODS
    // ==========
    @Override
    public void onPrepare() {
        // Validity comes first because validateBands and selectDefaultBand both return early
        // unless isSupported, which reads valid.
        updateValidity();
        updateBands();
        updateHalfSpacing();
        invalidateRanges();
        invalidateLists();
        super.onPrepare();
    }

    @Override
    public void onEvent( EventAttributes r ) {
        super.onEvent( r );
        // Only tributary events change the half-spacing; ranges are then recomputed lazily.
        if( r.getSource() == tributarySource ) {
            updateHalfSpacing();
            invalidateRanges();
            setChanged( false );
        } else {
            assert false;
        }
    }

    private void updateValidity() {
        valid = statusSource.hasListeners2() && statusSource.isChecked();
    }

    private void updateHalfSpacing() {
        // Reads the backup setting's bandwidth, so the tributary source is expected to have data
        // here.
        assert tributarySource.hasListeners2();
        final BandwidthModulationSetting rp = tributarySource.getBackup();
        BigDecimal divisor = rp.getBandwidth();
        try {
            // The two-argument divide keeps the bandwidth's scale and rounds with mode 0 (round
            // up), so 7.5 gives 3.8 and 28 gives 14.
            halfSpacing = divisor.divide( TWO, 0 );
        } catch( Exception e ) {
            assert false;
        }
        invalidateRanges();
        invalidateLists();
    }

    private void invalidateLists() {
        listsCurrent = false;
    }

    private void invalidateRanges() {
        rangesCurrent = false;
    }

    // Truncates each channel frequency to scale, keeps those within the spacing accumulator's
    // minimum and maximum inclusive, and sorts them ascending; with scale 1, 7.46 becomes 7.4.
    private void computeAllowedFrequencies() {
        if( !listsCurrent ) {
            if( channelSource.isLoaded() ) {
                ensureRanges();
                BigDecimal[] frequencies = new BigDecimal[] {};
                try {
                    // If the lookup throws, frequencies stays empty and the list becomes empty.
                    frequencies = channelSource.getFrequencies( getProfile() );
                } catch( Exception e ) {
                    assert false;
                }
                List frequencyLimitList = new ArrayList();
                for( int i = 0; i < frequencies.length; i++ ) {
                    final BigDecimal curFreq = frequencies[i].setScale( scale, BigDecimal.ROUND_DOWN );
                    if( curFreq.compareTo( spacingRange.getMinimum() ) < 0 ) {
                        continue;
                    } else if( curFreq.compareTo( spacingRange.getMaximum() ) <= 0 ) {
                        frequencyLimitList.add( curFreq );
                    }
                }
                Collections.sort( frequencyLimitList );
                allowedFrequencies = ( BigDecimal[] ) frequencyLimitList.toArray( new BigDecimal[frequencyLimitList.size()] );
            } else {
                // With no loaded channels the list is empty, and it is still marked current until
                // invalidated.
                allowedFrequencies = new BigDecimal[] {};
            }
            listsCurrent = true;
        }
    }

    // Synchronized so that concurrent readers do not recompute the ranges twice or see the flag
    // set before the recompute ends.
    private synchronized void ensureRanges() {
        if( !rangesCurrent ) {
            computeRanges();
            rangesCurrent = true;
        }
    }

    // Order matters: band ranges are built, then the half-spacing is applied to them, then they
    // are copied into the live accumulators.
    private void computeRanges() {
        assert halfSpacing != null;
        computeBandRanges();
        applyHalfSpacing();
        applyRanges();
    }

    private void computeBandRanges() {
        spacingBandRange = newRange( bandSource.getLowTolerance( getProfile() ), bandSource.getHighTolerance( getProfile() ) );
        txBandRange = newRange( bandSource.getLowEdge( getProfile() ), bandSource.getHighEdge( getProfile() ) );
        rxBandRange = newRange( bandSource.getLowCutoff( getProfile() ), bandSource.getHighCutoff( getProfile() ) );
    }

    private void applyRanges() {
        txRange.setMinimum( txBandRange.getMinimum() );
        txRange.setMaximum( txBandRange.getMaximum() );
        rxRange.setMinimum( rxBandRange.getMinimum() );
        rxRange.setMaximum( rxBandRange.getMaximum() );
        spacingRange.setMinimum( spacingBandRange.getMinimum() );
        spacingRange.setMaximum( spacingBandRange.getMaximum() );
    }

    private void applyHalfSpacing() {
        txBandRange.addAmount( halfSpacing );
        rxBandRange.addAmount( halfSpacing );
    }

    private DecimalAccumulator newRange( BigDecimal min, BigDecimal max ) {
        return new DecimalAccumulator( min, max, FREQ_STEP, 3, true );
    }

    private void checkState() {
        assert isSupported();
    }

    // Returns null when all three ranges are valid, otherwise one newline-terminated message per
    // invalid range.
    public String getName3() {
        ensureRanges();
        String invalid = "";
        if( !txRange.isRangeValid() ) {
            invalid += "TX Frequency ranges are not valid - minimum: " +
                txRange.getMinimum() + " maximum: " +
                txRange.getMaximum() + "\n";
        }
        if( !rxRange.isRangeValid() ) {
            invalid += "RX Frequency ranges are not valid - minimum: " +
                rxRange.getMinimum() + " maximum: " +
                rxRange.getMaximum() +
                "\n";
        }
        if( !spacingRange.isRangeValid() ) {
            invalid += "TX Frequency ranges are not valid - minimum: " +
                spacingRange.getMinimum() + " maximum: " +
                spacingRange.getMaximum() + "\n";
        }

        if( invalid.equals( "" ) ) {
            invalid = null;
        }
        return invalid;
    }

    public BigDecimal getFloor() {
        ensureRanges();
        return spacingRange.getMinimum();
    }

    public BigDecimal getGain() {
        ensureRanges();
        return spacingRange.getMaximum();
    }

    // Reads the tx bounds without ensureRanges and divides by 1000 to two decimals with half-down
    // rounding, so 10700 becomes 10.70.
    public String getLabel() {
        final BigDecimal txMaxMHz = txRange.getMinimum();
        final BigDecimal rxMaxMHz = txRange.getMaximum();
        BigDecimal thousand = new BigDecimal( 1000.0 );
        final BigDecimal txMaxGHz = txMaxMHz.divide( thousand, 2, BigDecimal.ROUND_HALF_DOWN );
        final BigDecimal rxMaxGHz = rxMaxMHz.divide( thousand, 2, BigDecimal.ROUND_HALF_DOWN );
        return txMaxGHz + " to " + rxMaxGHz + " GHz";
    }

    @Override
    public TxPriority getProfile() {
        return bandSelector.getValue();
    }

    @Override
    public boolean isLocked() {
        checkState();
        // Reports locked when more than one profile is available.
        return getProfiles().length > 1;
    }

    @Override
    public TxPriority[] getProfiles() {
        checkState();
        return bands;
    }

    private void updateBands() {
        // Intersects the bands offered by the band source and the channel source; the HashSet
        // drops duplicates, and the sort gives the array natural order.
        Set bandSet = new HashSet( Arrays.asList( bandSource.getBands() ) );
        bandSet.retainAll( new HashSet( Arrays.asList( channelSource.getBands() ) ) );
        bands = ( TxPriority[] ) bandSet.toArray( new TxPriority[0] );
        Arrays.sort( bands );
        validateBands();
        selectDefaultBand();
    }

    private void validateBands() {
        if( !isSupported() ) {
            return;
        }
        // With no common bands, the assertion trips when assertions are enabled; otherwise a
        // pending message is queued.
        assert bands.length > 0 : "There are no valid band options!";
        if( bands.length <= 0 ) {
            addPendingMessages( new String[] { "No Tx Band options were found for this ODU" } );
        }
    }

    private void selectDefaultBand() {
        if( !isSupported() ) {
            return;
        }
        // When the current profile is no longer offered, the first band in sorted order is
        // selected.
        if( !Arrays.asList( bands ).contains( getProfile() ) ) {
            if( bands.length > 0 ) {
                applyBand( bands[0] );
            }
        }
    }

    @Override
    public void setProfile( TxPriority band ) {
        checkState();
        Assertions2.requireNonNull( band );
        // Only bands present in getProfiles are accepted.
        Assertions2.requireArgument( Arrays.asList( getProfiles() ).contains( band ),
            "Cannot set band " + band + "!" );
        applyBand( band );
    }

    private void applyBand( TxPriority band ) {
        // Suspended while the selector changes; the caches are invalidated and an update is fired
        // only when the selector accepts the band.
        setSuspended2( true );
        if( bandSelector.accepts( band ) ) {
            invalidateLists();
            invalidateRanges();
            fireUpdate();
        }
        setSuspended2( false );
    }
}
