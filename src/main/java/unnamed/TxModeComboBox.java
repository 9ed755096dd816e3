package unnamed;

import javax.swing.ComboBoxModel;

public interface TxModeComboBox {
    boolean isFullyStarted();

    boolean isReady();

    ComboBoxModel getModel();

    String getPeerText();

    void setPeerText(String text);
}
