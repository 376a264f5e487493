/*
 * Holds a numbered marginal note that reports itself as "footnote" in error messages and keeps its
 * body as a block child. Its number is drawn from the rendering context's footnote sequence when
 * it is built and can be overridden later. Flags record whether the note is pending from a
 * previous page and whether its anchor has been rendered, alongside the closest ancestor list
 * block. Splitting and partial solutions use SolutionHelper's vertical-layout routines through an
 * adaptor bound to this object.
 */
package ibex4.formattingobjects;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.interfaces.AReferenceArea;
import ibex4.interfaces.ITextGoesInParentBlock;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelper;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;

public class FOMarginalia extends BlockWithBlockLevelChildren implements ITextGoesInParentBlock
{
	private FOListBlock _closest_ancestor_list_block;
	
	private int _number;
	private boolean _pending;
	private boolean _anchorHasBeenRendered;
	
	public FOMarginalia(RenderingContext rc)
	{
		super(rc);
		// The number comes from the same sequence as footnotes, so marginalia and footnotes draw
		// from one numbering.
		_number = rc.getNextFootnoteSequence();
	}

	public void setNumber(int number)
	{
		_number = number;
	}

	public int getNumber()
	{
		return _number;
	}
	
	/**
	 * Returns this so the call can be chained during construction.
	 */
	public FOMarginalia setClosestAncestorListBlock(FOListBlock block)
	{
		_closest_ancestor_list_block = block;
		return this;
	}

	public FOListBlock getClosestAncestorListBlock()
	{
		return _closest_ancestor_list_block;
	}

	public void setAnchorHasBeenRendered(boolean anchorHasBeenRendered)
	{
		_anchorHasBeenRendered = anchorHasBeenRendered;
	}
	
	public boolean getAnchorHasBeenRendered()
	{
		return _anchorHasBeenRendered;
	}

	public void setPendingFromPreviousPageFlag(boolean pending)
	{
		_pending = pending;
	}
	
	public boolean getPendingFromPreviousPage()
	{
		return _pending;
	}

	/**
	 * Returns the same value as getNumber.
	 */
	public int getMarginaliaNumber()
	{
		return _number;
	}

	public void setBody(FOMarginaliaBody body)
	{
		// The body is stored as an ordinary child through add rather than in its own field, so
		// each call adds another child.
		super.add(body);
	}

	public void performPostLayoutExpansionAndAlignment(RenderingContext rc)
	{
		if(this instanceof AReferenceArea)
		{
		}
		// Relative positioning of this note is applied before its children are aligned.
		applyAnyRelativePositioning();
		performPostLayoutExpansionAndAlignmentOfChildren(rc);
	}

	public Object getHorizontalChildrenWhichWouldNeedToSplitForThisToSplit()
	{
		// Returns null when there is no child list; otherwise only the first child, normally the
		// body, has to split for the note to split.
		if(m_children==null) return null;
		return m_children.first();
	}

	public String getDescriptionForErrorMessages()
	{
		return "footnote";
	}

	public void getPartialSolutionsImpl(RenderingContext rc, AreaStack stack, Solution sol, GetAreaContext context, int current_column_number)
	{
		SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOMarginalia(this);
		SolutionHelper helper = new SolutionHelper();
		helper.createPartialSolutionsForVerticalLayout(rc,stack,sol,context,ad,current_column_number);
	}

	public BlockLevelNode splitImpl(RenderingContext rc, AreaStack stack, FORegion region, Solution best, GenericList regionUnpositionedBlocks, int current_column_number)
	{
		SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOMarginalia(this);
		SolutionHelper helper = new SolutionHelper();
		return helper.splitForVerticalLayout(rc,stack,region,best,ad,regionUnpositionedBlocks,current_column_number);
	}	
}
