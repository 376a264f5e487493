package ibex4.logical;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.destinations.pdf.FontDictionaryFactory;
import ibex4.destinations.pdf.FormXObject;
import ibex4.destinations.pdf.Catalog;
import ibex4.destinations.pdf.primitives.PrimitiveDictionary;
import ibex4.interfaces.IEnumerateUsedFonts;
import ibex4.interfaces.ILogicalFontRO;
import ibex4.interfaces.IPhysicalFont;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

/**
 * The logical fonts used by one content stream, each once, in the order first added.
 */
public class UsedFontCollection
{
	private GenericList _fonts = new GenericList();
	private GenericMap _seen = new GenericMap();

	public void addFont(ILogicalFontRO font)
	{
		if (font == null || _seen.containsKey(font))
			return;
		_seen.put(font, font);
		_fonts.push_back(font);
	}

	/**
	 * Adds the fonts a form lists, when it can list them.
	 */
	public void addFontsUsedByObject(RenderingContext rc, FormXObject obj)
	{
		if (!(obj instanceof IEnumerateUsedFonts))
			return;
		GenericMap fonts = new GenericMap();
		((IEnumerateUsedFonts) obj).getFonts(rc, fonts);
		Iterator fontitr = fonts.keySet().iterator();
		while (fontitr.hasNext())
			addFont((ILogicalFontRO) fontitr.next());
	}

	public boolean isEmpty()
	{
		return _fonts.empty();
	}

	/**
	 * The /Font resource dictionary: each font's name to a reference to its font object.
	 */
	public PrimitiveDictionary makeDictionary(RenderingContext rc)
	{
		return FontDictionaryFactory.make(_fonts, rc);
	}

	/**
	 * Hands each physical font to the catalog, which writes every font once at the end.
	 */
	public void writeUnwrittenFontsToObjectList(RenderingContext rc)
	{
		Catalog catalog = rc.getCatalog();
		if (catalog == null)
			return;
		Iterator fontitr = _fonts.iterator();
		while (fontitr.hasNext())
		{
			ILogicalFontRO font = (ILogicalFontRO) fontitr.next();
			IPhysicalFont physical = rc.getPhysicalFontFromLogicalFont(rc, font);
			if (physical == null)
				continue;
			if (physical.getNumber() == 0)
				physical.setNumber(rc.getNext());
			catalog.addFont(physical);
		}
	}
}
