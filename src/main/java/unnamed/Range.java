package unnamed;

public interface Range {

    Range combine(Range[] values);
}
