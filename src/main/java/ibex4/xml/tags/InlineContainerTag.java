package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.inline.FOInlineContainer;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

/**
 <TITLE>
 &lt;inline-container&gt; create a generic inline level container
 </TITLE>
  <USAGE>
    &lt;inline-container&gt; ... &lt;/inline-container&gt;
  </USAGE>
<DESCRIPTION><b>XSL-FO requirement</b><br>
	This creates a inline-container and its associated
	block-level aspect
</DESCRIPTION>
**/
public class InlineContainerTag extends Tag {

    /**
     * Pushes two entries, the inline and then its block-level aspect. end() must pop both.
     */
    public void start(RenderingContext rc, XMLContext context, GenericMap attrs) {
	FOInlineContainer inline = new FOInlineContainer(rc);
	context.peek();
	inline.setProperties_ZOrder_Parent(attrs,context,true);

	// The block-level aspect gets the same attributes as the inline.
	inline.getBlockLevelAspect().setProperties_ZOrder_Parent(attrs,context,true);

	// unset these properties and the borders on the inline itself
	inline.setPropertyToNull((short) 83).setPropertyToNull((short) 84).setPropertyToNull((short) 81)
		.setPropertyToNull((short) 82).setPropertyToNull((short) 62).setPropertyToNull((short) 63)
		.setPropertyToNull((short) 60).setPropertyToNull((short) 61).clearBorders();

	// add this inline
	appendInlineToCurrentTextDestination(context, inline);

	context.push(inline);

	// push the associated block-level aspect
	context.push(inline.getBlockLevelAspect());
    }	

    /**
     * Pops in reverse of the two pushes in start().
     */
    public void end(RenderingContext rc, XMLContext context) {	
	context.pop(); // pop the block-level aspect
	context.pop(); // pop the inline container
    }
}
