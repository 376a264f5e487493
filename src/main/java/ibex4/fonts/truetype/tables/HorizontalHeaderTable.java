/*
 * Plain holder for horizontal header metrics, with public fields and no behaviour.
 */
package ibex4.fonts.truetype.tables;

public class HorizontalHeaderTable 
{
	public short ascender;
	public short descender;
	public int lineGap;
	public int advanceWidthMax;
	public int minLeftSideBearing;
	public int minRightSideBearing;
	public int xMaxExtent;
	public int numberOfHMetrics;
}
