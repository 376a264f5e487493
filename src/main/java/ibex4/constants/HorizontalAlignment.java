package ibex4.constants;

import ibex4.collections.GenericMap;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

/**
 * Translates horizontal alignment strings to alignment codes.
 *
 */
public class HorizontalAlignment {

	// Codes: 0 none, 1 left, 2 right, 3 center, 4 justified, 5 align on a character
	private static GenericMap _translations = new GenericMap();
	static {
		_translations.add("none", 0);
		_translations.add("left", 1);
		_translations.add("right", 2);
		_translations.add("center", 3);
		_translations.add("middle", 3);
		_translations.add("justify", 4);
		_translations.add("justified", 4);
		_translations.add("start", 1); // TODO:  Handle rtl properly
		_translations.add("end", 2);  // TODO:  Handle rtl properly
	}



	/**
	 * Map lookup only: inside, outside, '.' and ',' are not in the table here, so they log a
	 * warning and return 0.
	 */
	public static int stranslate(String alignment) {
		if (alignment ==null) return 0;

		Object o = _translations.get(alignment);
		if (o!=null) return ((Integer)o).intValue();

		// Else its not one of those in the list.
		Logger.getLogger().warning("The string '" + alignment + "' is not a valid horizontal alignment");
		return 0;
	}

	/**
	 * Unlike stranslate, unknown strings return 0 with no warning, and rc is read only for inside
	 * and outside.
	 */
	public static int translate(RenderingContext rc, ObjectWithAttributes container, String alignment) {
		if (alignment ==null) return 0;

		Object o = _translations.get(alignment);
		if (o!=null) return ((Integer)o).intValue();

		boolean isEvenPage = false;
		if ("inside".equals(alignment) || "outside".equals(alignment)) {
			// inside and outside depend on whether the logical page number is odd or even
			isEvenPage = ! rc.getLogicalPageNumberIsOdd();
			
		}
		
		// Inside gives left (1) on odd pages and right (2) on even pages, and outside gives the
		// reverse.
		if ("inside".equals(alignment))
			return isEvenPage ? 2 : 1;
		else if ("outside".equals(alignment))
			return isEvenPage ? 1 : 2;
		else if (".".equals(alignment)) {
			// Both '.' and ',' return code 5, and the character itself is not passed back.
			return 5;
		} else if (",".equals(alignment)) {
			return 5;
		} else return 0;
	}
}
