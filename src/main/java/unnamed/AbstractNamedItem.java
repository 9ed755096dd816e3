/*
 * Gives a sensor a title and a holder Context; onRefresh resets state and then restarts, reset5
 * only restarts, and onOpen and onChange do nothing here.
 */
package unnamed;

public abstract class AbstractNamedItem extends AbstractSensor {

    private String title = null;
    private Context holder;

    public AbstractNamedItem(String name) {
        super(name);
    }

    public Context getHolder() {
        return this.holder;
    }

    public String getTitle() {
        return this.title;
    }

    public void setHolder(Context holder) {
        this.holder = holder;
    }

    public void setTitle(String title) {
        // A set title can never be null, though getTitle returns null until the first setTitle
        // call.
        if(title == null) {
            throw new NullPointerException();
        } else {
            this.title = title;
        }
    }

    public void onRefresh() {
        this.resetState();
        this.restart();
    }

    public void onOpen() {
    }

    public void onChange(int index) {
    }

    public void reset5() {
        this.restart();
    }
}
