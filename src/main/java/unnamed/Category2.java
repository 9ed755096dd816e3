package unnamed;

/** Kind of a validity check result. */
public class Category2 extends CodedEnum
{
    public static final Category2 VALID = new Category2("Valid", 0);

    public static final Category2 NORMAL = new Category2("Normal", 1);

    public static final Category2 ERROR = new Category2("Error", 2);

    public static final Category2 INCOMPATIBLE = new Category2("Incompatible", 3);

    public static final Category2 NOT_LICENSED = new Category2("Not licensed", 4);

    public static final Category2 LICENSE = new Category2("License", 5);

    public static final Category2 BUS = new Category2("Bus", 6);

    public static final Category2 INVALID = new Category2("Invalid", 7);

    public static final Category2 DISABLED = new Category2("Disabled", 8);

    public static final Category2 messageCategoryError = ERROR;

    private Category2(String label, int code)
    {
        super(label, code);
    }
}
