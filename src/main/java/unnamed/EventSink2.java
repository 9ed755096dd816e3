package unnamed;

public interface EventSink2 extends Identifiable, BaseSettings {
    TributaryRate getCapacity();

    void setCapacity(TributaryRate rate);

    BandwidthModulationSetting getModulation();

    void setModulation(BandwidthModulationSetting modulation);
}
