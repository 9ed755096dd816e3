package unnamed;

/** One G.826 history bucket (15 minutes or a day) as read from the terminal. */
public class Bucket {

    private final DateZone startTime;
    private final DateZone stopTime;
    private final int availableSeconds;
    private final int unavailableSeconds;
    private final int erroredBlocks;
    private final int erroredSeconds;
    private final int severelyErroredSeconds;
    private final int backgroundBlockErrors;
    private final long frameLossSeconds;
    private final double minimumRsl;
    private final double maximumRsl;
    private final double averageRsl;

    public Bucket(DateZone startTime, DateZone stopTime, int availableSeconds, int unavailableSeconds,
            int erroredBlocks, int erroredSeconds, int severelyErroredSeconds, int backgroundBlockErrors,
            double backgroundBlockErrorRatio, long frameLossSeconds, double minimumRsl, double maximumRsl,
            double averageRsl) {
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.availableSeconds = availableSeconds;
        this.unavailableSeconds = unavailableSeconds;
        this.erroredBlocks = erroredBlocks;
        this.erroredSeconds = erroredSeconds;
        this.severelyErroredSeconds = severelyErroredSeconds;
        this.backgroundBlockErrors = backgroundBlockErrors;
        this.frameLossSeconds = frameLossSeconds;
        this.minimumRsl = minimumRsl;
        this.maximumRsl = maximumRsl;
        this.averageRsl = averageRsl;
    }

    public DateZone getStartTime() {
        return startTime;
    }

    public DateZone getStopTime() {
        return stopTime;
    }

    public int getAvailableSeconds() {
        return availableSeconds;
    }

    public int getUnavailableSeconds() {
        return unavailableSeconds;
    }

    public int getElapsedSeconds() {
        return availableSeconds + unavailableSeconds;
    }

    public int getErroredSeconds() {
        return erroredSeconds;
    }

    public int getSeverelyErroredSeconds() {
        return severelyErroredSeconds;
    }

    public int getFrameLossSeconds() {
        return (int) frameLossSeconds;
    }

    public long getBitErrors() {
        return erroredBlocks;
    }

    public int getBlockErrors() {
        return backgroundBlockErrors;
    }

    public double getMinimumRsl() {
        return minimumRsl;
    }

    public double getMaximumRsl() {
        return maximumRsl;
    }

    public double getAverageRsl() {
        return averageRsl;
    }
}
