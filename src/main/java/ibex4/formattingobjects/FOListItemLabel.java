/*
 * Lays out a list item's label: a container of block-level children that makes no areas of its own
 * and splits vertically. Partial solutions and splits go to SolutionHelper's vertical-layout
 * routines through an adaptor bound to this label.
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

public class FOListItemLabel extends BlockWithBlockLevelChildren
{
	public FOListItemLabel(RenderingContext rc)
	{
		super(rc);
	}

	/**
	 * False, so only the label's children produce areas.
	 */
	public boolean getGeneratesAnyAreasOtherThanChildren()
	{
		return false;
	}

	public void getPartialSolutionsImpl( RenderingContext rc, AreaStack stack, Solution sol, GetAreaContext context, int current_column_number )
	{
		// Children stack vertically inside the label, so the vertical helper is used; the list
		// item pairs this label with its body.
		SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOListItemLabel(this);
		SolutionHelper helper = new SolutionHelper();
		helper.createPartialSolutionsForVerticalLayout(rc,stack,sol,context,ad,current_column_number);
	}

	public BlockLevelNode splitImpl( RenderingContext rc, AreaStack stack, FORegion region, Solution best, GenericList regionUnpositionedBlocks,int current_column_number )
	{
		SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOListItemLabel(this);
		SolutionHelper helper = new SolutionHelper();
		return helper.splitForVerticalLayout(rc,stack,region,best,ad,regionUnpositionedBlocks,current_column_number);
	}
	
	public String getDescriptionForErrorMessages()
	{
		return "list-item-label";
	}
}
