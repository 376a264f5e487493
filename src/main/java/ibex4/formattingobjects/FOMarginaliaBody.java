/*
 * Holds the body of a marginal note: a container of block-level children that aligns itself and
 * then its children after layout, and splits vertically. Partial solutions and splits go to
 * SolutionHelper's vertical-layout routines through an adaptor bound to this body.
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

public class FOMarginaliaBody extends BlockWithBlockLevelChildren implements SupportsPartialSolutions {

	public FOMarginaliaBody(RenderingContext rc) {
		super(rc);
	}


	public String getDescriptionForErrorMessages() {
		return "marginalia-body";  
	}

	public void performPostLayoutExpansionAndAlignment(RenderingContext rc)
	{
		// The body's own relative positioning comes first, then each child is aligned.
		applyAnyRelativePositioning();
		performPostLayoutExpansionAndAlignmentOfChildren(rc);
	}

	public Object getHorizontalChildrenWhichWouldNeedToSplitForThisToSplit()
	{
		// Returns null for an empty body, so there is no first child to split.
		if(empty())
		{
			return null;
		}
		// Only the first child is reported as needing to split, not the whole list.
		return m_children.first();
	}

	@Override
	public void getPartialSolutionsImpl(RenderingContext rc, AreaStack stack, Solution sol, GetAreaContext context, int current_column_number)
	{
		SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOMarginaliaBody(this);
		SolutionHelper helper = new SolutionHelper();
		helper.createPartialSolutionsForVerticalLayout(rc,stack,sol,context,ad,current_column_number);
	}


	@Override
	public BlockLevelNode splitImpl(RenderingContext rc, AreaStack stack,
			FORegion region, Solution best,
			GenericList regionUnpositionedBlocks, int current_column_number) {
		SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOMarginaliaBody(this);
		SolutionHelper helper = new SolutionHelper();
		return helper.splitForVerticalLayout(rc,stack,region,best,ad,regionUnpositionedBlocks,current_column_number);
	}

}
