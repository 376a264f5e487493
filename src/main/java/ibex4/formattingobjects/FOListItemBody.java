/*
 * Lays out a list item's body: a container of block-level children that makes no areas of its own
 * and splits vertically. Partial-solution creation and splitting go to SolutionHelper's
 * vertical-layout routines through an adaptor bound to this body, while the list item arranges the
 * body beside its label.
 */
package ibex4.formattingobjects;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelper;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;

public class FOListItemBody extends BlockWithBlockLevelChildren
{
	public FOListItemBody(RenderingContext rc)
	{
		super(rc);
	}

	/**
	 * The full child list is returned, so every child of the body counts when deciding whether it
	 * can split.
	 */
	public Object getHorizontalChildrenWhichWouldNeedToSplitForThisToSplit()
	{
		return m_children;
	}

	//TODO: apparently duplicated
	public void getPartialSolutionsImpl( RenderingContext rc, AreaStack stack, Solution sol, GetAreaContext context, int current_column_number )
	{
		// A vertical routine is used because the body's own children stack one after another,
		// unlike the item's side-by-side pair.
		SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOListItemBody(this);
		SolutionHelper helper = new SolutionHelper();
		helper.createPartialSolutionsForVerticalLayout(rc,stack,sol,context,ad,current_column_number);
	}

	//TODO: apparently duplicated
	public BlockLevelNode splitImpl( RenderingContext rc, AreaStack stack, FORegion region, Solution best, GenericList regionUnpositionedBlocks,int current_column_number )
	{
		SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOListItemBody(this);
		SolutionHelper helper = new SolutionHelper();
		return helper.splitForVerticalLayout(rc,stack,region,best,ad,regionUnpositionedBlocks,current_column_number);
	}
	
	public String getDescriptionForErrorMessages()
	{
		return "list-item-body";
	}
	
	/**
	 * False, so the body contributes only its children's areas and nothing of its own.
	 */
	public boolean getGeneratesAnyAreasOtherThanChildren()
	{
		return false;
	}
}
