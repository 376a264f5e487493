/*
 * Holds one GPOS lookup's offsets together with the parsed mark and base coverage tables and
 * arrays that GPOSTable searches for mark classes and anchors.
 */
package ibex4.fonts.truetype.tables;

import ibex4.fonts.BaseArray;
import ibex4.fonts.CoverageTable;
import ibex4.fonts.MarkArray;

public class Lookup {

	public int PosFormat;
	public int MarkCoverage;
	public int BaseCoverage;	
	public int ClassCount;
	public int MarkArrayOffset;
	public int BaseArrayOffset;
	
	
	public CoverageTable MarkGlyphsCoverageTable;
	public CoverageTable BaseGlyphsCoverageTable;
	public MarkArray MarkGlyphsArray;
	public BaseArray BaseGlyphsArray;
}
