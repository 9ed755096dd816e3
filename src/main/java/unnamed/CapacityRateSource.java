package unnamed;

public interface CapacityRateSource {
    TributaryRate[] getRates();

    BandwidthModulationSetting[] getModulations(TributaryRate rate);
}
