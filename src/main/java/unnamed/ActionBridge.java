package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the button actions of the layout page on to the page.
 */
class ActionBridge implements ActionListener
{
	private final PluginStatusPanel2 panel;

	ActionBridge(PluginStatusPanel2 panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e)
	{
		PluginStatusPanel2.dispatchAction(panel, e);
	}
}
