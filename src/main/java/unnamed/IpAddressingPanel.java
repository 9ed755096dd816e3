package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * IP Addressing page: the terminal's IP interfaces, or one address shared by all of them.
 */
public class IpAddressingPanel extends ConfigPanel implements ActionListener {
    private static final ModelKey INTERFACES_KEY =
        new ModelKey(ModelName.terminalIpAddressViewModel, ProtectionRole.TERMINAL);

    private ShelfState interfaces = null;
    private final ComponentValidityGroup enabler = new ComponentValidityGroup();
    private final ColumnRendererRegistry tableStyler = new ColumnRendererRegistry();
    private final AutoSizeTable table = new AutoSizeTable();
    private final ScrollPane tableScroll = new ScrollPane();
    private final JCheckBox sameAddressBox = new JCheckBox("Use the same IP address for all interfaces");
    private final JTextField addressText = new JTextField(15);
    private final JTextField maskText = new JTextField(15);
    private final JCheckBox ospfBox = new JCheckBox("Enable OSPF");
    private final JComboBox ripCombo = new JComboBox(InterfaceGroup.getModes());
    private final JCheckBox mtuBox = new JCheckBox("Enable XP4 MTU");
    private boolean updating = false;

    public IpAddressingPanel() {
        buildLayout();
    }

    public ModelKey[] getKeys() {
        return new ModelKey[] { INTERFACES_KEY };
    }

    public void bind(BindingContext context) {
        interfaces = (ShelfState) context.get(INTERFACES_KEY);
        Assertions2.requireNonNull(interfaces);
        bindContext(context);
    }

    public void onChange(EventSource2 source, EventAttributes attributes) {
        enabler.setEnabled(interfaces.hasListeners2());
        if (source == interfaces && interfaces.hasListeners2()) {
            refresh();
        }
    }

    public void setActive(boolean active) {
        super.setActive(active);
        enabler.setVisible(active);
    }

    public void stopEditing() {
        enabler.stopEditing();
        addressText.postActionEvent();
        maskText.postActionEvent();
    }

    private void refresh() {
        updating = true;
        if (table.getModel() != interfaces.getTableModel()) {
            table.setModel(interfaces.getTableModel());
            table.setSelectionModel(interfaces.getSelectionModel());
            tableStyler.configureColumns(interfaces, table);
        }
        boolean same = interfaces.isLocked();
        sameAddressBox.setSelected(same);
        addressText.setText(interfaces.getHeader().toString());
        maskText.setText(interfaces.getFooter().toString());
        ospfBox.setSelected(interfaces.isVisible());
        if (same) {
            ripCombo.setSelectedItem(interfaces.getSettings());
        }
        mtuBox.setSelected(interfaces.isRecording());
        enabler.setComponentVisible(addressText, same);
        enabler.setComponentVisible(maskText, same);
        enabler.setComponentVisible(ospfBox, same);
        enabler.setComponentVisible(ripCombo, same);
        enabler.setComponentVisible(table, !same);
        table.fitRowHeight(0, true);
        updating = false;
    }

    public void actionPerformed(ActionEvent e) {
        if (updating || interfaces == null) {
            return;
        }
        Object source = e.getSource();
        if (source == sameAddressBox) {
            interfaces.setLocked(sameAddressBox.isSelected());
        } else if (source == addressText || source == maskText) {
            applyAddress((JTextField) source);
        } else if (source == ospfBox) {
            interfaces.setVisible(ospfBox.isSelected());
        } else if (source == ripCombo) {
            interfaces.setSettings((AddressHandler) ripCombo.getSelectedItem());
        } else if (source == mtuBox) {
            interfaces.setRecording(mtuBox.isSelected());
        }
    }

    private void applyAddress(JTextField field) {
        AddressValue old = field == addressText ? interfaces.getHeader() : interfaces.getFooter();
        try {
            AddressValue value = AddressValue.parse(field.getText());
            if (!value.equals(old)) {
                if (field == addressText) {
                    interfaces.setHeader(value);
                } else {
                    interfaces.setFooter(value);
                }
            }
        } catch (IllegalArgumentException ex) {
            Toolkit.getDefaultToolkit().beep();
            field.setText(old.toString());
        }
    }

    private void buildLayout() {
        sameAddressBox.setName("SameAddressCheckBox");
        addressText.setName("IpAddressText");
        maskText.setName("SubnetMaskText");
        ospfBox.setName("OspfCheckBox");
        ripCombo.setName("RipModeCombo");
        mtuBox.setName("Xp4MtuCheckBox");
        table.setName("IpInterfacesTable");
        JLabel addressLabel = new JLabel("IP Address:");
        addressLabel.setLabelFor(addressText);
        JLabel maskLabel = new JLabel("Subnet Mask:");
        maskLabel.setLabelFor(maskText);
        JLabel ripLabel = new JLabel("RIP Mode:");
        ripLabel.setLabelFor(ripCombo);
        JLabel tableLabel = new JLabel("IP interfaces of this terminal:");
        tableLabel.setLabelFor(table);
        sameAddressBox.addActionListener(this);
        addressText.addActionListener(this);
        maskText.addActionListener(this);
        FocusAdapter commitOnExit = new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, null));
            }
        };
        addressText.addFocusListener(commitOnExit);
        maskText.addFocusListener(commitOnExit);
        ospfBox.addActionListener(this);
        ripCombo.addActionListener(this);
        mtuBox.addActionListener(this);
        tableScroll.setPreferredSize(new Dimension(60, 60));
        tableScroll.getViewport().add(table);
        Insets gap = new Insets(0, 0, 6, 12);
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setLayout(new GridBagLayout());
        add(sameAddressBox, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, gap, 0, 0));
        add(addressLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, gap, 0, 0));
        add(addressText, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, gap, 0, 0));
        add(maskLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, gap, 0, 0));
        add(maskText, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, gap, 0, 0));
        add(ospfBox, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, gap, 0, 0));
        add(ripLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, gap, 0, 0));
        add(ripCombo, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, gap, 0, 0));
        add(tableLabel, new GridBagConstraints(0, 5, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 0, 6, 0), 0, 0));
        add(tableScroll, new GridBagConstraints(0, 6, 3, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));
        add(mtuBox, new GridBagConstraints(0, 7, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        enabler.register(sameAddressBox);
        enabler.register(addressText);
        enabler.register(maskText);
        enabler.register(ospfBox);
        enabler.register(ripCombo);
        enabler.register(table);
        enabler.register(tableScroll);
        enabler.register(mtuBox);
        enabler.setEnabled(false);
    }
}
