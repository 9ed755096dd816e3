package unnamed;

/**
 * Refreshes the license dialog when its license files change.
 */
class DialogLicenseWatcher implements ChangeListener2 {
    private final LicenseDialog dialog;

    DialogLicenseWatcher(LicenseDialog dialog) {
        this.dialog = dialog;
    }

    public void onChange(EventAttributes event) {
        LicenseDialog.refreshDialog(dialog);
    }
}
