package unnamed;

public interface Registrable {
}
