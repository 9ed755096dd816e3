package unnamed;

/** Parameter type of the public adapter constructors used by TributaryTableModel2.
 *
 */
public class TributaryAccessToken
{
}
