package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.SpinnerModel;

public interface ChannelCapacityModel {
    boolean isFullyStarted();

    ComboBoxModel getComboModel();

    SpinnerModel getChannel1Model();

    SpinnerModel getChannel2Model();

    String getChannel1Text();

    String getChannel2Text();
}
