package unnamed;

public class SecondStats implements Range {

    private final int[] counts;
    private final long bitErrors;
    private final long blockCount;
    private final double rateScale;

    public SecondStats(int erroredSeconds, int severelyErroredSeconds, int unavailableSeconds,
            int elapsedSeconds, int frameLossSeconds, long bitErrors, int blockErrors, int availableSeconds,
            int esRatio, int sesRatio, int bbeRatio, int esPercent, int sesPercent, int bbePercent,
            long blockCount, double rateScale) {
        this.counts = new int[] { erroredSeconds, severelyErroredSeconds, unavailableSeconds,
                elapsedSeconds, frameLossSeconds, blockErrors, availableSeconds,
                esRatio, sesRatio, bbeRatio, esPercent, sesPercent, bbePercent };
        this.bitErrors = bitErrors;
        this.blockCount = blockCount;
        this.rateScale = rateScale;
    }

    public int getErroredSeconds() {
        return counts[0];
    }

    public int getSeverelyErroredSeconds() {
        return counts[1];
    }

    public int getUnavailableSeconds() {
        return counts[2];
    }

    public int getElapsedSeconds() {
        return counts[3];
    }

    public int getFrameLossSeconds() {
        return counts[4];
    }

    public int getBlockErrors() {
        return counts[5];
    }

    public long getBitErrors() {
        return bitErrors;
    }

    /** The count named by a column key ("es", "ses", "us" or "fls"). */
    public int getCount(String key) {
        if (key.equals("ses"))
            return counts[1];
        if (key.equals("us"))
            return counts[2];
        if (key.equals("fls"))
            return counts[4];
        return counts[0];
    }

    /** Sums the counts of all ranges. */
    public Range combine(Range[] values) {
        int[] sum = new int[counts.length];
        long bits = 0;
        long blocks = 0;
        for (int i = 0; i < values.length; i++) {
            SecondStats stats = (SecondStats) values[i];
            for (int j = 0; j < sum.length; j++)
                sum[j] += stats.counts[j];
            bits += stats.bitErrors;
            blocks += stats.blockCount;
        }
        return new SecondStats(sum[0], sum[1], sum[2], sum[3], sum[4], bits, sum[5], sum[6],
                sum[7], sum[8], sum[9], sum[10], sum[11], sum[12], blocks, rateScale);
    }
}
