/*
 * Identifiable settings that pair a TributaryRate primary with a BandwidthModulationSetting
 * backup.
 */
package unnamed;

public interface RedundancyPair extends BaseSettings, Identifiable {
    TributaryRate getPrimary();

    void setPrimary(TributaryRate tributaryRate);

    BandwidthModulationSetting getBackup();

    void setBackup(BandwidthModulationSetting bandwidthModulationSetting);
}
