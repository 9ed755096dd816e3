/*
 * Contract for an alarm-listening panel that supplies its component, title, text and value, can
 * apply, and reports whether it is changed and complete.
 */
package unnamed;

import javax.swing.JComponent;

public interface PanelView
    extends AlarmListener
{

    public abstract JComponent getComponent();

    public abstract String getTitle();

    public abstract String getText();

    public abstract void startReport();

    public abstract void apply();

    public abstract boolean isChanged();

    public abstract boolean isComplete();

    public abstract String getValue();
}
