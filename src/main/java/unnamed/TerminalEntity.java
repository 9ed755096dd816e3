/*
 * Status item that seeds its alarm registry with a single Terminal alarm type when it is created.
 */
package unnamed;

public class TerminalEntity extends StatusItem {
    private AlarmRegistry container = null;

    public TerminalEntity(String str, AlarmRegistry alarmRegistry) {
        super(str);
        if (alarmRegistry == null) {
            throw new NullPointerException();
        }
        this.container = alarmRegistry;
        initTerminalChildren();
    }

    private void initTerminalChildren() {
        // Clearing first drops any entries already in the registry, leaving only the terminal
        // alarm type.
        this.container.clear();
        this.container.add(new AlarmType(new ObjectId("7.3.1.1"), "Terminal", 0, AlarmSeverity.NONE, null));
    }
}
