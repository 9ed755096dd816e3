package unnamed;

public class PrimaryAtpc {
}
