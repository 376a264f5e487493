/*
 * Builds the Font resource dictionary for a set of logical fonts. Each logical font is mapped to
 * its physical font, and that font gets an object number the first time it is seen. The dictionary
 * then maps the font's unique name to an indirect reference.
 */
package ibex4.destinations.pdf;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.destinations.pdf.primitives.Name;
import ibex4.destinations.pdf.primitives.PrimitiveDictionary;
import ibex4.interfaces.IHasReference;
import ibex4.interfaces.ILogicalFont;
import ibex4.interfaces.IPhysicalFont;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

public class FontDictionaryFactory {

	public static PrimitiveDictionary make(final GenericList usedFonts,final RenderingContext rc)  {
		final PrimitiveDictionary fontDictionary=new PrimitiveDictionary();
		// A null or empty list yields an empty dictionary rather than null.
		if (usedFonts==null || usedFonts.size()==0) { return fontDictionary;}
		final Iterator logicalfontitr=usedFonts.iterator();
		while (logicalfontitr.hasNext())  {
			final ILogicalFont logicalfont=(ILogicalFont)(logicalfontitr.next());
    		final RenderingContext pdfrc=(RenderingContext)rc;
    		final IPhysicalFont physical=pdfrc.getPhysicalFontFromLogicalFont(rc,logicalfont);
    		// Zero means not yet numbered, so a font shared by several dictionaries gets one
    		// number and then keeps it.
    		if (physical.getNumber()==0) {
                physical.setNumber(rc.getNext());
            }
    		// The physical font must also implement IHasReference, or this cast throws.
    		fontDictionary.addEntry(new Name(physical.getUniqueName()),new IndirectReference((IHasReference)physical));
		}//end while()
		return fontDictionary;
	}
	

}
