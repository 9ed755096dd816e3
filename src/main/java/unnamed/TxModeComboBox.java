package unnamed;

public interface TxModeComboBox {
}
