package ibex4.formattingobjects;

import ibex4.interfaces.AReferenceArea;
import ibex4.renderer.RenderingContext;

/**
 * Represents an aspect of a block level node
 */
public class BlockLevelAspect extends FOBlock implements AReferenceArea
{
    public BlockLevelAspect (RenderingContext rc) {
        super (rc);
    }

    /**
     * Lets generic copying code make a new instance of this exact subclass rather than a plain
     * FOBlock.
     */
    public FOBlock createObjectOfSameClass (RenderingContext rc) {
        return new BlockLevelAspect (rc);
    }
}
