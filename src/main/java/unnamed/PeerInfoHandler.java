package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * View model of the peer information: the polarity choices and the peer text.
 */
public class PeerInfoHandler extends BaseFrame implements TxModeComboBox {
    private final PeerInfo peerInfo;
    private final DefaultComboBoxModel polarities = new DefaultComboBoxModel(
        new Object[] { PolarityType.HORIZONTAL, PolarityType.VERTICAL }) {
        public void setSelectedItem(Object item) {
            super.setSelectedItem(item);
            if (item != null && item != peerInfo.getPolarity()) {
                peerInfo.setPolarity((PolarityType) item);
            }
        }
    };

    public PeerInfoHandler(String name, PeerInfo peerInfo) {
        super(name);
        Assertions2.requireNonNull(peerInfo);
        this.peerInfo = peerInfo;
        addDependency(peerInfo);
        addChild(peerInfo);
    }

    public boolean isReady() {
        return peerInfo.isLoopbackActive();
    }

    public ComboBoxModel getModel() {
        if (polarities.getSelectedItem() != peerInfo.getPolarity()) {
            polarities.setSelectedItem(peerInfo.getPolarity() == PolarityType.UNKNOWN ? null : peerInfo.getPolarity());
        }
        return polarities;
    }

    public String getPeerText() {
        return peerInfo.getName();
    }

    public void setPeerText(String text) {
        peerInfo.setName(text);
    }
}
