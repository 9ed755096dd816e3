package unnamed;

import java.text.DecimalFormat;

import javax.swing.SpinnerModel;

public interface PathModel {
    boolean isAvailable();

    CommunicationMode getPluginMode();

    CardType getPrimaryPlugin();

    CardType getSecondaryPlugin();

    DecimalFormat getCouplerLossFormat();

    SpinnerModel getPrimaryCouplerLossModel();

    SpinnerModel getSecondaryCouplerLossModel();
}
