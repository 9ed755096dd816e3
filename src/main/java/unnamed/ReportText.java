package unnamed;

public class ReportText {

    private final String text;

    public ReportText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** The HTML report of one category over a date range; empty without a range. */
    public static ReportText findReport(DateRange range, String key) {
        if (range == null)
            return new ReportText("");
        DetailItem item = DetailItem.findItem(key);
        item.setDataModel(range);
        return new ReportText(item.getHtml(key));
    }
}
