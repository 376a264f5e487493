package ibex4.fonts;

/**
 * An OpenType coverage table: the glyphs a lookup applies to, each with a coverage index.
 */
public abstract class CoverageTable
{
	/**
	 * The coverage index of the glyph, or -1 when the table does not list it.
	 */
	public abstract int indexOf(int glyph_index);
}
