package unnamed;

import java.io.StringReader;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public final class XmlDocuments {
    private XmlDocuments() {
    }

    public static Element parse(String text) throws Exception {
        return new SAXBuilder().build(new StringReader(text)).getRootElement();
    }
}
