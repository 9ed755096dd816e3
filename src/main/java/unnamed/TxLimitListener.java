package unnamed;

public interface TxLimitListener {
}
