package unnamed;

import java.util.Arrays;

/** Applies the BandwidthModulationSetting/capacity restriction. Changes TributaryRate and
 *  BandwidthModulation values automatically to ensure only valid configurations.
 *
 */

public class CapacityModulationSettings extends BaseFrame implements RedundancyPair
{
    private final CapacityRateSource settings;
    private final EventSink2 channel;

    /**
     * @param name     task name
     * @param channel  event sink to adapt
     * @param settings BandwidthModulationSetting/TributaryRate value provider
     */
    public CapacityModulationSettings(String name, EventSink2 channel,
                                      CapacityRateSource settings)
    {
        super(name);
        Assertions2.requireNonNull(settings);
        Assertions2.requireNonNull(channel);
        this.settings = settings;
        this.channel = channel;

        // settings must also implement Identifiable, or construction fails with
        // ClassCastException.
        addDependency((Identifiable) this.settings);
        addDependency(this.channel);
        addChild(this.channel);
    }

    /**
     * @return current TributaryRate setting
     */
    public TributaryRate getPrimary()
    {
        return channel.getCapacity();
    }

    /**
     * Set a TributaryRate, resets BandwidthModulationSetting to the first value allowed for it
     * @param rate   TributaryRate value
     */
    public void setPrimary(TributaryRate rate)
    {
        Assertions2.requireNonNull(rate);
        if (isCapacityAllowed(rate))
        {
            // The modulation is reset to the first one allowed for the new rate, so
            // getModulations(rate) must return at least one entry.
            setSuspended2(true);
			channel.setCapacity(rate);

			channel.setModulation(settings.getModulations(rate)[0]);

            setSuspended2(false);
        }
        else
        {
            throw new IllegalArgumentException("Capacity " + rate + " is not possible!");
        }
    }

    // is the provided capacity allowed with the current settings?
    private boolean isCapacityAllowed(TributaryRate rate)
    {
        // Membership is decided by equals against the rate list as it is at this moment.
        return Arrays.asList(settings.getRates()).contains(rate);
    }

    /**
     * @return current BandwidthModulationSetting setting
     */
    public BandwidthModulationSetting getBackup()
    {
		return channel.getModulation();
    }

    /**
     * Set a BandwidthModulationSetting value
     * @param modulation  selected BandwidthModulationSetting
     */
    public void setBackup(BandwidthModulationSetting modulation)
    {
        if (modulation == null)
        {
            throw new NullPointerException();
        }

        if (isModulationAllowed(modulation))
        {
			channel.setModulation(modulation);
        }
        else
        {
            throw new IllegalArgumentException("Modulation value not in list");
        }
    }

    // is the modulation setting allowed with the current capacity?
    private boolean isModulationAllowed(BandwidthModulationSetting modulation)
    {
        // The check is made against the current capacity, so set the capacity before choosing a
        // modulation.
        return Arrays.asList(settings.getModulations(channel.getCapacity())).contains(modulation);
    }

    /**
     * @return possible capacity values for the current situation
     */
    public TributaryRate[] getCapacities()
    {
        return settings.getRates();
    }

    /**
     * @return possible BandwidthModulationSetting values for the current situation
     */
	public BandwidthModulationSetting[] getModulations()
    {
        return settings.getModulations(channel.getCapacity());
    }


    public void start()
    {
        // At most one correction is made. If the rate is invalid, setPrimary also resets the
        // modulation, so the modulation check is skipped and only the capacity change is reported.
        TributaryRate currentRate             = channel.getCapacity();
		BandwidthModulationSetting currentModulation = channel.getModulation();

        // check old settings, correct if necessary
        if (!isCapacityAllowed(currentRate))
        {
            TributaryRate[] rates = settings.getRates();
            // The assertions only run when enabled. Without them, an empty list fails with
            // ArrayIndexOutOfBoundsException.
            assert rates.length > 0;
            setPrimary(rates[0]);
            assert isModulationAllowed(channel.getModulation());

            addPendingMessages(new String[] { 
                "Inconsistencies were detected in the data read from the terminal. The following actions were taken to correct the problems:",
                "",
                "- Capacity changed from '" + currentRate + "' to '" + rates[0] + "'"});

        }
        else if (!isModulationAllowed(currentModulation))
        {
			BandwidthModulationSetting[] modulations = settings.getModulations(channel.getCapacity());
            assert modulations.length > 0;
            setBackup(modulations[0]);

            addPendingMessages(new String[] { 
                "Inconsistencies were detected in the data read from the terminal. The following actions were taken to correct the problems:",
                "",
                "- Bandwidth/Modulation changed from '" + currentModulation.getName() + "' to '" + modulations[0].getName() + "'"});
        }

        // Corrections and their messages are made before the base start runs.
        super.start();
    }

    // forward event.
    public void onEvent(EventAttributes event)
    {
        // The event's contents are ignored, and only an update is fired.
        fireUpdate();
    }
}
