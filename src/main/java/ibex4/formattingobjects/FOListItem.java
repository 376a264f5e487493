/*
 * Models a list item as an optional label and an optional body that lie side by side, so layout
 * treats them as horizontal siblings. Positioning lays out each present child with its own
 * spacing, then sets the item's block-progression dimension from the taller child plus the item's
 * borders and padding. Splitting and the partial-solution search go to SolutionHelper's
 * horizontal-layout routines through an adaptor bound to this item. Visiting, post-layout
 * alignment, child lists and iteration all take the label first, then the body, and skip whichever
 * is null.
 */
package ibex4.formattingobjects;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.destinations.pdf.writers.PDFFOListItemWriter;
import ibex4.interfaces.IHorizontalChildren;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.interfaces.IVisitable;
import ibex4.interfaces.IVisitor;
import ibex4.interfaces.SupportsPartialSolutions;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelper;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.layout.Spacing;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.DictionaryEntry;
import ibex4.utils.GetAreaContext;
import ibex4.utils.columnwidthcalcs.AutoData;

import java.util.Iterator;

import system.IEnumerable;

public class FOListItem extends BlockLevelNode implements Cloneable,IPDFWritable,IVisitable,IHorizontalChildren,SupportsPartialSolutions,IEnumerable
{
	/**
	 * The two horizontal children; each setter also makes this item the child's parent.
	 */
	private FOListItemLabel m_label;
	private FOListItemBody m_body;

	public FOListItem(RenderingContext rc)
	{
		super(rc);
	}

	/**
	 * super.clone gives a shallow copy, so each present child is replaced by its own clone and the
	 * copy does not share label or body objects with this item.
	 */
	public Object clone()
	{
		FOListItem clone = (FOListItem)super.clone();
		if( m_label!=null ) clone.m_label = (FOListItemLabel)m_label.clone();
		if( m_body!=null ) clone.m_body = (FOListItemBody)m_body.clone();
		return clone;
	}

	/**
	 * The label must not be null, because setParent is called on it at once.
	 */
	public void setLabel(FOListItemLabel label)
	{
		m_label = label;
		m_label.setParent(this);
	}

	public FOListItemLabel getLabel()
	{
		return m_label;
	}

	/**
	 * The body must not be null, because setParent is called on it at once.
	 */
	public void setBody(FOListItemBody body)
	{
		m_body = body;
		m_body.setParent(this);
	}

	public FOListItemBody getBody()
	{
		return m_body;
	}

	public boolean positionChildElementsImpl( RenderingContext rc, AreaStack stack, int bpd_limit, boolean discardOverflow, Spacing spacing, int current_column_number_zerobased )
	{
		// The body's spacing is spawned from a clone of the incoming spacing, while the label's is
		// spawned from the original, so the body's spacing does not derive from the object the
		// label's spacing came from.
		Spacing copy = (Spacing)spacing.clone();
		Spacing childSpacingLabel = spacing.spawnChild(m_label);
		Spacing child_spacing_body = copy.spawnChild(m_body);

		if(m_label!=null)
		{
			// calcTraits runs before the limit and discard-overflow values are read, so each
			// child's own bpd limit replaces the bpd_limit passed to this item; both children
			// share the same stack and column.
			m_label.calcTraits();
			int label_bpd_limit = m_label.getBlockProgressionDimensionLimit();
			boolean label_discard_overflow = m_label.getDiscardOverflow(rc);
			m_label.positionChildBlocks(rc, stack, label_bpd_limit, label_discard_overflow, childSpacingLabel, current_column_number_zerobased );
		}
		if(m_body!=null)
		{
			m_body.calcTraits();
			int body_bpd_limit = m_body.getBlockProgressionDimensionLimit();
			boolean body_discard_overflow = m_body.getDiscardOverflow(rc);
			m_body.positionChildBlocks(rc, stack, body_bpd_limit, body_discard_overflow, child_spacing_body, current_column_number_zerobased );
		}
		// Space-after is taken from both children at once, because either one may end lower on the
		// page.
		spacing.absorbSpaceAfterFromLastChild( rc, childSpacingLabel, child_spacing_body, m_label, m_body );
		// Runs last, since the item's height depends on both children having been positioned.
		recalculateOwnBlockProgressionDimension(rc);
		// Always reports success; the children's own positioning results are not checked.
		return true;
	}
	
	/**
	 * Label and body must split together for the item to split, so both are returned as one pair.
	 */
	public Object getHorizontalChildrenWhichWouldNeedToSplitForThisToSplit()
	{
		return GenericList.make2ObjectList(m_label,m_body);
	}

	/**
	 * Height is borders and padding plus the larger of the two child stacks, each counted as its
	 * space-before plus its allocated block-progression dimension. Example: body 2+30=32, label
	 * 0+12=12, borders and padding 4, giving 4+32=36.
	 */
	public void recalcOwnBPDAfterLockCheck(RenderingContext rc)
	{
		int bodyHeight = 0;
		if(m_body!=null)
		{
			bodyHeight += m_body.space_before;
			bodyHeight += m_body.allocation_block_progression_dimension;
		}
		int labelHeight = 0;
		if(m_label!=null)
		{
			labelHeight += m_label.space_before;
			labelHeight += m_label.allocation_block_progression_dimension;
		}
		allocation_block_progression_dimension = getBordersAndPaddingBlockProgressionDimension();
		allocation_block_progression_dimension += Math.max(bodyHeight,labelHeight);
		// Runs after the computed height is stored, so it acts on that value.
		setBlockProgressionDimensionIfSpecified(false);
	}

	public IPDFWriter getWriter()
	{
		return new PDFFOListItemWriter();
	}

	public void performPostLayoutExpansionAndAlignment(RenderingContext rc)
	{
		// The item's own relative positioning is applied before its children are aligned.
		super.applyAnyRelativePositioning();
		if(m_label!=null) m_label.performPostLayoutExpansionAndAlignment(rc);
		if(m_body!=null) m_body.performPostLayoutExpansionAndAlignment(rc);
	}

	public void accept(IVisitor visitor)
	{
		// push comes before visit and pop after the children, so the visitor's stack holds this
		// item while its children are visited; pop runs even when the visitor finishes early.
		visitor.push(this);
		visitor.visit(this);
		// Children are skipped once visiting this item marks the visitor finished.
		if(!visitor.getFinished())
		{
			if(m_label!=null) m_label.accept(visitor);
			if(m_body!=null) m_body.accept(visitor);
		}
		visitor.pop();
	}

	public GenericList getHorizontalChildren()
	{
		// A new list is built on each call, so callers can change it without touching the item; it
		// is empty when neither child is set.
		GenericList list = new GenericList();
		if(m_label!=null) list.push_back(m_label);
		if(m_body!=null) list.push_back(m_body);
		return list;
	}

	//TODO: apparently duplicated
	public BlockLevelNode splitImpl( RenderingContext rc, AreaStack stack, FORegion region, Solution best, GenericList regionUnpositionedBlocks,int current_column_number )
	{
		// The adaptor binds the horizontal split to this item; the result is whatever the helper
		// returns.
		SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOListItem(this);
		SolutionHelper solution_helper = new SolutionHelper();
		BlockLevelNode result = solution_helper.splitForHorizontalLayout(rc,stack,region,best,ad,regionUnpositionedBlocks,current_column_number);
		return result;
	}

	//TODO: apparently duplicated
	public void getPartialSolutionsImpl( RenderingContext rc, AreaStack stack, Solution sol, GetAreaContext context, int current_column_number )
	{
		// Partial solutions are built by the horizontal-layout routine, with label and body as the
		// horizontal children.
		SolutionHelperAdaptor adaptor = new SolutionHelperAdaptor_FOListItem(this);
		SolutionHelper solution_helper = new SolutionHelper();
		solution_helper.createPartialSolutionsForHorizontalLayout(rc,stack,sol,context,adaptor,current_column_number);
	}

	public boolean empty()
	{
		// True only when neither child has been set.
		return(m_label==null && m_body==null);
	}

	public GenericList getChildElements()
	{
		GenericList list = new GenericList(2);
		if(m_label!=null) list.push_back(m_label);
		if(m_body!=null) list.push_back(m_body);
		return list;
	}

	public boolean getAllElementsCanBeSplit(RenderingContext rc, GetAreaContext context)
	{
		// At the top of a page the children are not consulted and the answer is always true.
		if(context.getAtTopOfPage()) return true;
		// Any present child that cannot be split makes the whole item unsplittable.
		if(m_label!=null) if(!m_label.getCanBeSplit(rc,context)) return false;
		if(m_body!=null) if(!m_body.getCanBeSplit(rc,context)) return false;
		return true;
	}

	public Iterator iterator()
	{
		// The iterator walks a fresh snapshot, so setting a new label or body during iteration
		// does not affect it.
		GenericList list = getChildElements();
		if(list!=null) return list.iterator();
		return null;
	}

	public String getDescriptionForErrorMessages()
	{
		return "list-item";
	}

	public boolean getHasMoreThanOneBlockHorizontally()
	{
		// Always true, since label and body lie side by side.
		return true;
	}
	
	public AutoData getCalculateAutoDataImpl(RenderingContext rc, int depth)
	{
		AutoData result = new AutoData();
		// If specified widths already fill the result, it is returned without looking at the
		// children.
		if( checkForSpecifiedWidths(result) ) return result;

		GenericMap data_by_col = new GenericMap();
		GenericList subjects = new GenericList();
		if(m_label!=null) subjects.push_back(m_label);
		if(m_body!=null) subjects.push_back(m_body);
		for( Iterator childitr = subjects.iterator(); childitr.hasNext(); )
		{
			BlockOrInlineLevelNode child = (BlockOrInlineLevelNode)childitr.next();
			AutoData child_data = child.getCalculateAutoData(rc,depth);
			// The item's inline border and padding are added to each child's longest word before
			// merging, so each candidate carries the item's own edges.
			int border_and_padding = getBorderAndPaddingInline();
			child_data.longest_word_mps += border_and_padding;
			if( child_data!=null )
			{
				// The loop runs once, for column 0, so both children merge into one entry by
				// taking the maximum of each field. Example: label longest word 20, body 50,
				// border and padding 6 gives max(26, 56) = 56.
				for( int column=0; column<=0; column++ )
				{
					AutoData for_col = (AutoData)data_by_col.getObject(column);
					if( for_col==null )
					{
						for_col = new AutoData();
						data_by_col.setObject(column,for_col);
					}
					for_col.all_words_mps = Math.max( for_col.all_words_mps, child_data.all_words_mps );
					for_col.longest_word_mps = Math.max( for_col.longest_word_mps, child_data.longest_word_mps );
					for_col.maximum_width_specified = Math.max( for_col.maximum_width_specified, child_data.maximum_width_specified );
					for_col.minimum_width_specified = Math.max( for_col.minimum_width_specified, child_data.minimum_width_specified );
				}
			}
		}
	
		AutoData overall = new AutoData();
		
		// Sums the entries in the map; with only column 0 filled, the total equals the merged
		// maxima. With no children the map is empty and a fresh AutoData is returned with nothing
		// added.
		for( Iterator entryitr = data_by_col.keySet().iterator(); entryitr.hasNext(); )
		{
			DictionaryEntry entry = new DictionaryEntry();
			entry.Key = entryitr.next();
			entry.Value = data_by_col.get(entry.Key);
			AutoData col_data = (AutoData)entry.Value;
			overall.all_words_mps += col_data.all_words_mps;
			overall.longest_word_mps += col_data.longest_word_mps;
			overall.maximum_width_specified += col_data.maximum_width_specified;
			overall.minimum_width_specified += col_data.minimum_width_specified;
		}
		return overall;
	}
	
	/**
	 * The answer depends only on whether this item is completely loaded, not on which child asks.
	 */
	public boolean getShouldBreakAfterOnThisObjectBePromoted(ObjectWithAttributes child)
	{
		return(getCompletelyLoaded());
	}
}
