/*
 * Setting node whose level can be set or reset, and which has a label.
 */
package unnamed;

public interface LevelSetting extends SettingNode {
    void setLevel(int i);

    void reset();

    String getLabel();
}
