package unnamed;

public interface SettingsStore2 {
    DiagnosticControlState getPort(int row);

    void setPort(int row, DiagnosticControlState portState);

    DiagnosticControlState getPortSetting(int row);

    void setPortSetting(int row, DiagnosticControlState settingState);
}
