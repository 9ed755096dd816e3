package unnamed;

public interface FtpContext extends Identifiable {
    String getIdentityName();
}
