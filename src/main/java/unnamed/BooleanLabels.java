package unnamed;

public class BooleanLabels implements BooleanCell {
    private final String falseLabel;
    private final String trueLabel;

    public BooleanLabels(String falseLabel, String trueLabel) {
        this.falseLabel = falseLabel;
        this.trueLabel = trueLabel;
    }

    public String getTrueLabel() {
        return trueLabel;
    }

    public String getFalseLabel() {
        return falseLabel;
    }
}
