package unnamed;

// Marker type that selects CodeKey's accessible constructor.
public class CodeKeyBridge {
}
