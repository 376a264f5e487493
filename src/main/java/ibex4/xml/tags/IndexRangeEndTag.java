package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOIndexRangeEnd_InlineLevel;
import ibex4.formattingobjects.FOIndexRangeEnd_BlockLevel;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.interfaces.ITextDestination;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

/**
 <TITLE>
 &lt;index-range-end&gt;	marks the end of an index range
 </TITLE>
 <USAGE>
   	&lt;index-range-end&gt; &lt;/index-range-end&gt;
 </USAGE>
 <DESCRIPTION>
 Inside an element which can hold character data an inline level object is
 created, otherwise a block level one.
 </DESCRIPTION>
**/

public class IndexRangeEndTag extends TagForElementsWhichCanBeBlockOrInline{

    /**
     * Makes an inline object when the container takes character data, otherwise a block one.
     * Either way it is pushed, so end() can pop it.
     */
    public void start(RenderingContext rc, XMLContext context, GenericMap attrs) {
	ObjectWithAttributes container = context.peek();
	ObjectWithAttributes element = null;
	
	// A container that takes character data must be an ITextDestination, or the cast fails.
	if (container.getCanContainCharacterData()) {
		element = new FOIndexRangeEnd_InlineLevel(rc);
		element.setProperties_ZOrder_Parent(attrs,context,true);
		ITextDestination dest = (ITextDestination)container;
		dest.push_back((InlineLevelNode)element);	
	} else {
		element = new FOIndexRangeEnd_BlockLevel(rc);
		element.setProperties_ZOrder_Parent(attrs,context,true);		
		// The block-level object goes through the shared parent attachment of the superclass.
		attachChildObjectToParent(context, (FOBlock)element);
	}
	context.push(element);
    }


    public void end(RenderingContext rc, XMLContext context) {	
	super.end(rc,context);	
    }
}
