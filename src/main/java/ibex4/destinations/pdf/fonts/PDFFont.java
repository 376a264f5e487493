package ibex4.destinations.pdf.fonts;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.PDFDictionary;
import ibex4.interfaces.ANamedPDFObject;
import ibex4.interfaces.ILogicalFontRO;
import ibex4.interfaces.IPhysicalFont;
import ibex4.renderer.RenderingContext;

/**
 * A font dictionary in the PDF, made for one logical font. Content streams select it by the
 * logical font's unique name, which is its name in every Font resource dictionary.
 */
public abstract class PDFFont extends PDFDictionary implements IPhysicalFont, ANamedPDFObject {
	protected RenderingContext _rc;
	protected ILogicalFontRO _logical;

	public PDFFont(RenderingContext rc, ILogicalFontRO logical) {
		super(0);
		_rc = rc;
		_logical = logical;
	}

	public String getUniqueName() {
		return _logical.getUniqueName();
	}

	public String getNamedPDFObjectName() {
		return getUniqueName();
	}

	/**
	 * The font dictionary and the objects it refers to.
	 */
	public GenericList render(RenderingContext rc) {
		return getRenderedObjects(rc);
	}

	/**
	 * A PostScript name has no spaces.
	 */
	protected static String toPostScriptName(String name) {
		if (name == null) return "Unnamed";
		ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char ch = name.charAt(i);
			if (ch > ' ' && ch < 127) buff.append(ch);
		}
		return buff.toString();
	}
}
