package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.FOIndexKeyReference;
import ibex4.formattingobjects.FOIndexPageNumberSuffix;
import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

/**
 <TITLE>
 &lt;index-page-number-suffix&gt;   some text which is inlined directly after the page number.
 </TITLE>
 <USAGE>
 	&lt;index-page-number-suffix&gt;
 </USAGE>
 <DESCRIPTION>
    This is stored as the suffix of the containing index-key-reference.
    Outside an index-key-reference it is only reported.
</DESCRIPTION>
**/

public class IndexPageNumberSuffixTag extends Tag{

    public void start(RenderingContext rc, XMLContext context, GenericMap attrs) {

	// The suffix is pushed even outside an index-key-reference, so its content is still consumed.
	// Outside one it is only logged.
	FOIndexPageNumberSuffix reference = new FOIndexPageNumberSuffix(rc);		
	// Records the byte offset of the current element before the properties are set.
	reference.setByteOffset(context.current_itr.getOffsetOfCurrentElement()).setProperties_ZOrder_Parent(attrs,context,true);				
	FOIndexKeyReference list = context.getContainingIndexKeyReference();	
	if (list == null) {
		Logger.getLogger().info("found a index-page-number-suffix not inside a index-key-reference");
	} else {
		list.setSuffix(reference);
	}
	context.push(reference);
    }
}
