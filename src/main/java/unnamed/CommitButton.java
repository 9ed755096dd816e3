package unnamed;

import javax.swing.Action;

public class CommitButton extends ToolbarButton {
    private int commitMode;

    public CommitButton(Action action) {
        super(action);
    }

    public void setCommitMode(int commitMode) {
        this.commitMode = commitMode;
        setToolTipText(commitMode == 3 ? "Send all changes to the terminal (F7)" : "Send changes (F7)");
    }
}
