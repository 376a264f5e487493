package ibex4.formattingobjects.inline;

import ibex4.bidi.BidiTypeResolver;
import ibex4.interfaces.IsWordWhichShouldBeDeferred;
import ibex4.renderer.RenderingContext;

/**
 * Base for custom-number citations; it starts with a four-digit placeholder and marks the context
 * as using custom numbers.
 */
public abstract class CustomPageNumberCitationBase extends
		PageNumberCitationBase implements IsWordWhichShouldBeDeferred {

	public CustomPageNumberCitationBase(RenderingContext rc) {
		super(rc);
		
		// This flags the whole context, not this object.
		rc.setCustomNumbersUsed(true);
		
		this.setHasDynamicContent(false);
		
		//
		// start with the placeholder text "9999"; the real number replaces it
		// when the dynamic content is updated.
		//
		String text = "9999";
		// Placeholder replaces any characters inherited from the superclass constructor.
		clearchars();
		BidiTypeResolver resolver=rc.getBidiTypeResolver();
		for (int i=0;i<text.length();++i) {
			appendCharacter(text.charAt(i),resolver);
		}		
	}

}
