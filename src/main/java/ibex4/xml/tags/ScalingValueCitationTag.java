/*
 * Creates a scaling-value-citation inline object from the element's attributes, appends it to the
 * current text destination and pushes it onto the context stack.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.inline.FOScalingValueCitation;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class ScalingValueCitationTag extends Tag {
	public void start(RenderingContext rc, XMLContext context, GenericMap attrs) {
		InlineLevelNode inline = new FOScalingValueCitation(rc);
		inline.setProperties_ZOrder_Parent(attrs, context, true);
		// A missing property 220 is only logged, and processing continues.
		if(!inline.getHasProperty((short) 220)) {
			Logger.getLogger().warning("a scaling-value-citation does not have a ref-id attribute");
		}
		inline.get((short) 220).getSpecifiedWithUnits(); 
		appendInlineToCurrentTextDestination(context, inline);
		context.push(inline);
	}
	
}
