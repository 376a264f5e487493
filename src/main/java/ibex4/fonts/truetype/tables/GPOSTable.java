/*
 * Answers mark-positioning queries from a parsed GPOS table by walking the lookups in list order
 * and using the first lookup whose coverage table contains the glyph. The mark queries give the
 * mark's class and Y anchor, and the base query uses a class to pick one of the base glyph's
 * anchors. Once a lookup covers the glyph its answer is final, so an index outside that lookup's
 * arrays ends the search with a not-found value and later lookups are not tried.
 */
package ibex4.fonts.truetype.tables;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.interfaces.FontConstants;

import java.util.Iterator;

public class GPOSTable {

	public short MajorVersion;
	public short MinorVersion;

	public int ScriptList;
	public int FeatureList;
	public int LookupList;
	public long FeatureVariations;

	public GenericMap mark_ids = new GenericMap();
	public GenericList lookups = new GenericList();
	
	public int getClassOfMark(int code_point) 
	{
		Iterator lookupitr = lookups.iterator();
		while(lookupitr.hasNext()) {
			Lookup lookup = (Lookup)lookupitr.next();
			int index = lookup.MarkGlyphsCoverageTable.indexOf(code_point);
			// An indexOf result of -1 means this lookup does not cover the glyph, so the next
			// lookup is tried; an empty lookup list returns -1.
			if (index == -1) {
				continue;
			} 
			else if(index>=0 && index<lookup.MarkGlyphsArray.Classs.length)
			{
				return lookup.MarkGlyphsArray.Classs[index];
			}
			else
			{
				return -1;
			}
		}
		return -1;
	}

	public int getYAnchorOfMark(int code_point) 
	{
		Iterator lookupitr = lookups.iterator();

		while(lookupitr.hasNext()) {
			Lookup lookup = (Lookup)lookupitr.next();
			int index = lookup.MarkGlyphsCoverageTable.indexOf(code_point);
			if (index == -1) {
				continue;
			}
			else if(index>=0 && index<lookup.MarkGlyphsArray.AnchorTables.length)
			{
				return lookup.MarkGlyphsArray.AnchorTables[index].YCoordinate;
			}
			else
			{
				return -1;
			}
		}
		return -1;
	}

	public int getYAnchorOfBase(int glyph_index,int classs) 
	{
		Iterator lookupitr = lookups.iterator();
		while(lookupitr.hasNext()) {
			Lookup lookup = (Lookup)lookupitr.next();
			int index = lookup.BaseGlyphsCoverageTable.indexOf(glyph_index);
			if (index == -1) 
			{
				continue;
			}
			else if(index>=0 && index<lookup.BaseGlyphsArray.BaseRecords.length)
			{
				// classs picks an anchor from this base record's anchor tables; a negative or
				// too-large class gives MARK_NOT_FOUND.
				if(classs>=0 && classs<lookup.BaseGlyphsArray.BaseRecords[index].AnchorTables.length)
				{
					return lookup.BaseGlyphsArray.BaseRecords[index].AnchorTables[classs].YCoordinate;
				}
				else
				{
					return FontConstants.MARK_NOT_FOUND;
				}
			}
			else
			{
				return FontConstants.MARK_NOT_FOUND;
			}
		}
		return FontConstants.MARK_NOT_FOUND;
	}
}
