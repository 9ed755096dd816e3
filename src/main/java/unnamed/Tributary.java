package unnamed;

public class Tributary {
    private static final String DEFAULT_NAME = "Tributary";

    private int number;
    private String name = DEFAULT_NAME;
    private boolean commissioned;
    private Impedance impedance = Impedance.DEFAULT;
    private Encoding encoding = Encoding.DEFAULT;
    private long lineLength;

    public static String getDefaultName() {
        return DEFAULT_NAME;
    }

    public int getNumber() {
        return number;
    }

    public void setIndex(int number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Invalid tributary name: " + name);
        }
        this.name = name;
    }

    public boolean isCommissioned() {
        return commissioned;
    }

    public void setCommissioned(boolean commissioned) {
        this.commissioned = commissioned;
    }

    public Impedance getImpedance() {
        return impedance;
    }

    public void setImpedance(Impedance impedance) {
        this.impedance = impedance;
    }

    public Encoding getEncoding() {
        return encoding;
    }

    public void setEncoding(Encoding encoding) {
        this.encoding = encoding;
    }

    public long getLineLength() {
        return lineLength;
    }

    public void setLineLength(long lineLength) {
        this.lineLength = lineLength;
    }
}
