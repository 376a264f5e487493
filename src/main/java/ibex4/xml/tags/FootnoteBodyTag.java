package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOFootnote;
import ibex4.formattingobjects.FOFootnoteBody;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

/**
 <TITLE>
 &lt;footnote-body&gt;	the body of a footnote
 </TITLE>
 <USAGE>
 &lt;footnote-body&gt; ... &lt;/footnote-body&gt;
 </USAGE>
 **/

public class FootnoteBodyTag extends AbstractBlockTag {

    protected BlockLevelNode makeBlock(RenderingContext rc, XMLContext context, GenericMap attrs) {
	return new FOFootnoteBody(rc);
    }

    /**
     * Attach a newly-created FOFootnoteBody to the closest FOFootnote ancestor,
     * not just the previous parent should that parent be a normal block.
     */
    public void attachChildObjectToParent(XMLContext context, BlockLevelNode block) {
	// The search starts at the block's parent and stops at the first FOFootnote, so a body nested
	// deeper inside the footnote still reaches it. With no FOFootnote ancestor, the body is left
	// unattached.
	ObjectWithAttributes parent = block.getParent();
	while (parent != null) {
		if (parent instanceof FOFootnote) {
			FOFootnote fn = (FOFootnote)parent;
			fn.setBody((FOFootnoteBody)block);
			return;
		}
		parent = parent.getParent();
	}
    }			
}
