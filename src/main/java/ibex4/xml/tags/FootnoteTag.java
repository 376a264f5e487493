package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOFootnote;
import ibex4.formattingobjects.FOPageSequence;
import ibex4.interfaces.IContainFootnotesOrMarginalia;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

/**
 <TITLE>
 &lt;footnote&gt;	the footnote object
 </TITLE>
 <USAGE>
 (1) &lt;footnote&gt; ... &lt;/footnote&gt;
 <br>	(2) &lt;footnote&gt; &lt;inline&gt;number&lt;/inline&gt;&lt;footnote-body&gt;...&lt;/footnote-body&gt;&lt;/footnote&gt;
 </USAGE>
 <DESCRIPTION>
 A <tt>fo:footnote</tt> is associated with the text descendants of
 its <tt>inline child</tt>, which acts as the footnote anchor.

 The footnote is registered with the closest ancestor which can contain
 footnotes, and remembers the closest ancestor list-block.
 A footnote without an inline anchor is reported and removed again.
 </DESCRIPTION>
 **/

public class FootnoteTag extends AbstractBlockTag {

    protected BlockLevelNode makeBlock(RenderingContext rc, XMLContext context, GenericMap attrs) {
	FOFootnote fn = new FOFootnote(rc);
	return fn;
    }
    /**
     * Warns about a footnote that has no inline anchor and deletes it. Marks the page sequence as
     * having footnotes, then ends the element normally.
     */
    public void end(RenderingContext rc, XMLContext context) {
	// check the structure is ok, fixing it if need be
	ObjectWithAttributes top = context.peek();
	FOFootnote fn = null;
	// If something other than a footnote is on top, the checks are skipped, but the page sequence
	// is still marked.
	if (top != null && top instanceof FOFootnote) {
		fn = (FOFootnote)top;
	}

	if (fn!=null && !fn.getAnchorExists()) {
		Logger.getLogger().warning("footnote at "  + fn.getXMLLocation() + " is missing mandatory <fo:inline> child before <fo:footnote-body>");
	}
	// Footnotes which lack a footnote anchor are deleted.
	if (fn!=null && !fn.getAnchorExists()) {
		// Deletion stops at the nearest ancestor that holds footnotes, the same kind of container
		// that attachChildObjectToParent registers with.
		for (ObjectWithAttributes parent = top; parent != null; parent= parent.getParent()) {
			if (parent instanceof IContainFootnotesOrMarginalia) {
				((IContainFootnotesOrMarginalia)parent).deleteFootnote(fn);
				break;
			}
		}
	}
	// Inform the containing page sequence that it has footnotes
	FOPageSequence ps = rc.getCurrentPageSequence();
	// This runs even for a footnote just deleted, and it needs a current page sequence.
	ps.setContainsFootnotes(true);

	super.end(rc,context);
    }
    /**
     * Overridden so the footnote is registered with the closest ancestor which contains footnotes
     */
    public void attachChildObjectToParent(XMLContext context, BlockLevelNode block) {
	// The footnote is registered only with the nearest container. If there is none it is not
	// registered, but it still gets the inherited attributes.
	for (ObjectWithAttributes parent = block.getParent(); parent != null; parent= parent.getParent()) {
		if (parent instanceof IContainFootnotesOrMarginalia) {
			((IContainFootnotesOrMarginalia)parent).addFootnote((FOFootnote)block);
			break;
		}
	}
	block.appendInheritedAttributesUpToFlow();

        // Stick a pointer to the closest ancestor list-block on the footnote
        Object top = context.peek();
        // The list-block pointer is set only when the footnote is on top of the context.
        if (top instanceof FOFootnote) {
		FOFootnote body = (FOFootnote)top;
		// This will be non-null if there is a list as the closest parent/ancestor.
		body.setClosestAncestorListBlock(context.getContainingListBlock());
        }
    }
}
