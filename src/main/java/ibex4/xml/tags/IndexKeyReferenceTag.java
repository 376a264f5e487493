package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOIndexKeyReference;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

/**
 <TITLE>
 &lt;index-key-reference&gt;	cites the pages of one index key
 </TITLE>
 <DESCRIPTION>
 A child of index-page-citation-list, which generates the citations when it ends.
 </DESCRIPTION>
**/

public class IndexKeyReferenceTag extends BlockTag {

    protected BlockLevelNode makeBlock(RenderingContext rc, XMLContext context, GenericMap attrs) {
	return new FOIndexKeyReference(rc);
    }
}
