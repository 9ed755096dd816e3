package unnamed;

public interface ConfigModel extends BaseSettings, StateListener
{
    public Context getContext();

    public Archive getLocalArchive();
    
    public Archive getRemoteArchive();
}
