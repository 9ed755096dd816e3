package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.SpinnerModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The protection of a link as its plug-in page shows it: the protection type, the plug-ins of its
 * paths and the coupler loss of each path, kept in the link's protection pair.
 */
public class ProtectionPathModel extends BaseFrame implements PathModel {
    private final ProtectionPairModel pairs;
    private final ConfigurableInterface link;
    private final DecimalFormat lossFormat = new DecimalFormat("0.0");
    private final DecimalSpinnerModel primaryLoss = new DecimalSpinnerModel();
    private final DecimalSpinnerModel secondaryLoss = new DecimalSpinnerModel();

    public ProtectionPathModel(String name, ProtectionPairModel pairs, ConfigurableInterface link) {
        super(name);
        Assertions2.requireNonNull(pairs, link);
        this.pairs = pairs;
        this.link = link;
        primaryLoss.setMinimum(new BigDecimal(0));
        secondaryLoss.setMinimum(new BigDecimal(0));
        primaryLoss.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (isPaired()) {
                    ProtectionPathModel.this.pairs.setPrimaryAmount(route(), (BigDecimal) primaryLoss.getValue());
                }
            }
        });
        secondaryLoss.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (isPaired()) {
                    ProtectionPathModel.this.pairs.setSecondaryAmount(route(), (BigDecimal) secondaryLoss.getValue());
                }
            }
        });
        addDependency(pairs);
        addChild(pairs);
    }

    public void onPrepare() {
        loadLosses();
    }

    public void onEvent(EventAttributes event) {
        super.onEvent(event);
        if (event.getSource() == pairs) {
            loadLosses();
            fireUpdate();
        }
    }

    private void loadLosses() {
        if (isPaired()) {
            primaryLoss.setValue(pairs.getPrimaryAmount(route()));
            secondaryLoss.setValue(pairs.getSecondaryAmount(route()));
        }
    }

    private PhysicalLocation route() {
        return link.getPrimaryRoute();
    }

    private boolean isPaired() {
        return pairs.isFullyStarted() && pairs.getStatus(route()) != null;
    }

    public boolean isAvailable() {
        return pairs.isFullyStarted();
    }

    public CommunicationMode getPluginMode() {
        return pairs.getGroup(route());
    }

    public CardType getPrimaryPlugin() {
        return link.getPrimaryLeg().getRoot();
    }

    public CardType getSecondaryPlugin() {
        return link.getSecondaryLeg().getRoot();
    }

    public DecimalFormat getCouplerLossFormat() {
        return lossFormat;
    }

    public SpinnerModel getPrimaryCouplerLossModel() {
        return primaryLoss;
    }

    public SpinnerModel getSecondaryCouplerLossModel() {
        return secondaryLoss;
    }
}
