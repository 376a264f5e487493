package ibex4.fontdatabase;

/**
 * The style variants of one font family in the font database. A slot with no font is null.
 */
public class FontList
{
	public FontDatabaseEntry roman ;
	public FontDatabaseEntry bold ;
	public FontDatabaseEntry italic ;
	public FontDatabaseEntry bolditalic ;
}
