package unnamed;

public class PrimaryPower {
}
