package unnamed;

public interface FtpConfig extends Identifiable {
}
