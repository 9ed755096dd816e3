package unnamed;

/**
 * Handles level settings.
 */
public interface MessageHandler extends Notifier2 {

  /**
   * Takes a level setting for this handler to handle.
   */
  public void attach(LevelSetting setting);
}
