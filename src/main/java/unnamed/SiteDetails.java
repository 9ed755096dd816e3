/*
 * Model node holding a terminal name and a site name, each starting from a fixed placeholder and
 * limited to 32 characters. Each setter rejects longer input with InvalidLengthException before
 * changing anything, then reports the new value through onMessage and marks the node changed. A
 * null argument throws NullPointerException at the length check.
 */
package unnamed;

public class SiteDetails extends ModelNode implements Terminal, Nameable {

    private String name2 = "Name";
    private String site = "Site";

    public SiteDetails(String id) {
        super(id);
    }

    public String getName() {
        return this.name2;
    }

    public void setTerminalName(String name) {
        if(name.length() > 32) {
            throw new InvalidLengthException();
        }

        this.name2 = name;
        this.onMessage("name = " + this.name2);
        this.setChanged(true);
    }

    public int getMaxNameLength() {
        return 32;
    }

    public String getSiteName() {
        return this.site;
    }

    public void setSiteName(String site) {
        if(site.length() > 32) {
            throw new InvalidLengthException();
        }

        this.site = site;
        this.onMessage("site = " + this.site);
        this.setChanged(true);
    }

    public int getMaxSiteNameLength() {
        return 32;
    }
}
