package unnamed;

/**
 * A row label with the limits of its range, as shown beside a report row.
 */
public class CellValue {
    private String label;
    private double minimum;
    private double maximum;
    private boolean available;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    public void setMaximum(double maximum) {
        this.maximum = maximum;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String toString() {
        if (!available) {
            return label;
        }
        java.text.DecimalFormat format = DecimalFormats.createThreeDecimalFormat();
        return label + " (" + format.format(minimum) + " to " + format.format(maximum) + ")";
    }
}
