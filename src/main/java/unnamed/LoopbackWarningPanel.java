/*
 * Configuration panel that stacks an information warning, a ChannelDelegate panel and a loopback
 * warning. bind pulls four models from the binding context by the keys that getKeys returns, hands
 * three to the delegate and records the loopback flag. On each change event, the delegate updates
 * first. The loopback warning then shows only when loopback is active and the delegate reports it
 * applied. Finally the information text is rebuilt.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.plaf.metal.MetalLookAndFeel;

public final class LoopbackWarningPanel extends ConfigPanel {
    private static final ModelKey CHANNEL_KEY = new ModelKey(ModelName.modemDiagnosticsModel, ProtectionRole.MATCH_ANY);
    private static final ModelKey PROFILE_KEY = new ModelKey(ModelName.rfDiagnosticsModel, ProtectionRole.MATCH_ANY);
    private static final ModelKey INFO_KEY = new ModelKey(ModelName.logicalComponentInfoModel, ProtectionRole.MATCH_ANY);
    private static final ModelKey POLARITY_KEY = new ModelKey(ModelName.peerModel, ProtectionRole.MATCH_ANY);
    private static final ModelKey[] attributes = {CHANNEL_KEY, PROFILE_KEY, INFO_KEY, POLARITY_KEY};
    private ChannelDelegate _delegate = new ChannelDelegate(1);
    /**
     * Read once during bind; later changes to the peer model do not update it.
     */
    private boolean loopbackActive;
    private JLabel xpicWarningLabel = new JLabel();
    private final JLabel oduWarningLabel = new JLabel();
    private StatusSource pluginInfo;

    public LoopbackWarningPanel() {
        buildLayout();
    }

    public ModelKey[] getKeys() {
        return attributes;
    }

    public void bind(BindingContext bindingContext) {
        // Each cast assumes the model stored under that key has that type.
        applyModel((ChannelState) bindingContext.get(CHANNEL_KEY), (ProfileHolder) bindingContext.get(PROFILE_KEY), (StatusSource) bindingContext.get(INFO_KEY), (PolarityHolder) bindingContext.get(POLARITY_KEY));
        bindContext(bindingContext);
    }

    private void applyModel(ChannelState channelState, ProfileHolder profileHolder, StatusSource statusSource, PolarityHolder polarityHolder) {
        // All four models must be non-null, so a context that lacks any key fails here, before
        // bindContext runs.
        Assertions2.requireNonNull(channelState, profileHolder, statusSource, polarityHolder);
        this.pluginInfo = statusSource;
        this._delegate.setModels(channelState, profileHolder, statusSource);
        this.loopbackActive = polarityHolder.isLoopbackActive();
    }

    /**
     * Needs pluginInfo, which only bind sets. A label "A" with info unavailable gives "A.  Plug-in
     * information currently unavailable.". A null label with info available gives an empty string,
     * which hides the label. Either way, the startup text from buildLayout is replaced.
     */
    private void updateInfoLabel() {
        String label = this.pluginInfo.getLabel();
        String stringBuffer = label != null ? new StringBuffer().append(label).append(".").toString() : "";
        if (this._delegate.isInfoUnavailable()) {
            if (!stringBuffer.equals("")) {
                stringBuffer = new StringBuffer().append(stringBuffer).append("  ").toString();
            }
            stringBuffer = new StringBuffer().append(stringBuffer).append("Plug-in information currently unavailable.").toString();
        }
        this.oduWarningLabel.setText(stringBuffer);
        this.oduWarningLabel.setVisible(stringBuffer.length() > 0);
    }

    public void onChange(EventSource2 eventSource, EventAttributes eventAttributes) {
        this._delegate.modelChanged(eventSource, eventAttributes);
        this.xpicWarningLabel.setVisible(this.loopbackActive && this._delegate.isLoopbackApplied());
        updateInfoLabel();
    }

    /**
     * Passes the enabled state on to the delegate's fields and to both warning labels.
     */
    public void setActive(boolean z) {
        super.setActive(z);
        this._delegate.setFieldsEnabled(z);
        this.xpicWarningLabel.setEnabled(z);
        this.oduWarningLabel.setEnabled(z);
    }

    private void buildLayout() {
        setLayout(new GridBagLayout());
        ImageIcon warningIcon = IconLoader.loadIcon(this, "warning24.gif");
        this.xpicWarningLabel.setName("XpicWarningLabel");
        this.xpicWarningLabel.setIcon(warningIcon);
        this.xpicWarningLabel.setText("Applying the IF loopback will disable user traffic on the selected RAC and its co-located channel partner.");
        this.xpicWarningLabel.setFont(MetalLookAndFeel.getUserTextFont());
        this.xpicWarningLabel.setVisible(false);
        this.oduWarningLabel.setName("OduWarningLabel");
        ImageIcon mismatchIcon = IconLoader.loadIcon(this, "prob_mismatch.gif");
        this.oduWarningLabel.setIcon(mismatchIcon);
        this.oduWarningLabel.setText("ODU Not Available!  Some fields have been disabled.");
        this.oduWarningLabel.setVisible(false);
        // Anchor 18 is GridBagConstraints.NORTHWEST; rows 0 to 3 stack the info warning, the
        // delegate, a spacer and the loopback warning.
        add(this.oduWarningLabel, new GridBagConstraints(0, 0, 1, 1, 0.0d, 0.0d, 18, 0, new Insets(0, 0, 12, 0), 0, 0));
        add(this._delegate, new GridBagConstraints(0, 1, 1, 1, 0.0d, 0.0d, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        // Only the spacer has weight and fill BOTH, so it takes the spare height and pushes the
        // loopback warning to the bottom.
        add(new SpacerPanel(), new GridBagConstraints(0, 2, 1, 1, 1.0d, 1.0d, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        add(this.xpicWarningLabel, new GridBagConstraints(0, 3, 1, 1, 0.0d, 0.0d, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        // The panel starts inactive until setActive(true) is called.
        setActive(false);
    }
}
