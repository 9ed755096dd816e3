package unnamed;

public interface EventSink2 {
    TributaryRate getRate();

    void setRate(TributaryRate rate);

    BandwidthModulationSetting getModulation();

    void setModulation(BandwidthModulationSetting modulation);
}
