package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModemCapabilities extends ModelNode implements ModemOutput, CapacityRateSource {
    private final Map modulations = new LinkedHashMap();

    public ModemCapabilities(String name) {
        super(name);
    }

    public synchronized void reset() {
        modulations.clear();
    }

    public void configure(TributaryRate rate, BandwidthModulationSetting modulation, int channels) {
        Assertions2.requireNonNull(rate, modulation);
        synchronized (this) {
            List list = (List) modulations.get(rate);
            if (list == null) {
                list = new ArrayList();
                modulations.put(rate, list);
            }
            if (!list.contains(modulation)) {
                list.add(modulation);
            }
        }
        setChanged(true);
    }

    public synchronized TributaryRate[] getRates() {
        return (TributaryRate[]) modulations.keySet().toArray(new TributaryRate[modulations.size()]);
    }

    public synchronized BandwidthModulationSetting[] getModulations(TributaryRate rate) {
        List list = (List) modulations.get(rate);
        if (list == null) {
            return new BandwidthModulationSetting[0];
        }
        return (BandwidthModulationSetting[]) list.toArray(new BandwidthModulationSetting[list.size()]);
    }
}
