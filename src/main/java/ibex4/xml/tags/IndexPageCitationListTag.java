package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.BlockOrInlineLevelNode;
import ibex4.formattingobjects.FOFlow;
import ibex4.formattingobjects.FOIndexPageCitationList;
import ibex4.indexing.IndexHelper;
import ibex4.interfaces.IHasChildren;
import ibex4.interfaces.IReadOnlyList;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.TypeHelper;
import ibex4.xml.XMLContext;

/**
<TITLE>
  &lt;index-page-citation-list&gt;  this block is where the index pages are actually generated
</TITLE>
<DESCRIPTION>
 Behaviour:
 When the element ends, its children are saved and removed, the empty list
 is taken off its parent if it is the last child there, and the
 citation list is then generated from the saved children.
 @see ibex4.indexing
</DESCRIPTION>
**/

public class IndexPageCitationListTag extends BlockTag {

    protected BlockLevelNode makeBlock(RenderingContext rc, XMLContext context, GenericMap attrs) {
	return new FOIndexPageCitationList(rc);
    }

    /**
     * Ends the element by itself instead of calling super.end. It pops the list, then generates
     * the citations from the children it saved.
     */
    public void end(RenderingContext rc, XMLContext context) {

	ObjectWithAttributes top = context.peek();
	// Any other top is left alone and is not popped.
	if (!(top instanceof FOIndexPageCitationList)) return;		
	FOIndexPageCitationList fo_page_citation_list = (FOIndexPageCitationList)top;

	// The copy must be taken before clear(), which empties the children that generation needs.
	IReadOnlyList saved = fo_page_citation_list.getCopyOfChildList();

	fo_page_citation_list.clear();

	context.pop(); // Finish the FOIndexPageCitationList block.


	// Remove the now empty list from its parent if it is the last child there.

	ObjectWithAttributes list_parent = fo_page_citation_list.getParent();
	// A list directly in a flow stays where it is. Otherwise it is removed only if it is, by
	// identity, the last child of its parent.
	if (!(list_parent instanceof FOFlow) && list_parent instanceof BlockOrInlineLevelNode) {
		BlockOrInlineLevelNode parent = (BlockOrInlineLevelNode)fo_page_citation_list.getParent();
		if (parent != null && !parent.empty() && parent instanceof IHasChildren) {
			IHasChildren ihas = (IHasChildren)parent;
			if (TypeHelper.ReferenceEquals(ihas.getLastChild(), fo_page_citation_list)) {
				ihas.remove_last();
			}
		}
	}


	IndexHelper helper = new IndexHelper();
	// Generation receives the emptied list and the saved children separately.
	helper.generate(rc, context, fo_page_citation_list,saved);
    }
}
