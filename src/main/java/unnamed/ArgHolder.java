package unnamed;

/** Marker type for the public RadioGroup constructor argument. */
public class ArgHolder {
}
