/*
 * Follows the same flow as the first-page citation, but the update asks the rendering context for
 * the last page recorded for the referenced id.
 */
package ibex4.formattingobjects.inline;

import ibex4.bidi.BidiTypeResolver;
import ibex4.interfaces.IUpdateWhenDeferredLineWritten;
import ibex4.renderer.RenderingContext;

public class FOPageNumberCitationLast extends PageNumberCitationBase implements IUpdateWhenDeferredLineWritten {

	public FOPageNumberCitationLast(RenderingContext rc)
	{
		super(rc);
		setHasDynamicContent(false);

		// placeholder text until the real page number is known
		String text = "9999";
		clearchars();
		BidiTypeResolver resolver = rc.getBidiTypeResolver();
		for (int i = 0; i < text.length(); i++) {
			appendCharacter(text.charAt(i), resolver);
		}
	}

	public void updateDynamicContent(RenderingContext rc) {
		String refid = get((short) 220).getString(this);
		// Without a reference id the placeholder digits stay in place.
		if (refid == null)
			return;
		int pageNumber = rc.getLastPageNumberForId(refid);
		setTextFromNumber(rc, refid, pageNumber);
	}

}
