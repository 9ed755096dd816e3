/*
 * Identifiable settings exposing a context plus selected and combined archives.
 */
package unnamed;

public interface ConfigModel extends BaseSettings, Identifiable
{
    public Context getContext();

    public Archive getSelection();
    
    public Archive getCombined();
}
