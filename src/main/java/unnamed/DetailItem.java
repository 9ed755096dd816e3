package unnamed;

/**
 * The detail of one report category over a date range, as HTML. This base
 * shows the G.826 second counts.
 */
public class DetailItem {

    private final HtmlBuilder tableBuilder = new HtmlBuilder();
    private DateRange dataModel = null;

    public HtmlBuilder getTableBuilder() {
        return tableBuilder;
    }

    public DateRange getDataModel() {
        return dataModel;
    }

    public void setDataModel(DateRange dataModel) {
        this.dataModel = dataModel;
    }

    public String getHeaderHtml() {
        return HtmlBuilder.fontText(
                DateFormatter.format(dataModel.getStart().getDate(), "EE dd-MMM-yyyy  HH:mm:ss",
                        dataModel.getStart().getTimeZone(), false)
                + "  to  "
                + DateFormatter.format(dataModel.getEnd().getDate(), "EE dd-MMM-yyyy  HH:mm:ss",
                        dataModel.getEnd().getTimeZone(), false), true, false, 3)
                + HtmlBuilder.lineBreak();
    }

    public String getHtml(String key) {
        SecondStats stats = (SecondStats) dataModel.getValue(key);
        tableBuilder.clear();
        tableBuilder.startTable();
        addRow("Errored Seconds: ", stats.getErroredSeconds());
        addRow("Severely Errored Seconds: ", stats.getSeverelyErroredSeconds());
        addRow("Unavailable Seconds: ", stats.getUnavailableSeconds());
        addRow("Frame-loss Seconds: ", stats.getFrameLossSeconds());
        addRow("Errored Blocks: ", stats.getBitErrors());
        addRow("Background Block Errors: ", stats.getBlockErrors());
        addRow("Elapsed Seconds: ", stats.getElapsedSeconds());
        tableBuilder.endTable();
        return "<html>" + getHeaderHtml() + tableBuilder.toHtml() + "</html>";
    }

    private void addRow(String label, long value) {
        tableBuilder.addRow(new String[] { HtmlBuilder.cellWithSize(label, 2), HtmlBuilder.spacerCell(15),
                HtmlBuilder.cellWithSize(String.valueOf(value), 2) });
    }

    /** The detail item that shows the category with the given column key. */
    public static DetailItem findItem(String key) {
        if (key.equals("event"))
            return new EventItem();
        if (key.equals("rsl"))
            return new RslDisplay();
        if (key.equals("config"))
            return new ConfigItem();
        return new DetailItem();
    }
}
