package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.FOIndexPageCitationListSeparator;
import ibex4.formattingobjects.FOIndexPageCitationList;
import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

/**
 <TITLE>
 &lt;index-page-citation-list-separator&gt;   the text put between the page numbers of an index entry
 </TITLE>
 <DESCRIPTION>
    This is stored as the separator of the containing index-page-citation-list, which reads its
    content again from the byte offset wherever the separator is needed.
    Outside an index-page-citation-list it is only reported.
</DESCRIPTION>
**/

public class IndexPageCitationListSeparatorTag extends Tag {

    public void start(RenderingContext rc, XMLContext context, GenericMap attrs) {

	FOIndexPageCitationListSeparator separator = new FOIndexPageCitationListSeparator(rc);
	separator.setByteOffset(context.current_itr.getOffsetOfCurrentElement()).setProperties_ZOrder_Parent(attrs,context,true);
	FOIndexPageCitationList list = context.getContainingIndexPageCitationList();
	if (list == null) {
		Logger.getLogger().info("found a index-page-citation-list-separator not inside a index-page-citation-list");
	} else {
		list.setIndexPageCitationListSeparator(separator);
	}
	context.push(separator);
    }
}
