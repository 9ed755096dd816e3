/*
 * Settings interface for indexed transmit and receive values: most accessors take an int index,
 * numeric values are BigDecimal, and each adjustable power and fade margin value has matching
 * minimum, maximum and step getters. Some values come back as strings or combo box models rather
 * than numbers, while the formats, availability and connection flags, connection and protection
 * types and the secondary path name take no index.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import javax.swing.ComboBoxModel;

public interface ValueModel extends BaseSettings
{
    boolean canReceive(int n, boolean b);

    boolean canSend(int n, boolean b);

    DecimalFormat getAtpcPowerFormat();

    TxPriority getBand(int n);

    TxPriority[] getBands(int n);

    ComboBoxModel getCapacityModel(int n);

    CommunicationMode getConnectionType();

    /**
     * The fade margin is read as a String, while its bounds and step are BigDecimal.
     */
    String getFadeMargin(int n);

    DecimalFormat getFadeMarginFormat();

    BigDecimal getFadeMarginMaximum(int n);

    BigDecimal getFadeMarginMinimum(int n);

    BigDecimal getFadeMarginStep(int n);

    String getForwardPower(int n);

    BigDecimal getMaxTxPower(int n);

    BigDecimal getMaxTxPowerMaximum(int n);

    BigDecimal getMaxTxPowerMinimum(int n);

    BigDecimal getMaxTxPowerStep(int n);

    BigDecimal getMinTxPower(int n);

    BigDecimal getMinTxPowerMaximum(int n);

    BigDecimal getMinTxPowerMinimum(int n);

    BigDecimal getMinTxPowerStep(int n);

    ComboBoxModel getModulationModel(int n);

    String getPathName(int n);

    ComboBoxModel getPluginLink(int n);

    String getPolarization(int n);

    CommunicationMode getProtectionType();

    BigDecimal getRxFrequency(int n);

    String getRxRange(int n);

    String getSecondaryPathName();

    BigDecimal getSpacing(int n);

    /**
     * Spacing offers an array of BigDecimal choices besides its single current value and a range
     * string.
     */
    BigDecimal[] getSpacingOptions(int n);

    String getSpacingRange(int n);

    BigDecimal getTargetFadeMargin(int n);

    BigDecimal getTxFrequency(int n);

    String getTxFrequencyRange(int n);

    BigDecimal getTxPower(int n);

    DecimalFormat getTxPowerFormat();

    BigDecimal getTxPowerMaximum(int n);

    BigDecimal getTxPowerMinimum(int n);

    BigDecimal getTxPowerStep(int n);

    boolean hasPeer(int n);

    boolean isAtpcEnabled(int n);

    boolean isAtpcSupported(int n);

    boolean isAvailable();

    boolean isBandSelectable(int n);

    boolean isFactoryMuted(int n);

    boolean isMuteRemoved(int n);

    boolean isOduPresent(int n);

    boolean isPrimaryConnected();

    boolean isRxValid(int n);

    boolean isSecondaryConnected();

    boolean isSpacingValid(int n);

    boolean isTxValid(int n);

    void setAtpcEnabled(int n, boolean b);

    /**
     * Takes the TxPriority before the index, unlike every other setter here, which takes the index
     * first.
     */
    void setBand(TxPriority profile, int n);

    void setMaxTxPower(int n, BigDecimal bigDecimal);

    void setMinTxPower(int n, BigDecimal bigDecimal);

    void setMuteRemoved(int n, boolean b);

    void setPolarization(int n, String text);

    void setRfLicenseCode(int n, String licenseKey);

    void setRxFrequency(int n, BigDecimal threshold);

    void setSpacing(int n, BigDecimal offset);

    void setTargetFadeMargin(int n, BigDecimal bigDecimal);

    void setTxFrequency(int n, BigDecimal minimum);

    void setTxPower(int n, BigDecimal bigDecimal);
}
