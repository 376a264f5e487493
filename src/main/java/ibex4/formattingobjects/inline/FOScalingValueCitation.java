/*
 * A citation built on the page-number citation base that starts out showing four placeholder
 * digits. Once updated with a reference id present, it writes a scaling value instead.
 */
package ibex4.formattingobjects.inline;

import ibex4.bidi.BidiTypeResolver;
import ibex4.interfaces.IUpdateWhenDeferredLineWritten;
import ibex4.renderer.RenderingContext;

public class FOScalingValueCitation extends PageNumberCitationBase implements IUpdateWhenDeferredLineWritten {

	public FOScalingValueCitation(RenderingContext rc)
	{
		super(rc);
		setHasDynamicContent(false);

		String text = "9999";
		clearchars();
		BidiTypeResolver resolver = rc.getBidiTypeResolver();
		for (int i = 0; i < text.length(); i++) {
			appendCharacter(text.charAt(i), resolver);
		}
	}

	public void updateDynamicContent(RenderingContext rc) {
		String refid = get((short) 220).getString(this);
		// A missing reference id leaves the placeholder digits unchanged.
		if (refid == null)
			return;
		int scaling = rc.getFirstPageNumberForId(refid);
		scaling = 100; // scaling is currently always reported as 100
		setTextFromNumber(rc, refid, scaling);
	}
}
