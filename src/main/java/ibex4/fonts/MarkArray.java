/*
 * Holds a parsed GPOS mark array as parallel per-mark arrays.
 */
package ibex4.fonts;

public class MarkArray
{
	public int MarkCount;
	public int[] Classs;
	public int[] AnchorTableOffset;
	public AnchorTable[] AnchorTables;
}
