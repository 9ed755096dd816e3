package unnamed;

/**
 * Receives the modem capabilities read from the terminal, one at a time.
 */
public interface ModemOutput {
    void reset();

    void configure(TributaryRate rate, BandwidthModulationSetting modulation, int channels);
}
