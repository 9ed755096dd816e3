/*
 * Keeps its left edge at or to the right of the offset, shrinking the width so the right edge
 * stays put: x 10 with offset 30 gives x 30 and width minus 20.
 */
package unnamed;

public class OffsetTextField extends LimitedTextField
{
	private int offset = 0;

	public OffsetTextField()
	{
		super();
		return;
	}

	public void reshape( int x, int y, int theWidth, int theHeight )
	{
		int _x = Math.max( x, offset );
		super.reshape( _x, y, theWidth - (_x - x), theHeight );
		return;
	}

	public int setOffset( int x )
	{
		offset = x;
		return x;
	}
}
