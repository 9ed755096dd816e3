package unnamed;

public interface Toggleable2 extends BaseSettings, Lifecycle {
}
