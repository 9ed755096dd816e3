package unnamed;

public interface ConfigModel extends BaseSettings, StateListener
{
    public Context getContext();

    public Archive getSelection();
    
    public Archive getCombined();
}
