package ibex4.fonts;

/**
 * A GPOS anchor table: the point, in font units, at which a mark or a base attaches. Formats 2 and
 * 3 add a contour point or device tables, which are not read.
 */
public class AnchorTable
{
	public int AnchorFormat;
	public int XCoordinate;
	public int YCoordinate;
}
