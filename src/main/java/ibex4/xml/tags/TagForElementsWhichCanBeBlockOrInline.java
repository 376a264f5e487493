package ibex4.xml.tags;

import ibex4.formattingobjects.AbstractFlowOrStaticContent;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOFlow;
import ibex4.interfaces.IContainBlocks;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.FORegion;
import ibex4.xml.XMLContext;

/**
 * Base of the tags whose element makes a block level node in a block context and an inline level
 * one where text is allowed.
 */
public abstract class TagForElementsWhichCanBeBlockOrInline extends Tag
{
    /**
     * Attaches the block to the nearest ancestor which can contain block level children, stopping
     * at the enclosing flow; each ancestor passed over is reported.
     */
    public void attachChildObjectToParent(XMLContext context, BlockLevelNode block)
    {
        ObjectWithAttributes aa = block.getParent();
        while (aa != null)
        {
            if (aa.getCanContainBlockLevelChildren())
            {
                ((IContainBlocks) aa).add(block);
                break;
            }
            if (aa instanceof FOFlow)
            {
                break;
            }
            Logger.getLogger().warning("found a " + block.getDescriptionForErrorMessages() + " at "
                    + block.getXMLLocation() + " inside a " + aa.getDescriptionForErrorMessages());
            aa = aa.getParent();
        }
        // A direct child of a flow or static content is also registered with the region.
        if (block.getParent() instanceof AbstractFlowOrStaticContent)
        {
            FORegion region = context.getContainingRegion();
            if (region != null) region.addUnpositionedNormalBlock(block);
        }
    }
}
