/*
 * Supplies a block-container node to AbstractBlockTag; only makeBlock is overridden, so attribute
 * setup, stack pushing, parent attachment, flow-name lookup and end handling all come from the
 * superclass.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOBlockContainer;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class BlockContainerTag extends AbstractBlockTag {

	/* (non-Javadoc)
	 * @see ibex4.xml.tags.AbstractBlockTag#makeBlock(ibex4.renderer.RenderingContext, ibex4.xml.XMLContext, ibex4.collections.GenericMap)
	 */
	@Override
	protected BlockLevelNode makeBlock(RenderingContext rc, XMLContext context,
			GenericMap attrs) {
		return new FOBlockContainer(rc);
	}

}
