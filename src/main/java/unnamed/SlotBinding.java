package unnamed;

public class SlotBinding {
}
