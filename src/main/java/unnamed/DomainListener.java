package unnamed;

/**
 * Listens to domain changes.
 */
public interface DomainListener {

  /**
   * Receives the new role when the domain changes.
   */
  public void domainChanged(ProtectionRole role);

}
