package unnamed;

public interface AlarmSink {
    void clear();

    void record(boolean used, ObjectId oid);
}
