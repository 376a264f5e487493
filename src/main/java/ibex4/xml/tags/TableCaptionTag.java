/*
 * Creates table-caption blocks and attaches each one to the nearest enclosing table-and-caption.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.tableandcaption.FOTableAndCaption;
import ibex4.formattingobjects.tables.FOTableCaption;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class TableCaptionTag extends AbstractBlockTag {
	protected BlockLevelNode makeBlock(RenderingContext rc, XMLContext context, GenericMap attrs) {
		return new FOTableCaption(rc);		
	}
	
	public void attachChildObjectToParent(ibex4.xml.XMLContext context, ibex4.formattingobjects.BlockLevelNode block) {
		Object parent = block.getParent();
		// Climbs the parent chain and sets the caption on the first FOTableAndCaption found; when
		// there is none, the caption is attached to nothing and no error is raised.
		while(parent!=null) {
			if(parent instanceof FOTableAndCaption) {
				((FOTableAndCaption)parent).setCaption((FOTableCaption)block);
				break;				
			}
			parent = ((ObjectWithAttributes)parent).getParent();
		}		
	}	
}
