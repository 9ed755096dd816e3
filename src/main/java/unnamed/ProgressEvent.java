package unnamed;

import java.util.EventObject;

/**
 * Progress of a long task: type 0 started, 1 under way (with a percentage), 2 done.
 */
public class ProgressEvent extends EventObject {
    private final int type;
    private final int progress;
    private final String text;

    public ProgressEvent(Object source, int type, int progress) {
        this(source, type, progress, null);
    }

    public ProgressEvent(Object source, int type, int progress, String text) {
        super(source);
        this.type = type;
        this.progress = progress;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public int getProgress() {
        return progress;
    }

    public String getText() {
        return text;
    }

    public String toString() {
        return "ProgressEvent[type=" + type + ", progress=" + progress + ", text=" + text + "]";
    }
}
