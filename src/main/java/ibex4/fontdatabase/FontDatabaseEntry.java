/*
 * Mutable record for one font face: a logical font for built-ins, or file names, style flags and a
 * TrueType collection index. FontDatabase sets type 1 for built-ins, 2 for TrueType, 3 for Type 1.
 */
package ibex4.fontdatabase;

import ibex4.interfaces.ILogicalFont;

public class FontDatabaseEntry
{
	public String name ;
	public String filename ;
	public String filename_pfm ;
	public String name_in_registry ;
	public boolean bold  ;
	public boolean italic_or_oblique  ;
	public ILogicalFont logical ;
	public int type ;
	public int truetype_collection_index ;
	public byte [] font_data ;
	
	public FontDatabaseEntry ()
	{
	}
	
	public FontDatabaseEntry ( int atype )
	{
		type = atype ;
	}
	
	public FontDatabaseEntry ( ILogicalFont logicalFont, int atype )
	{
		logical = logicalFont ;
		type = atype ;
	}
}
