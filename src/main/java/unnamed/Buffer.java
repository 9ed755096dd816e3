package unnamed;

/** Buffer size of a port. */
public class Buffer extends CodedEnum
{
    public static final Buffer NORMAL = new Buffer("Normal", 0);

    public static final Buffer LARGE = new Buffer("Large", 1);

    public static final Buffer DEFAULT = NORMAL;

    private Buffer(String label, int code)
    {
        super(label, code);
    }

    public static Buffer fromValue(int code)
    {
        return (Buffer) CodedEnum.fromCode(Buffer.class, code);
    }
}
