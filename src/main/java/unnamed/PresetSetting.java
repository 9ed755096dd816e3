package unnamed;

public class PresetSetting extends StatusItem {
    private Persistable store = null;

    private String presetName = null;

    /**
     * Inits this instance using edtID as ID and store as the source of data for it
     * @param edtID
     * @param store
     */
    public PresetSetting (String edtID, Persistable store) {
        super(edtID);
        if (store == null) {
            throw new NullPointerException();
        }
        this.store = store;
        initDefaults();
    }

    public void save () {
        store.setLicenseKey(presetName);
        super.save();
    }

    public void restore () {
        presetName = store.getLicenseKey();
        super.restore();
    }

    /**
    * initDefaults setting the preset name to RF1234
    */
    private void initDefaults() {
        presetName = "RF1234";
    }

}
