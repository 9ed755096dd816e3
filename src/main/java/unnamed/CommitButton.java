package unnamed;

import javax.swing.Action;

public class CommitButton extends ToolbarButton {
    public CommitButton(Action action) {
        super(action);
    }

    public void setCommitMode(int commitMode) {
        setToolTipText(commitMode == 3 ? "Send all changes to the terminal (F7)" : "Send changes to the terminal (F7)");
    }
}
