package unnamed;

public class ConfigItem extends DetailItem {

    public String getHtml(String key) {
        int count = ((ConfigChangeList) getDataModel().getValue(key)).getChangeCount();
        return "<html>" + getHeaderHtml()
                + HtmlBuilder.fontText("Configuration changes: " + count, false, false, 3) + "</html>";
    }
}
