package unnamed;

public class CapacityEntry {
    private final int lineCount;
    private final int frameCount;

    public CapacityEntry(int lineCount, int frameCount) {
        this.lineCount = lineCount;
        this.frameCount = frameCount;
    }

    public int getLineCount() {
        return lineCount;
    }

    public int getFrameCount() {
        return frameCount;
    }
}
