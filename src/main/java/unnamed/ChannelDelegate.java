package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The loopback and Tx mute controls of one radio channel: IF and digital
 * loopback, FEC and modulation disable from the modem model, Tx mute from the
 * RF model.
 */
public class ChannelDelegate extends JPanel implements ActionSource {

    private final ComponentValidityGroup validityGroup = new ComponentValidityGroup();
    private final OnOffPanel2 ifLoopbackBox = new OnOffPanel2();
    private final OnOffPanel2 digitalLoopbackBox = new OnOffPanel2();
    private final OnOffPanel2 fecDisableBox = new OnOffPanel2();
    private final OnOffPanel2 modulationDisableBox = new OnOffPanel2();
    private final OnOffPanel2 txMuteBox = new OnOffPanel2();

    private ChannelState channel = null;
    private ProfileHolder profile = null;
    private StatusSource info = null;

    public ChannelDelegate(int index) {
        setName("ChannelDelegate" + index);
        setLayout(new GridBagLayout());
        addBox(ifLoopbackBox, "IF Loopback:", "IfLoopbackBox", 0);
        addBox(digitalLoopbackBox, "Digital Loopback:", "DigitalLoopbackBox", 1);
        addBox(fecDisableBox, "FEC Disable:", "FecDisableBox", 2);
        addBox(modulationDisableBox, "Modulation Disable:", "ModulationDisableBox", 3);
        addBox(txMuteBox, "Tx Mute:", "TxMuteBox", 4);
        validityGroup.setEnabled(false);
    }

    private void addBox(OnOffPanel2 box, String text, String name, int row) {
        box.setText(text);
        box.setName(name + getName());
        box.addOnOffListener(this);
        validityGroup.register(box);
        add(box, new GridBagConstraints(0, row, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
    }

    public void setTitle(String title) {
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(title),
                BorderFactory.createEmptyBorder(6, 6, 6, 6)));
    }

    public void setModels(ChannelState channel, ProfileHolder profile, StatusSource info) {
        this.channel = channel;
        this.profile = profile;
        this.info = info;
    }

    public void modelChanged(EventSource2 source, EventAttributes attributes) {
        if (source != channel && source != profile && source != info)
            return;
        boolean valid = channel.isValid() && !channel.isLocked();
        validityGroup.setComponentVisible(ifLoopbackBox, valid && channel.isReady());
        validityGroup.setComponentVisible(digitalLoopbackBox, valid);
        validityGroup.setComponentVisible(fecDisableBox, valid && channel.isConnected());
        validityGroup.setComponentVisible(modulationDisableBox, valid && channel.isEnabled());
        validityGroup.setComponentVisible(txMuteBox, profile.isDefault() && profile.isEditable());
        ifLoopbackBox.setOn(channel.getSource() == DiagnosticControlState.ON);
        digitalLoopbackBox.setOn(channel.getTarget() == DiagnosticControlState.ON);
        if (channel.isConnected())
            fecDisableBox.setOn(channel.getBackup() == DiagnosticControlState.ON);
        if (channel.isEnabled())
            modulationDisableBox.setOn(channel.getRoute() == DiagnosticControlState.ON);
        if (profile.isDefault() && profile.isEditable())
            txMuteBox.setOn(profile.getProfile() == DiagnosticControlState.ON);
    }

    public boolean isLoopbackApplied() {
        return channel != null && channel.getSource() == DiagnosticControlState.ON;
    }

    public boolean isInfoUnavailable() {
        return info != null && !info.isEditable();
    }

    public void setFieldsEnabled(boolean enabled) {
        validityGroup.setEnabled(enabled);
    }

    public void onSourceEvent(SourceEvent event) {
        Object source = event.getSource();
        if (source == ifLoopbackBox)
            channel.setSource(toState(ifLoopbackBox));
        else if (source == digitalLoopbackBox)
            channel.setTarget(toState(digitalLoopbackBox));
        else if (source == fecDisableBox)
            channel.setBackup(toState(fecDisableBox));
        else if (source == modulationDisableBox)
            channel.setRoute(toState(modulationDisableBox));
        else if (source == txMuteBox)
            profile.setProfile(toState(txMuteBox));
    }

    private static DiagnosticControlState toState(OnOffPanel2 box) {
        return box.isOn() ? DiagnosticControlState.ON : DiagnosticControlState.OFF;
    }
}
