package unnamed;

import java.util.List;

/**
 * A node that shows the items of a {@link DataNode}.
 */
public interface ChildNode extends BaseSettings {
    void setItems(List items);
}
