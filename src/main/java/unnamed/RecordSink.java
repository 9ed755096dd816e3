/*
 * Receiver that takes a header and a footer through a ColumnSink, with rows of values in between.
 */
package unnamed;

public interface RecordSink {
    void writeHeader(ColumnSink sink);

    void writeValues(Object[] values);

    void writeFooter(ColumnSink sink);
}
