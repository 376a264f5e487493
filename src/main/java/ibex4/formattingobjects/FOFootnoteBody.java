/*
 * Represents a footnote body as a block with block-level children whose layout work is handed off.
 * Building partial solutions and splitting both wrap this node in a
 * SolutionHelperAdaptor_FOFootnoteBody and pass it to a new SolutionHelper for vertical layout.
 * After layout, relative positioning is applied to this node first, and then the pass goes down to
 * its children.
 */
package ibex4.formattingobjects;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.interfaces.SupportsPartialSolutions;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelper;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;

/**
 * This class represents the fo:footnote-body element.
 */
public class FOFootnoteBody extends BlockWithBlockLevelChildren implements SupportsPartialSolutions
{
    public FOFootnoteBody(RenderingContext rc)
    {
        super(rc);
    }
    
    public String getDescriptionForErrorMessages()
    {
        return "footnote-body";
    }

    public void performPostLayoutExpansionAndAlignment(RenderingContext rc)
    {
        applyAnyRelativePositioning();
        performPostLayoutExpansionAndAlignmentOfChildren(rc);
    }

    public Object getHorizontalChildrenWhichWouldNeedToSplitForThisToSplit()
    {
        // An empty body has no first child to report, so null is returned before first() is called
        // on the children.
        if(empty())
            return null;
        return m_children.first();
    }

    public void getPartialSolutionsImpl(RenderingContext rc, AreaStack stack, Solution sol, GetAreaContext context, final int current_column_number)
    {
        // A new adaptor and helper are made on each call, the same way splitImpl makes them.
        SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOFootnoteBody(this);
        SolutionHelper helper = new SolutionHelper();
        helper.createPartialSolutionsForVerticalLayout(rc, stack, sol, context, ad, current_column_number);
    }
    public BlockLevelNode splitImpl(RenderingContext rc, AreaStack stack, final FORegion region, final Solution best, GenericList regionUnpositionedBlocks, final int current_column_number)
    {
        SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOFootnoteBody(this);
        SolutionHelper helper = new SolutionHelper();
        return helper.splitForVerticalLayout(rc, stack, region, best, ad, regionUnpositionedBlocks, current_column_number);
    }
}
