package unnamed;

public class EventItem extends DetailItem {

    public String getHtml(String key) {
        int count = ((EventList2) getDataModel().getValue(key)).getEvents().size();
        return "<html>" + getHeaderHtml() + HtmlBuilder.fontText("Events detected: " + count, false, false, 3)
                + "</html>";
    }
}
