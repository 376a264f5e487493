/*
 * Base for placers, with empty or minimal default steps that subclasses override.
 * Absolute-position checks and child positioning do nothing, placeNormally places nothing and
 * returns null, and placeAbsolutely falls back to normal placement.
 */
package ibex4.layout;

import ibex4.collections.AreaStack;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.BlockOrInlineLevelNode;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FormattingObject;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.renderer.RenderingContext;

public abstract class Placer
{


    public void checkAbsolutePosBeforeChildLayout(RenderingContext rc, AreaStack stack, FormattingObject area)
    {
    }

    public void checkAbsolutePosAfterChildLayout(RenderingContext rc, AreaStack stack, FormattingObject area)
    {
    }

    /**
     * By default, placement stops on overflow.
     */
    public boolean continueOnOverflow()
    {
        return false;
    }



    public InlineLevelNode placeNormally(RenderingContext rc, AreaStack stack, Spacing spacing, BlockOrInlineLevelNode prevAreaForSpacing,BlockOrInlineLevelNode node, int current_column_number_zerobased)
    {
        return null;
    }

    public FormattingObject placeAbsolutely(RenderingContext rc, AreaStack stack, Spacing spacing, BlockOrInlineLevelNode node, int current_column_number_zerobased)
    {
        // Passes null as the previous area, so no spacing is taken from a preceding sibling.
        return placeNormally(rc,stack,spacing,null,node,current_column_number_zerobased);//default behaviour
    }

    public void positionChildren(RenderingContext rc, AreaStack pc, Spacing spacing, BlockOrInlineLevelNode node,int current_column_number_zerobased) {
        }

    /**
     * Returns the stack's block-level node; subclasses may override this choice.
     */
    protected BlockLevelNode getContainingBlockLevelNode(AreaStack stack)
    {
        return stack.getBlockLevelNode();
    }

    protected void spaceTheLastLine(RenderingContext rc,AreaStack stack,FOBlock block)
    {
        // Empty blocks are skipped. Otherwise the last line is spaced out, passing true where
        // PCDATAPlacer.splitWord passes false for its line.
        if(!block.empty())
            block.spaceoutAndCheckOverflow(rc,stack,true);
    }
    
}
