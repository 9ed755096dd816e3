package unnamed;

/**
 * An overhead channel configuration option.
 *
 */
public class OverheadRate {
    public static final OverheadRate DISABLED = new OverheadRate("Disabled",0);
    public static final OverheadRate RSOH = new OverheadRate("RSOH (192Kpbs)",1);
    public static final OverheadRate MSOH = new OverheadRate("MSOH (512Kpbs)",2);

    private String label;
    private int code;
    
    private OverheadRate(String label, int code) {
        assert label != null;
        assert code >= 0;
        this.label = label;
        this.code = code;
    }
    
    public int getCode() {
        return code;
    }
    
    public String toString() {
        return label;
    }

    public static OverheadRate fromCode(int code) {
        OverheadRate value;
        switch(code) {
            case 0:
                value = DISABLED;
                break;
            case 1:
                value = RSOH;
                break;
            case 2:
                value = MSOH;
                break;
            default:
                throw new IllegalArgumentException();
                
        }
        return value;
    }
}
