package unnamed;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/** Interface for tree views. */
public interface TreeView extends EventSource2, AlarmNotifier, Identifiable, Configurable
{
	//----- JTree functionality ------------------------------------------------------------------
	/** @return the tree model */
	TreeModel getModel();

	/** @return whether the alarms and their states have been read */
	boolean isReady();

	/** Refresh the tree. */
	void refreshTree();

	/** @return the set of selected paths */
	TreePath[] getSelectionPaths();

	/** @return the path for this node */
	TreePath getPath(Object node);
	
	/** @return the path to this node */
	TreePath getPathTo(Object node);
}
