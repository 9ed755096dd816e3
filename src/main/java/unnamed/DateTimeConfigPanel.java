/*
 * Presents a date and time settings form that mirrors a DateTimeSettings model and a TimeSource,
 * and writes the user's choices back into the settings. bind looks up both models by the keys from
 * getKeys and hands them to setSources; after that, onChange reacts to model events by refreshing
 * the form from the settings or updating the source's clock text. actionPerformed routes every
 * button, radio, combo and timer event and turns them into settings calls: setMode for the radio
 * choices and setDateZone for date, time and zone edits. Mode numbers 0 to 3 drive which component
 * groups updateEnabledStates shows. Both settings and timeSource stay null until bind runs, so the
 * methods that read them depend on bind having been called first.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
 * Form for setting date and time options.
 */
public class DateTimeConfigPanel extends ConfigPanel implements ActionListener, DateChooserListener, KeyListener {

	/**
	 * Set once by setSources during bind. Every method that reads it assumes bind has already run.
	 */
	private DateTimeSettings settings = null;

	/**
	 * Supplies the date zone copied into settings at bind time, and the clock text shown by
	 * updateDateText.
	 */
	private TimeSource timeSource = null;

	// maintain a ComponentValidityGroup to manage the enabled state of
	// components that vary based on user selection.
	private final ComponentValidityGroup enabledGroup = new ComponentValidityGroup();

	// the time server components stay hidden until the settings
	// report that a time server is available.
	private boolean panelVisible = false;

	/**
	 * Refreshed from settings on each refreshFromSource. It is the source both for
	 * rebuildZoneLists and for the lists shown by the two zone dialogs.
	 */
	private ZoneInfo [] zones = null;

	private final JRadioButton timeServerRadio = new JRadioButton();

	private final JRadioButton manualRadio = new JRadioButton();

	private final LabelWidget serverIpAddressLabel = new LabelWidget();

	// entry field for server IP address
	private final CellComponent serverIpAddressText = new CellComponent();

	private final JPanel manualConfigPanel = new JPanel();

	private final LabelWidget dateTimeRadioLabel = new LabelWidget();

	private final LimitedTextField dateTimeRadioText = new LimitedTextField();

	private final JRadioButton enterTimeDateRadio = new JRadioButton();

	private final JRadioButton syncWithComputerRadio = new JRadioButton();

	private final JRadioButton leaveTimeDateRadio = new JRadioButton();

	private final LabelWidget dateTimePreviewLabel = new LabelWidget();

	private final LimitedTextField dateTimePreviewText = new LimitedTextField();

	private JComboBox timeZoneComboBox = new JComboBox();

	private Timer refreshTimer = null;

	private final LabelWidget timeZoneLabel = new LabelWidget();

	private final ToolbarButton changeTimeZoneButton = new ToolbarButton();

	private final LabelWidget dateTimeLabel = new LabelWidget();

	private final TimeSpinner dateTimeSpinner = new TimeSpinner();

	/**
	 * Created lazily on the first refreshFromSource that passes the hasListeners2 check, using the
	 * zone the settings held at that moment.
	 */
	private CalendarSpinnerModel spinnerModel;

	/**
	 * Guards against replacing the spinner model and editor on later refreshes, so the spinner's
	 * model is installed only once.
	 */
	private boolean spinnerModelSet = false;

	private final LabelWidget serverTimeZoneLabel = new LabelWidget();

	private final ToolbarButton serverChangeTimeZoneButton = new ToolbarButton();

	private final ToolbarButton changeDateAndTimeButton = new ToolbarButton();

	private final ToolbarButton serverIpTestButton = new ToolbarButton();

	private final JComboBox serverTimeZoneComboBox = new JComboBox();

	private final JPanel timeServerPanel = new JPanel();

	private DateChooserPanel dateChooserPanel;

	/**
	 * Key under which bind looks up the DateTimeSettings model.
	 */
	private final ModelKey timeSettingsKey = new ModelKey(ModelName.dateTimeModel, ProtectionRole.TERMINAL);

	/**
	 * Key under which bind looks up the TimeSource model.
	 */
	private final ModelKey timeServerKey = new ModelKey(ModelName.dateTimeSensor, ProtectionRole.TERMINAL);

	private final JPanel spacerPanel = new JPanel();

	/**
	 * Zone keys kept in parallel with the time zone combo's items: entry i is the key behind
	 * display name i. applySelectedZone relies on this alignment to turn the combo's selected
	 * index into a zone.
	 */
	private final List timeZoneIds = new ArrayList();

	/**
	 * Constructor
	 */
	public DateTimeConfigPanel() {
		// All components are built, laid out and registered before any model is bound. That is why
		// refreshTimer exists by the time start or stop runs.
		initComponents();
	}

	/**
	 * Tells the caller which two models bind expects to find in its context.
	 */
	public ModelKey[] getKeys() {
		return new ModelKey[] { timeSettingsKey, timeServerKey };
	}

	public void bind(BindingContext models) {
		// The casts assume the context maps each key to the matching model type. A missing model
		// arrives as null and makes setSources throw.
		setSources((DateTimeSettings) models.get(timeSettingsKey), (TimeSource) models
				.get(timeServerKey));
		bindContext(models);
	}

	/**
	 * Set the controlling model objects
	 * 
	 * @param settings
	 *            Controls changes to the settings
	 * @param timeSource
	 *            Provides current time info
	 */
	private void setSources(DateTimeSettings settings, TimeSource timeSource) {
		// Both models are required. Later code dereferences them without checks, so a null is
		// rejected here instead.
		if (settings == null || timeSource == null) {
			throw new NullPointerException();
		}

		this.settings = settings;
		this.timeSource = timeSource;

		// The time source's current date zone is copied into the settings first, and the date
		// chooser is then given the settings' copy. The form therefore starts from the source's
		// clock.
		this.settings.setDateZone(this.timeSource.getDateZone());
		dateChooserPanel.setDateZone(this.settings.getDateZone());
	}

	public void onChange(EventSource2 source, EventAttributes attrs) {

		// The enabled state is recomputed on every event, from either source, before the
		// source-specific update.
		updateSyncState();
		// The event source is matched by identity against the two bound models. Events from any
		// other source only update the enabled state.
		if (source == settings) {
			refreshFromSource();
		} else if (source == timeSource) {
			updateDateText();
		}
	}

	/**
	 * Update the form to reflect the state of the underlying data objects.
	 */
	private void refreshFromSource() {
		// Nothing is shown until hasListeners2 returns true. This is the same condition
		// updateSyncState uses to enable the component group.
		if (settings.hasListeners2()) {

			if (!spinnerModelSet) {
				spinnerModel = new CalendarSpinnerModel(settings
						.getDateZone());
				dateTimeSpinner.setModel(spinnerModel);
				dateTimeSpinner.setEditor(new JSpinner.DateEditor(
						dateTimeSpinner, "HH:mm"));
				spinnerModelSet = true;
			}

			dateChooserPanel.setDateZone(settings.getDateZone());

			// Only mode 2 clears manualRadio; every other mode value selects it. Each sub-radio is
			// selected for exactly one mode: 1, 3 or 0.
			manualRadio.setSelected(settings.getMode() != 2);
			syncWithComputerRadio.setSelected(settings.getMode() == 1);
			enterTimeDateRadio.setSelected(settings.getMode() == 3);
			leaveTimeDateRadio.setSelected(settings.getMode() == 0);

			DateZone dateZone = settings.getDateZone();
			Calendar calendar = new GregorianCalendar(dateZone
					.getTimeZone());
			calendar.setTime(dateZone.getDate());

			// The hour and minute are read in the settings' own zone, not the computer's. For
			// example, a date zone at 14:30 in its zone yields hour 14 and minute 30.
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			int spinnerHour = dateTimeSpinner.getHours();
			int spinnerMinute = dateTimeSpinner.getMinutes();
			// The spinner is written only when its hour or minute differs. This avoids overwriting
			// an edit the user may be making when nothing has changed.
			if (hour != spinnerHour || minute != spinnerMinute) {
				// the spinner shows and reads its time in the computer's zone: give it the zone's hour and minute
				Calendar shown = Calendar.getInstance();
				shown.set(Calendar.HOUR_OF_DAY, hour);
				shown.set(Calendar.MINUTE, minute);
				dateTimeSpinner.setValue(shown.getTime());
			}

			// get the list of available timezones
			zones = settings.getZones();
			// The combos are filled only once, on the first refresh that has a selected zone. On
			// later refreshes the existing items are kept and just reselected.
			if (settings.getSelectedZone() != null) {
				if (timeZoneComboBox.getItemCount() == 0) {
					rebuildZoneLists();
				}

				// Per the JComboBox documentation, setSelectedItem notifies action listeners. The
				// call at 382 therefore also reaches actionPerformed's combo branch while a
				// matching item is selected.
				serverTimeZoneComboBox.setSelectedItem(settings.getSelectedZone()
						.getDisplayName());

				timeZoneComboBox.setSelectedItem(settings.getSelectedZone()
						.getDisplayName());
			} else {
				// null value is ignored
				timeZoneComboBox.setSelectedItem(null);
			}

			// Runs last, so component visibility reflects the mode just loaded into the radios.
			updateEnabledStates();
		}
	}

	/**
	 * Rebuilds the time zone lists.
	 */
	private void rebuildZoneLists() {
		// remove duplicates and store info in these lists
		List zoneKeys = new ArrayList();

		// Each key is inserted at the front, which reverses the source order before the sort.
		for (int i = 0; i < zones.length; i++) {
			zoneKeys.add(0, zones[i].getKey());
		}

		// Keys are ordered by ZoneNameComparator, which receives this panel. Within a group of
		// equal display names, the first key in this order is the one kept.
		Collections.sort(zoneKeys, new ZoneNameComparator(this));

		timeZoneComboBox.removeAllItems();
		serverTimeZoneComboBox.removeAllItems();

		List seenNames = new ArrayList();
		int count = 0;

	 	List uniqueNames = new ArrayList();

		// For each sorted key, a ZoneInfo is built and its display name is compared with every
		// name kept so far. Two keys with the same display name keep only the earlier one. For
		// example, sorted keys A, B, C whose names are X, X, Y give the names X and Y with the
		// keys A and C.
		for (int index = 0; index < zoneKeys.size(); index++) {
			boolean flag = false;
			ZoneInfo zone = new ZoneInfo((String)zoneKeys.get(index), true);
			for (int j = 0; j < seenNames.size(); j++) {
				if (seenNames.get(j).equals(zone.getDisplayName())) {
					flag = true;
				}
			}

			if (!flag) {
				// count equals the number of names kept so far, so these inserts append.
				// seenNames, uniqueNames and timeZoneIds grow in step.
				seenNames.add(count, zone.getDisplayName());
				timeZoneIds.add(count, zone.getKey());
				uniqueNames.add(zone.getDisplayName());
				count++;
			}
		}

		// Both combos share the same array of names, so an index means the same zone in either.
		Object[] names = uniqueNames.toArray(new Object[uniqueNames.size()]);
	 	timeZoneComboBox.setModel(new DefaultComboBoxModel(names));
		serverTimeZoneComboBox.setModel(new DefaultComboBoxModel(names));
	}

	/**
	 * Updates the text field that shows the current date/time of the time
	 * source.
	 */
	private void updateDateText() {

		// The text is only replaced when the source reports a date zone. Otherwise the previous
		// text stays.
		if (timeSource.hasDateZone()) {
			dateTimeRadioText.setText(DateFormatter.format(
					timeSource.getDateZone().getDate(),
					"EE dd-MMM-yyyy  HH:mm:ss (z)", timeSource.getDateZone()
							.getTimeZone(), false));
		}
	}

	public void stopEditing() {
		super.stopEditing();

		// In mode 3, leaving edit mode pushes the selected zone and the spinner time into the
		// settings. Edits not yet applied are therefore not lost.
		if (settings.getMode() == 3)
			applySelectedZone();
	}

	/**
	 * Enables the configuration components only while the settings are
	 * loaded.
	 */
	private void updateSyncState() {
		// The whole registered component group is enabled exactly when hasListeners2 returns true.
		boolean syncEnabled = settings.hasListeners2();
		enabledGroup.setEnabled(syncEnabled);
	}

	public void setActive(boolean visible) {
		super.setActive(visible);
		enabledGroup.setVisible(visible);

		// define time server panel visibility
		panelVisible = settings.isTimeServerAvailable();
		timeServerPanel.setVisible(panelVisible);

		serverIpAddressLabel.setVisible(panelVisible);
		manualRadio.setVisible(panelVisible);
		serverTimeZoneComboBox.setVisible(panelVisible);
		serverIpAddressLabel.setVisible(panelVisible);
		serverIpAddressText.setVisible(panelVisible);
		timeServerRadio.setVisible(panelVisible);
		serverIpTestButton.setVisible(panelVisible);
		serverTimeZoneLabel.setVisible(panelVisible);
		serverChangeTimeZoneButton.setVisible(panelVisible);
	}

	public void start() {
		super.start();
		// The timer fires every 500 ms into actionPerformed, which refreshes the computer
		// date/time preview while the panel is started.
		refreshTimer.start();
	}

	public void stop() {
		super.stop();
		refreshTimer.stop();
	}

	private void initComponents() {

		// Every component registered here is enabled or disabled together by updateSyncState.
		// updateEnabledStates also shows or hides them one by one.
		enabledGroup.register(timeServerRadio);
		enabledGroup.register(serverIpAddressLabel);
		enabledGroup.register(serverIpAddressText);
		enabledGroup.register(serverIpTestButton);
		enabledGroup.register(serverChangeTimeZoneButton);
		enabledGroup.register(serverTimeZoneLabel);
		enabledGroup.register(serverTimeZoneComboBox);
		enabledGroup.register(leaveTimeDateRadio);
		enabledGroup.register(manualRadio);
		enabledGroup.register(enterTimeDateRadio);
		enabledGroup.register(changeDateAndTimeButton);
		enabledGroup.register(timeZoneComboBox);
		enabledGroup.register(timeZoneLabel);
		enabledGroup.register(changeTimeZoneButton);
		enabledGroup.register(dateTimeLabel);
		enabledGroup.register(dateTimeRadioLabel);
		enabledGroup.register(dateTimeRadioText);
		enabledGroup.register(dateTimeSpinner);
		enabledGroup.register(syncWithComputerRadio);
		enabledGroup.register(dateTimePreviewLabel);
		enabledGroup.register(dateTimePreviewText);
		// The group starts disabled and stays so until updateSyncState sees hasListeners2 return
		// true.
		enabledGroup.setEnabled(false);

		// panelVisible is still false here, so the time-server components start hidden. setActive
		// recomputes this from the settings.
		timeServerPanel.setVisible(panelVisible);
		serverIpAddressLabel.setVisible(panelVisible);
		manualRadio.setVisible(panelVisible);
		serverTimeZoneComboBox.setVisible(panelVisible);
		serverIpAddressLabel.setVisible(panelVisible);
		serverIpAddressText.setVisible(panelVisible);
		timeServerRadio.setVisible(panelVisible);
		serverIpTestButton.setVisible(panelVisible);
		serverTimeZoneLabel.setVisible(panelVisible);
		serverChangeTimeZoneButton.setVisible(panelVisible);

		// Passing this registers the panel as the chooser's listener, so picked dates arrive in
		// onDateChosen.
		dateChooserPanel = new DateChooserPanel(this);
		dateChooserPanel.setChooserEnabled(false);
		dateChooserPanel.setName("dateChooserPanel");

		dateTimeSpinner.setName("dateTimeSpinner");

		timeServerRadio.setText("Time Server Automatic Configuration");
		timeServerRadio.setName("timeServerRadio");
		timeServerRadio.setMnemonic('T');

		timeServerPanel.setLayout(new GridBagLayout());
		timeServerPanel.setName("timeServerPanel");

		serverChangeTimeZoneButton.addActionListener(this);
		serverChangeTimeZoneButton.setText("Change");
		serverChangeTimeZoneButton.setName("serverChangeTimeZoneButton");
		serverChangeTimeZoneButton.setMnemonic('N');
		serverChangeTimeZoneButton.setAlignmentX(0.0F);
		serverChangeTimeZoneButton.setAlignmentY(0.0F);
		serverChangeTimeZoneButton.setPreferredSize(new Dimension(71, 25));

		serverTimeZoneLabel.setText("Time Zone:");
		serverTimeZoneLabel.setName("serverTimeZoneLabel");
		serverTimeZoneLabel.setDisplayedMnemonic('Z');

		serverIpTestButton.setAlignmentY(0.0F);
		serverIpTestButton.setMaximumSize(new Dimension(71, 25));
		serverIpTestButton.setMinimumSize(new Dimension(71, 25));
		serverIpTestButton.setPreferredSize(new Dimension(71, 25));
		serverIpTestButton.setVerifyInputWhenFocusTarget(true);
		serverIpTestButton.setActionCommand("Test");
		serverIpTestButton.setMnemonic('N');
		serverIpTestButton.setText("Test");
		serverIpTestButton.setName("serverIPTestButton");
		serverIpTestButton.addActionListener(this);

		serverIpAddressLabel.setDisplayedMnemonic('A');
		serverIpAddressLabel.setLabelFor(serverIpAddressText);
		serverIpAddressLabel.setName("serverIpAddressLabel");
		serverIpAddressLabel.setText("Server Address:");

		serverIpAddressText.setName("serverIpAddressText");

		manualConfigPanel.setLayout(new GridBagLayout());
		manualConfigPanel.setName("panelManualConfig");

		manualRadio.setName("manualRadio");
		manualRadio.setText("Manual Configuration");
		manualRadio.setMnemonic('M');

		dateTimeRadioLabel.setDisplayedMnemonic('0');
		dateTimeRadioLabel.setText("Date/Time (Radio):");
		dateTimeRadioLabel.setVerticalTextPosition(SwingConstants.CENTER);
		dateTimeRadioLabel.setName("dateTimeRadioLabel");

		dateTimeRadioText.setForeground(ColorPalette
				.getColor("LiveDataValues"));
		dateTimeRadioText.setRequestFocusEnabled(false);
		dateTimeRadioText.setEditable(false);
		dateTimeRadioText.setName("dateTimeRadioText");

		enterTimeDateRadio.setText("Enter New Date/Time");
		enterTimeDateRadio.setMargin(new Insets(0, 0, 0, 0));
		enterTimeDateRadio.setMnemonic('E');
		enterTimeDateRadio.addActionListener(this);
		enterTimeDateRadio.setName("enterTimeDateRadio");

		syncWithComputerRadio.setMargin(new Insets(0, 0, 0, 0));
		syncWithComputerRadio.setMnemonic('S');
		syncWithComputerRadio
				.setText("Synchronize With Computer Date/Time");
		syncWithComputerRadio.setName("syncWithComputerRadio");
		syncWithComputerRadio.addActionListener(this);

		leaveTimeDateRadio.addActionListener(this);
		leaveTimeDateRadio.setMnemonic('O');
		leaveTimeDateRadio.setMargin(new Insets(0, 0, 0, 0));
		leaveTimeDateRadio.setText("No Change to Date/Time");
		leaveTimeDateRadio.setName("leaveTimeDateRadio");

		dateTimePreviewLabel.setText("Date/Time (Computer):");
		dateTimePreviewLabel.setName("dateTimePreviewLabel");

		dateTimePreviewText.setEditable(false);
		dateTimePreviewText.setEnabled(false);
		dateTimePreviewText.setForeground(ColorPalette
				.getColor("LiveDataValues"));
		dateTimePreviewText.setRequestFocusEnabled(false);
		dateTimePreviewText.setName("dateTimePreviewText");

		timeZoneComboBox.setEnabled(false);
		timeZoneComboBox.setEditable(false);
		timeZoneComboBox.addActionListener(this);
		timeZoneComboBox.addKeyListener(this);
		timeZoneComboBox.setName("timeZoneComboBox");

		timeZoneLabel.setText("Time Zone:");
		timeZoneLabel.setDisplayedMnemonic('Z');
		timeZoneLabel.setLabelFor(timeZoneComboBox);
		timeZoneLabel.setName("timezoneLabel");
		timeZoneLabel.setEnabled(false);

		changeTimeZoneButton.setEnabled(false);
		changeTimeZoneButton.setMnemonic('N');
		changeTimeZoneButton.setText("Find Time Zone...");
		changeTimeZoneButton.setName("changeTimeZoneButton");
		changeTimeZoneButton.addActionListener(this);

		dateTimeLabel.setText("Date/Time:");
		dateTimeLabel.setName("dateTimeLabel");
		dateTimeLabel.setEnabled(false);
		dateTimeLabel.setDisplayedMnemonic('A');
		// The date label's mnemonic focuses the chooser's date field, not the spinner.
		dateTimeLabel.setLabelFor(dateChooserPanel.getDateField());

		changeDateAndTimeButton.setEnabled(false);
		changeDateAndTimeButton.setMnemonic('N');
		changeDateAndTimeButton.setText("Change");
		changeDateAndTimeButton.setName("changeDateAndTimeButton");
		changeDateAndTimeButton.addActionListener(this);

		this.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		this.setLayout(new GridBagLayout());

		// manualConfigPanel rows: 0 leave radio, 1 enter radio, 2 date label, chooser and spinner,
		// 3 zone label, combo and find button, 4 sync radio, 5 computer preview. The sub-options
		// use a 24 pixel left inset, and their labels use 36.
		manualConfigPanel.add(leaveTimeDateRadio, new GridBagConstraints(0, 0,
				4, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 24, 12, 0), 0, 0));

		manualConfigPanel.add(enterTimeDateRadio, new GridBagConstraints(0, 1,
				4, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 24, 6, 0), 0, 0));

		manualConfigPanel.add(dateTimeLabel, new GridBagConstraints(0, 2, 1, 1,
				0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 36, 6, 12), 0, 0));

		manualConfigPanel.add(dateChooserPanel, new GridBagConstraints(1, 2, 1,
				1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 6, 6), 0, 0));

		manualConfigPanel.add(dateTimeSpinner, new GridBagConstraints(2, 2, 1,
				1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));

		manualConfigPanel.add(timeZoneLabel, new GridBagConstraints(0, 3, 1, 1,
				0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 36, 12, 12), 0, 0));

		manualConfigPanel.add(timeZoneComboBox, new GridBagConstraints(1, 3, 2,
				1, 0.0D, 0.0D, GridBagConstraints.NORTHEAST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 6), 0, 0));

		manualConfigPanel.add(changeTimeZoneButton, new GridBagConstraints(3, 3,
				1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));

		manualConfigPanel.add(syncWithComputerRadio, new GridBagConstraints(0,
				4, 4, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 24, 6, 0), 0, 0));

		manualConfigPanel.add(dateTimePreviewLabel, new GridBagConstraints(0, 5,
				1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 36, 12, 12), 0, 0));

		manualConfigPanel.add(dateTimePreviewText, new GridBagConstraints(1, 5,
				3, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));

		// timeServerPanel holds the address row, with its test button, above the zone row, with
		// its change button. The label and combo span two rows each, and their extra widths come
		// from the ipadx values.
		timeServerPanel.add(serverIpAddressLabel, new GridBagConstraints(0, 0,
				1, 2, 0.0D, 0.0D, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(6, 12, 6, 6), 19, 0));

		timeServerPanel.add(serverTimeZoneLabel, new GridBagConstraints(0, 2, 1,
				1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(6, 12, 6, 6), 0, 0));

		timeServerPanel.add(serverTimeZoneComboBox, new GridBagConstraints(1, 1,
				1, 2, 1.0D, 0.0D, GridBagConstraints.SOUTHWEST,
				GridBagConstraints.NONE, new Insets(6, 6, 6, 6), 270, 0));

		timeServerPanel.add(serverIpTestButton, new GridBagConstraints(2, 0, 1,
				1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(6, 6, 6, 12), 10, 0));

		timeServerPanel.add(serverChangeTimeZoneButton, new GridBagConstraints(
				2, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(6, 6, 6, 12), 8, 0));

		timeServerPanel.add(serverIpAddressText, new GridBagConstraints(1, 0, 1,
				1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(6, 6, 6, 6), 205, 0));

		// The outer grid stacks the source clock, the server radio and panel, and the manual radio
		// and panel, in rows 0 to 4.
		this.add(dateTimeRadioLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D,
				0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(11, 12, 18, 12), 0, 0));

		this.add(dateTimeRadioText, new GridBagConstraints(1, 0, 1, 1, 0.0D,
				0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(11, 6, 6, 0), 0, 0));

		this.add(timeServerRadio, new GridBagConstraints(0, 1, 2, 1, 0.0D, 0.0D,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6,
						0, 6, 12), 0, 0));

		this.add(timeServerPanel, new GridBagConstraints(0, 2, 2, 1, 0.0D, 0.0D,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,
						0, 0, 0), 0, 0));

		this.add(manualRadio, new GridBagConstraints(0, 3, 2, 1, 0.0D, 0.0D,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6,
						0, 6, 12), 0, 0));

		this.add(manualConfigPanel, new GridBagConstraints(0, 4, 2, 1, 0.0D,
				0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		// The spacer is the only cell with weight, so it absorbs surplus space and keeps the form
		// pinned to the top left.
		this.add(spacerPanel, new GridBagConstraints(2, 5, 1, 1, 1.0D, 1.0D,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,
						0, 0, 0), 0, 0));

		// Manual is selected by default. refreshFromSource later sets it from the mode.
		timeServerRadio.setSelected(false);
		manualRadio.setSelected(true);

		// timer that refreshes the contents of the date/time preview text
		// every 500 ms while it is running.
		refreshTimer = new Timer(500, this);

	}

	public void actionPerformed(ActionEvent evt) {
		// Each event source is checked in order by identity. The first match handles the event,
		// and the remaining branches are skipped.
		if (evt.getSource() == changeTimeZoneButton) {
			List zoneNames = new ArrayList();

			ListSelectionDialog timezoneDialog = new ListSelectionDialog(
					(JFrame) getTopLevelAncestor(), " Select a Timezone");
			timezoneDialog.setName("timeZoneDlg");

			// The dialog lists every zone's toString form, not the de-duplicated display names
			// used in the combos.
			for (int i = 0; i < zones.length; i++) {
				zoneNames.add(i, zones[i].toString());
			}

			timezoneDialog.setItems(zoneNames.toArray(), true);

			if (this.settings.getSelectedZone() != null) {
				timezoneDialog.setSelection(this.settings.getSelectedZone().toString());
			}

			timezoneDialog.show();

			// A null selection is treated as no choice, and the combo is left unchanged.
			if (timezoneDialog.getSelection() != null) {
				// the zone is chosen as in the list: the date and time shown (typed) are kept in it
				timeZoneComboBox.setSelectedItem(new ZoneInfo(
						(String) timezoneDialog.getSelection()).getDisplayName());
			}
		} else if (evt.getSource() == timeZoneComboBox && timeZoneComboBox.getSelectedIndex() >= 0) {
			applySelectedZone();
		} else if (evt.getSource() == syncWithComputerRadio) {
			// Selecting sync stores mode 1 and fills the preview at once, so the text does not
			// wait for the next timer tick.
			settings.setMode(1);
			dateTimePreviewText.setText(DateFormatter.format(Calendar
					.getInstance().getTime(),
					"EE dd-MMM-yyyy  HH:mm:ss (z)",
					TimeZone.getDefault(), true));
		} else if (evt.getSource() == leaveTimeDateRadio) {
			settings.setMode(0);
		} else if (evt.getSource() == enterTimeDateRadio) {
			settings.setMode(3);
		} else if (evt.getSource() == refreshTimer) {
			dateTimePreviewText.setText(DateFormatter.format(Calendar
					.getInstance().getTime(),
					"EE dd-MMM-yyyy  HH:mm:ss (z)",
					TimeZone.getDefault(), true));
		} else if (evt.getSource() == serverChangeTimeZoneButton) {
			List zoneNames = new ArrayList();

			ListSelectionDialog dialog = new ListSelectionDialog(
					(JFrame) getTopLevelAncestor(), " Select a Timezone");

			for (int i = 0; i < zones.length; i++) {
				zoneNames.add(i, zones[i].toString());
			}

			dialog.setItems(zoneNames.toArray(), true);

			if (this.settings.getSelectedZone() != null) {
				dialog.setSelection(this.settings.getSelectedZone().toString());
			}

			dialog.show();

			// This branch updates both combos and then stores a date zone built from the settings'
			// current date in the chosen zone. The date is read after the combo updates at 823 and
			// 824 have notified their listeners.
			if (dialog.getSelection() != null) {
				ZoneInfo zone = new ZoneInfo((String) dialog
						.getSelection());

				timeZoneComboBox.setSelectedItem(zone.getDisplayName());
				serverTimeZoneComboBox.setSelectedItem(zone.getDisplayName());

				TimeZone timeZone = TimeZone
						.getTimeZone(zone.getTimeZoneId());

				DateZone dateZone = new DateZone(this.settings.getDateZone().getDate(), timeZone);
				this.settings.setDateZone(dateZone);
			}
		} else if (evt.getSource() == changeDateAndTimeButton) {
			// The dialog opens on the settings' current date and time, expressed in the settings'
			// zone.
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeZone(settings.getDateZone().getTimeZone());
			calendar.setTime(settings.getDateZone().getDate());
			DateTimeDialog dateDialog = new DateTimeDialog(calendar);
			dateDialog.setLocationRelativeTo(changeDateAndTimeButton);
			dateDialog.show();
			// The dialog's calendar is read once show returns. The result goes to the spinner and
			// to the settings, keeping the settings' existing zone.
			dateTimeSpinner.setValue(dateDialog.getCalendar().getTime());
			settings.setDateZone(new DateZone(dateDialog.getCalendar().getTime(), settings
					.getDateZone().getTimeZone()));
		} else if (evt.getSource() == serverIpTestButton) {
		}

	} // end actionPerformed

	/**
	 * Updates components enabled states based on selected options.
	 */
	private void updateEnabledStates() {
		// Each slot is true only when it equals the mode. A mode outside 0 to 3 leaves all four
		// false and hides every component listed below.
		boolean booleanSel[] = { false, false, false, false };

		for (int i = 0; i < 4; i++) {
			if (settings.getMode() == i) {
				booleanSel[i] = true;
			} else {
				booleanSel[i] = false;
			}
		}

		// Mode 3 shows the zone and time entry components and enables the date chooser.
		enabledGroup.setComponentVisible(changeTimeZoneButton,
				booleanSel[3]);

		enabledGroup.setComponentVisible(changeDateAndTimeButton,
				booleanSel[3]);

		enabledGroup.setComponentVisible(timeZoneLabel, booleanSel[3]);
		enabledGroup.setComponentVisible(timeZoneComboBox, booleanSel[3]);
		enabledGroup.setComponentVisible(dateTimeLabel, booleanSel[3]);
		enabledGroup.setComponentVisible(dateTimeSpinner, booleanSel[3]);
		dateChooserPanel.setChooserEnabled(booleanSel[3]);

		// Mode 1 shows only the computer preview row.
		enabledGroup
				.setComponentVisible(dateTimePreviewLabel, booleanSel[1]);
		enabledGroup.setComponentVisible(dateTimePreviewText, booleanSel[1]);

		// Mode 2 shows the server address, test and zone-change components.
		enabledGroup.setComponentVisible(serverIpTestButton, booleanSel[2]);
		enabledGroup.setComponentVisible(serverChangeTimeZoneButton,
				booleanSel[2]);
		enabledGroup.setComponentVisible(serverTimeZoneLabel, booleanSel[2]);
		enabledGroup.setComponentVisible(serverIpAddressText, booleanSel[2]);
		enabledGroup.setComponentVisible(serverIpAddressLabel, booleanSel[2]);
	}

	/**
	 * Invoked when the user chooses a date in the controlling date chooser
	 * panel.
	 * 
	 * @param date
	 *            The date chosen by the user.
	 */
	public void onDateChosen(Date date) {
		// The date argument is not used. The chooser's own date zone supplies the instant, which
		// is stored under the settings' current time zone.
		settings.setDateZone(new DateZone(dateChooserPanel.getDateZone()
				.getDate(), settings.getDateZone().getTimeZone()));
	}

	/**
	 * Applies the selected time zone and the spinner time to the date/time
	 * settings.
	 */
	private void applySelectedZone() {
		// Relies on timeZoneIds being aligned with the combo's items, and on a selected index. A
		// -1 index would make get throw.
		TimeZone timezone = new ZoneInfo((String)timeZoneIds.get(timeZoneComboBox.getSelectedIndex()), true).getTimeZone();

		// get current zone and time.
		Calendar calendar = new GregorianCalendar(timezone);

		try {
			// commitEdit is attempted first so that text typed into the spinner is included. On a
			// parse failure the spinner keeps its last valid value, and that value is read
			// instead.
			dateTimeSpinner.commitEdit();
		} catch (ParseException e) {
			// we can ignore these, as all they mean is that the edit was
			// invalid. In which case we can never get
			// a valid value from the spinner, so just use the existing value.
		}

		// For example, a spinner at 09:15 with a zone five hours ahead of now's date gives today's
		// date in that zone at 09:15. That calendar is then handed to the chooser's mergeDate.
		calendar.set(Calendar.MINUTE, dateTimeSpinner.getMinutes());
		calendar.set(Calendar.HOUR_OF_DAY, dateTimeSpinner.getHours());

		DateZone dateZone = dateChooserPanel.mergeDate(new DateZone(calendar
				.getTime(), timezone));

		settings.setDateZone(dateZone);

		// Both combos are resynced to whatever zone the settings report after the store.
		serverTimeZoneComboBox.setSelectedItem(settings.getSelectedZone()
				.getDisplayName());

		timeZoneComboBox.setSelectedItem(settings.getSelectedZone().getDisplayName());
	}

	public void keyTyped(KeyEvent evt) {
		// Key char 27 is the ASCII escape character. Pressing it in the zone combo restores the
		// zone the settings hold, discarding an unapplied choice.
		if (evt.getSource() == timeZoneComboBox && evt.getKeyChar() == 27) {
			timeZoneComboBox.setSelectedItem(settings.getSelectedZone().getDisplayName());
		}
	}

	public void keyPressed(KeyEvent keyevent) {
	}

	public void keyReleased(KeyEvent keyevent) {
	}

	/**
	 * Gives static access to the bound settings. The result is null before bind has run.
	 */
	public static DateTimeSettings settingsOf(DateTimeConfigPanel panel) {
		return panel.settings;
	}

}
