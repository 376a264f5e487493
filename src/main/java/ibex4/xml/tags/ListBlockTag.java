/*
 * Supplies an FOListBlock as the block object for an fo:list-block; creating, attaching and ending
 * the block are all left to AbstractBlockTag, since only makeBlock is overridden.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOListBlock;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class ListBlockTag extends AbstractBlockTag {
    protected BlockLevelNode makeBlock(RenderingContext rc, XMLContext context, GenericMap attrs) {
        return new FOListBlock(rc);
    }
}
