package unnamed;

import javax.swing.ComboBoxModel;

public interface ComboModelPair {
    ComboBoxModel getLeftModel();

    ComboBoxModel getRightModel();
}
