package unnamed;

public interface PairingFilter extends AlarmListener {

    public JobContext[] filterPairs(JobContext[] source);

    public String getRemovalReport();
}
