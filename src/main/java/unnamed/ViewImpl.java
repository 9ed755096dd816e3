package unnamed;

public class ViewImpl {
}
