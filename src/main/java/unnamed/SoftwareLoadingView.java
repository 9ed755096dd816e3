package unnamed;

import java.io.File;

import javax.swing.ListSelectionModel;

/**
 * An indicator table with one column more than the indicator table - it
 * adds a "select" column to give the user the possibility to choose which row to
 * select - make sure the subclass doesn't overwrite the 0-column values/column names.
 */
public class SoftwareLoadingView extends IndicatorTable implements RadioSettings {
	
	private final ComponentStatusModel portSettingsModel;
	private final NameRegistry packNameSource;
	private final FtpLoader packStatus;
	private final Toggleable	packAccess;
	private int slotNumber = 1;
	private FtpLoaderHandle selectedPack = null;
	private boolean dirty = false;
	
    public SoftwareLoadingView(String name, FtpLoader packStatus, ComponentStatusModel portSettingsModel, NameRegistry packNameSource, Toggleable pSelectionQuery) {
		super(name);
		Assertions2.requireNonNull(new Object[] { packStatus, portSettingsModel, packNameSource, pSelectionQuery});
		this.portSettingsModel = portSettingsModel;
		this.packNameSource = packNameSource;
		this.packStatus = packStatus;
		this.packAccess = pSelectionQuery;
		getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		restoreRecentPack();
		addDependency((Identifiable) portSettingsModel);
		addDependency((Identifiable) packNameSource);
		addDependency((Identifiable) packStatus);
		addChild((BaseSettings) portSettingsModel);
		addChild((BaseSettings) packNameSource);
		addChild((BaseSettings) packStatus);
		addDefaultRows();
    }
    
    public int getSpeed() {
		return slotNumber;
	}

	 public void setSpeed(int port) {
		 if (port < 1 || port > 4){
			 throw new IllegalArgumentException();
		 }
		 slotNumber = port;
		fireUpdate();
	}
	
	 public boolean hasSelectedPack() {
		return selectedPack != null;
	}
	 public String getName7() {
		String name = "(Please select)";
		if (hasSelectedPack()) {
			name = selectedPack.getName();
		}
		return name;
	}

	public File getFile() {
		File file = null;
		if (selectedPack != null) {
		   file = selectedPack.getFile();
		}
		return file;
	}
	
	public boolean isOpen() {
		return packAccess.isActive5();
	}
	
	 public void setFile(File file) {
		if (file == null) {
			throw new NullPointerException();
		}
		OduReadyState.preferences().put("RecentSoftwarePackPath", file.getAbsolutePath());
		
		try{
			selectedPack = new FtpLoaderHandle(file);	 
		} catch (Exception e){
			// an invalid file clears the selection
			selectedPack = null;
		}
		
		fireUpdate();
	}

	 public boolean isConnected() {
		return hasSelectedPack() && !packStatus.isBusy();
	}
    
	 public void startLoading() {
		assert selectedPack != null;
		dirty = false;
		packStatus.setLoader(selectedPack);
		packStatus.start4();
	}
	 
	 public boolean isReady() {
		return packStatus.isBusy() && !packStatus.isComplete();
	}

	 public String[] getNames() {
		return packStatus.getMessages();
	}

	 public boolean isActiveState() {
		return packStatus.hasMessages2() && !dirty;
	}
	 
	 public boolean isValid() {
		return packStatus.isLoading();
	}

	 public void reset6() {
		dirty = true;
	}
	
	 public void stopLoading() {
		packStatus.stop4();
	}
	
	public void start() {
		rebuildRows();
		selectRow(0);
		super.start();
	}

	public Object valueAt(int row, int column) {
		Definition definition = portSettingsModel.getChildComponents()[row];
		switch (column) {
			case 0:
				return new PhysicalLocation[] {definition.getSettings()};
			case 1:
				return definition.getName();
			case 2:
				return getStatusText(definition);
			case 3:
				return getPackArray(definition);
			case 4:
				return getPackVersion(definition);
			case 5:
				return new Integer(portSettingsModel.getIndex(definition));
			default:
				throw new IndexOutOfBoundsException("Column " + column + " unknown!");
		}
	}

	private Object getStatusText(Definition definition) {
		String name = packNameSource.getName(definition);
		if (name == null) {
			name = "Unknown";
		}
		return name;
	}

	private Object getPackVersion(Definition definition) {
		SoftwareStatus status = portSettingsModel.getStatus(definition);
		if (status == null) {
			return "";
		} else {
			return status.getLabel();
		}
	}

	private Object getPackArray(Definition definition) {
		SoftwareStatus status = portSettingsModel.getStatus(definition);
		if (status == null) {
			return new Displayable[0];
		} else {
			return new Displayable[] {status};
		}
	}
	
	public void onEvent(EventAttributes event) {
		if (event.getSource() == portSettingsModel) {
			onPackChanged();
		} else if (event.getSource() == packNameSource) {
			onSelectionChanged();
		} else if (event.getSource() == packStatus) {
			onFileChanged();
		} 
		super.onEvent(event);
	}

	public void setValueAt(Object value, int row, int column) {
		assert false : "setValueAt shouldn't be called for this model!";
	}
	
	private void onPackChanged() {
		refresh();
		fireUpdate();
	}

	private void onSelectionChanged() {
		refresh();
		fireUpdate();
	}
	
	private void onFileChanged() {
		fireUpdate();
	}

	private void addDefaultRows() {
		addColumn("Plug-in", false, false, null);
		addColumn("Description", false, false, null);
		addColumn("Active Version", false, false, null);
		addColumn("", false, true, new EnumerationSetCell(SoftwareStatus.SOFTWARE_OK.getStates(), 1));
		addColumn("Software State", false, false, null);
		addColumn("Progress", false, false, null);
	}
	
	private void rebuildRows() {
		clearRows();
		Definition[] children = portSettingsModel.getChildComponents();
		for (int i = 0; i < children.length; i++) {
			addRow(new Object[6]);
		}
	}

	
	private void restoreRecentPack() {
	    String currentPackLocation = OduReadyState.preferences().get("RecentSoftwarePackPath",null); 
	    if (currentPackLocation != null) {
			File packFile = new File(currentPackLocation);
			if (packFile.exists()) {
				setFile(packFile);
			}
		}
	}
}
