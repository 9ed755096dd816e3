package unnamed;

import java.util.EventObject;

/** Tells that the row or column offset of an {@link OffsetModel} changed. */
public class OffsetEvent extends EventObject {

    public OffsetEvent(OffsetModel source) {
        super(source);
    }
}
