package unnamed;

public class SectionModel extends ModelNode {
    private int channel = 1;
    private DiagnosticControlState generate = DiagnosticControlState.OFF;
    private DiagnosticControlState analyze = DiagnosticControlState.OFF;

    public SectionModel(String name) {
        super(name);
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        if (this.channel != channel) {
            this.channel = channel;
            setChanged(true);
        }
    }

    public DiagnosticControlState getGenerate() {
        return generate;
    }

    public void setGenerate(DiagnosticControlState generate) {
        Assertions2.requireNonNull(generate);
        if (this.generate != generate) {
            this.generate = generate;
            setChanged(true);
        }
    }

    public DiagnosticControlState getAnalyze() {
        return analyze;
    }

    public void setAnalyze(DiagnosticControlState analyze) {
        Assertions2.requireNonNull(analyze);
        if (this.analyze != analyze) {
            this.analyze = analyze;
            setChanged(true);
        }
    }
}
