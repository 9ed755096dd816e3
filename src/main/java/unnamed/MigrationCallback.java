package unnamed;

/** Told how circuits move when protection pairs are broken, created or changed. */
public interface MigrationCallback {
    void migrateBreakProtection(String fromContextId, String toContextId1, String toContextId2);

    void migrateCreateProtection(String fromContextId1, String fromContextId2, String toContextId);

    void migrateChangeProtection(String fromContextId, String toContextId);
}
