package ibex4.properties.bases;

import ibex4.formattingobjects.inline.FOCharacter;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Len;
import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public abstract class AbstractAlignmentAdjustProperty extends StringProperty
{
	public AbstractAlignmentAdjustProperty(RenderingContext rc) {
		super(rc);
	}	
	
	/**
	 * Percentages resolve against the font size when the container is an FOCharacter, and against
	 * the element's height otherwise.
	 */
	public Len getPercentageOf(ObjectWithAttributes container) {
		if (container instanceof FOCharacter)   // an exception:
			return getPercentageOfFontSizeOfThis(container);
		else
			// otherwise a percentage value refers to the 
			// height of the element
			return getPercentageOfHeightOfThis(container);
	}

}
