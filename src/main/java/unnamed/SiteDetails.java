package unnamed;

public class SiteDetails extends ModelNode implements Terminal, Nameable {

    private String name2 = "Name";
    private String site = "Site";

    public SiteDetails(String id) {
        super(id);
    }

    public String getName5() {
        return this.name2;
    }

    public void setName2(String name) {
        if(name.length() > 32) {
            throw new InvalidLengthException();
        }

        this.name2 = name;
        this.onMessage("name = " + this.name2);
        this.setChanged(true);
    }

    public int getNameMaxLength() {
        return 32;
    }

    public String getSite() {
        return this.site;
    }

    public void setSite(String site) {
        if(site.length() > 32) {
            throw new InvalidLengthException();
        }

        this.site = site;
        this.onMessage("site = " + this.site);
        this.setChanged(true);
    }

    public int getSiteMaxLength() {
        return 32;
    }
}
