/*
 * Model node holding STM multiplexer settings: clock mode, media type, frame type, NMS transport
 * mode, and a signal-degrade threshold limited to three fixed values. Each setter rejects null and
 * marks the node changed only on a real change. Media type and frame type are linked, so SONET
 * never carries VC4. getChoices copies each differing setting onto another instance while that
 * target is suspended and returns labels for what changed, or throws at the first field it cannot
 * copy.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StmMuxSettings
    extends ModelNode
    implements PortSettingsAccessor, TributaryModel {
    /**
     * Holds the allowed thresholds, filled by the static block; entry 0 is the default.
     */
    private static final BigDecimal thresholds[];
    private ClockMode2 clockMode = ClockMode2.RECOVERED_CLOCK;
    private FramingType mediaType = FramingType.SDH;
    private VcType frameType = VcType.VC4;
    private OverheadRate nmsTransportMode = OverheadRate.DISABLED;
    /**
     * Starts at the first allowed threshold, the entry built from 1.0E-6.
     */
    private BigDecimal signalDegradeThreshold = thresholds[0];
    private DecimalFormat formatter = null;
    public StmMuxSettings(String name) {
        super(name);
        initFormatter();
    }

    public ClockMode2 getSettings() {
        return clockMode;
    }

    public void setSettings(ClockMode2 settings) {
        Assertions2.requireNonNull(settings);
        if (settings != clockMode) {
            clockMode = settings;
            setChanged(true);
        }
    }

    public FramingType getLimits() {
        return mediaType;
    }

    public void setLimits(FramingType limits) {
        Assertions2.requireNonNull(limits);
        if (limits != mediaType) {
            if (limits == FramingType.SONET) {
                // Switching to SONET forces frame type VC3 because setProfile refuses VC4 under
                // SONET; switching back to SDH keeps the current frame type.
                frameType = VcType.VC3;
            }
            mediaType = limits;
            setChanged(true);
        }
    }

    public VcType getProfile() {
        return frameType;
    }

    public void setProfile(VcType profile) {
        Assertions2.requireNonNull(profile);
        // The check reads the current media type, so VC4 becomes accepted only after the media
        // type is set back to SDH.
        if (mediaType == FramingType.SONET && profile == VcType.VC4) {
            throw new IllegalStateException("Cannot use frame type " + profile + " with media type " + mediaType + ".");
        }
        if (profile != frameType) {
            frameType = profile;
            setChanged(true);
        }
    }

    public OverheadRate getSohMode() {
        return nmsTransportMode;
    }

    public void setSohMode(OverheadRate sohMode) {
        Assertions2.requireNonNull(sohMode);
        if (sohMode != nmsTransportMode) {
            nmsTransportMode = sohMode;
            setChanged(true);
        }
    }

    public BigDecimal getRatio() {
        return signalDegradeThreshold;
    }

    public void setRatio(BigDecimal ratio) {
        Assertions2.requireNonNull(ratio);
        // Membership uses BigDecimal.equals, which compares scale as well as value, and the
        // entries were built from doubles; new BigDecimal("1E-6") is therefore rejected, and
        // callers should pass entries taken from getThresholds.
        if (!Arrays.asList(thresholds).contains(ratio)) {
            // The message formats the rejected value with the 0E0 pattern, so 0.00001 reads as
            // "1E-5 BER".
            throw new IllegalArgumentException("Illegal SD threshold value! " + getFormatter().format(ratio));
        }
        if (!signalDegradeThreshold.equals(ratio)) {
            signalDegradeThreshold = ratio;
            setChanged(true);
        }
    }

    public BigDecimal[] getThresholds() {
        // The shared static array is returned directly, so its entries are exactly the objects
        // that setRatio accepts.
        return thresholds;
    }

    public DecimalFormat getFormatter() {
        // With assertions enabled, a formatter that is still null raises AssertionError.
        if (!ASSERTIONS_DISABLED && formatter == null) {
            throw new AssertionError();
        } else {
            return formatter;
        }
    }

    private void initFormatter() {
        formatter = new DecimalFormat();
        // The pattern 0E0 gives one mantissa digit and an exponent, and positive values get a "
        // BER" suffix, for example "1E-7 BER".
        formatter.applyPattern("0E0");
        formatter.setPositiveSuffix(" BER");
    }

    public String[] getChoices(OptionSource other) {
        // With assertions disabled, an argument that is not StmMuxSettings returns null instead of
        // throwing.
        if (!(other instanceof StmMuxSettings)) {
            if (!ASSERTIONS_DISABLED) {
                throw new AssertionError("Cannot synchronize with " + other);
            } else {
                return null;
            }
        }
        StmMuxSettings target = (StmMuxSettings)other;
        java.util.List list = new ArrayList();
        // The target stays suspended for all the updates below, and suspension is lifted on every
        // exit, before failSync throws or before the result is returned.
        target.setSuspended2(true);
        if (getSettings() != target.getSettings()) {
            try {
                target.setSettings(getSettings());
                list.add("STM MUX clock mode");
            } catch (Exception e) {
                target.setSuspended2(false);
                failSync("STM MUX clock mode");
            }
        }
        // Media type is copied before frame type because setProfile checks the target's current
        // media type. For example, copying SDH and VC4 onto a SONET target works in this order,
        // but setting VC4 first would throw.
        if (!getLimits().equals(target.getLimits())) {
            try {
                target.setLimits(getLimits());
                list.add("STM MUX media type");
            } catch (Exception e) {
                target.setSuspended2(false);
                failSync("STM MUX media type");
            }
        }
        if (!getProfile().equals(target.getProfile())) {
            try {
                target.setProfile(getProfile());
                list.add("STM MUX frame type");
            } catch (Exception e) {
                target.setSuspended2(false);
                failSync("STM MUX frame type");
            }
        }
        if (!getSohMode().equals(target.getSohMode())) {
            try {
                target.setSohMode(getSohMode());
                list.add("STM MUX NMS transport mode");
            } catch (Exception e) {
                target.setSuspended2(false);
                failSync("STM MUX NMS transport mode");
            }
        }
        if (!getRatio().equals(target.getRatio())) {
            try {
                target.setRatio(getRatio());
                list.add("STM MUX signal degrade threshold");
            } catch (Exception e) {
                target.setSuspended2(false);
                failSync("STM MUX signal degrade threshold");
            }
        }
        target.setSuspended2(false);
        return (String[])list.toArray(new String[list.size()]);
    }

    private void failSync(String name) {
        // An anonymous RuntimeException subclass is thrown; it aborts getChoices, so later fields
        // are not copied and the labels gathered so far are not returned.
        throw new RuntimeException("Cannot synchronize " + name) {
        };
    }

    /**
     * A missing class is reported as NoClassDefFoundError, with the ClassNotFoundException kept as
     * its cause.
     */
    public static Class classForName(String s) {
        Class found;
        try {
            found = Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
        return found;
    }

    static {
        // Because the entries are built from doubles, each one holds the exact binary value of
        // 1.0E-6, 1.0E-7 or 1.0E-8 rather than the plain decimal.
        thresholds = (new BigDecimal[] {
            new BigDecimal(1.0E-6D), new BigDecimal(1.0E-7D), new BigDecimal(1.0E-8D)
        });
    }

    /**
     * True when Java assertions are off for this class; it decides whether the AssertionError
     * checks above run. selfClass caches the class looked up to compute it.
     */
    public static final boolean ASSERTIONS_DISABLED = !(unnamed.StmMuxSettings.selfClass != null ? unnamed.StmMuxSettings.selfClass : (unnamed.StmMuxSettings.selfClass = classForName("unnamed.StmMuxSettings"))).desiredAssertionStatus();
    public static Class selfClass;
}
