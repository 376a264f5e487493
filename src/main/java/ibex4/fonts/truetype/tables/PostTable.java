package ibex4.fonts.truetype.tables;

/**
 * Values read from the TrueType "post" table.
 */
public class PostTable
{
	/**
	 * Degrees counter-clockwise from the vertical; 0 for an upright font.
	 */
	public double italicAngle;
	public int underlinePosition;
	public int underlineThickness;
	/**
	 * Nonzero for a monospaced font.
	 */
	public long fixedPitch;

	public boolean isFixedPitch()
	{
		return fixedPitch != 0;
	}
}
