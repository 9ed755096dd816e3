package unnamed;

import java.util.Map;

/**
 * Tells for each problem shown in a status group whether a plug-in has it.
 */
public interface SensorStatusLoader {
    Map getStatus();
}
