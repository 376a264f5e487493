/*
 * Holds the ordered block-level children of one column and gives list-style access to them.
 * getPartialSolutionsImpl and splitImpl both wrap the area in a new SolutionHelperAdaptor_NRA and
 * hand the work to a new SolutionHelper, which reads and removes children through the index and
 * front-removal methods. Footnote code trims the area with truncate. Its height is recomputed from
 * its children.
 */
package ibex4.regions;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.destinations.pdf.writers.NormalFlowReferenceAreaWriter;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOFootnote;
import ibex4.interfaces.AReferenceArea;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.interfaces.IVisitable;
import ibex4.interfaces.IVisitor;
import ibex4.interfaces.SupportsPartialSolutions;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelper;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;

import java.util.Iterator;

import system.IEnumerable;

public class NormalFlowReferenceArea extends BlockLevelNode implements IPDFWritable, IVisitable, SupportsPartialSolutions, AReferenceArea,IEnumerable {

	private GenericList _children = new GenericList();
    /**
     * Set through the chainable setColumnNumber, and stays 0 until that is called.
     */
    private int _column_number;

    public NormalFlowReferenceArea(RenderingContext rc) {
		super(rc);	
	}

    public IPDFWriter getWriter() {
    	return new NormalFlowReferenceAreaWriter();
    }

    public NormalFlowReferenceArea setColumnNumber(int colno) {
    	_column_number = colno;
    	return this;
    }
    
    public int getColumnNumber() {
    	return _column_number;
    }
    
    public boolean empty() {
    	return GenericList.empty(_children);
    }
    
    public int getBlockCount() {
    	if (GenericList.empty(_children)) return 0;
    	return _children.size();
    }
    
	/**
	 * Returns true when no child has a positive allocated block-progression dimension, so a list
	 * of zero-height children counts as having nothing in it, unlike empty().
	 */
	public boolean getHasNothingInIt() {
		//Considered empty unless some child has a BPD > 0.
		if (_children == null) return true;
		for (Iterator childitr=_children.iterator();childitr.hasNext();) {
			ObjectWithAttributes child=(ObjectWithAttributes)childitr.next();
			if (child.allocation_block_progression_dimension > 0) {
				return false;
			}
		}
		return true;
	}
		
    /**
     * The parent link is set before the block is appended, and a null block is ignored.
     */
    public void push_back(BlockLevelNode block) {
    	if (block != null) {
			block.setParent(this);
    		_children.push_back(block);
    	}
    }
    
	/**
	 * Appends to results without clearing it, so callers can gather blocks from several columns
	 * into one list.
	 */
	public void getPositionedBlocks(GenericList results) {
		if (!GenericList.empty(_children)) {
			results.add_range(_children);
		}
	}

	public void clear() {
		if (!GenericList.empty(_children)) {
			_children.clear();
		}
	}
	
	/**
	 * push and pop always pair up, even when a finished visitor stops the descent into the
	 * children.
	 */
	public void accept(IVisitor visitor) {
		visitor.push(this);
		visitor.visit(this);
		if (!visitor.getFinished()) {
			if (!GenericList.empty(_children)) {
				_children.accept(visitor);				
			}
		}
		visitor.pop();
	}

	/**
	 * Sums each child's allocated block-progression dimension plus its space before and after, and
	 * skips absolutely positioned children: two children of 100, each with 10 before and 5 after,
	 * give 230. With no children, allocation becomes 0 and the method returns before content is
	 * set.
	 */
	public void recalcOwnBPDAfterLockCheck(RenderingContext rc) {
		int bpdBordersAndPadding=0;
		allocation_block_progression_dimension = bpdBordersAndPadding;
		if (GenericList.empty(_children)) return;
		
		for (Iterator nodeitr=_children.iterator();nodeitr.hasNext();) {
			BlockLevelNode node=(BlockLevelNode)nodeitr.next();
			if (node.getIsAbsolutelyPositioned()) {
			}
			else {
				allocation_block_progression_dimension += node.allocation_block_progression_dimension + node.space_before + node.space_after;
			}
		}
		content_block_progression_dimension=allocation_block_progression_dimension-bpdBordersAndPadding;
	}

	public void getPartialSolutionsImpl(RenderingContext rc, AreaStack stack,Solution sol, GetAreaContext context, int current_column_number) {
		SolutionHelper solution_helper=new SolutionHelper();
		SolutionHelperAdaptor adapter=new SolutionHelperAdaptor_NRA(this);
		solution_helper.createPartialSolutionsForVerticalLayout(rc,stack,sol,context,adapter,current_column_number);
	}

	public Object getHorizontalChildrenWhichWouldNeedToSplitForThisToSplit() {
		return null;
	}

	public void performPostLayoutExpansionAndAlignment(RenderingContext rc) {
		throw new RuntimeException("The method or operation is not implemented.");
	}

	public BlockLevelNode splitImpl(RenderingContext rc,AreaStack stack, FORegion region, Solution best, GenericList regionUnpositionedBlocks, int current_column_number) {
		//The manner in which we build the tail and head block is pretty much the same between 
		//SpanReferenceArea and NormalFlowReferenceArea.
		SolutionHelperAdaptor adapter = new SolutionHelperAdaptor_NRA(this);
		SolutionHelper solution_helper=new SolutionHelper();
		// Any new area the helper gets from this adaptor is a NormalFlowReferenceArea filled
		// through push_back, so its children get their parent set.
		return solution_helper.splitForVerticalLayout(rc, stack, region, best, adapter, regionUnpositionedBlocks, current_column_number);
	}
	
	public void removePositionedBlock(BlockLevelNode block) {
		if (!GenericList.empty(_children)) {
			_children.remove(block);
		}	
	}
	
	public BlockLevelNode first() {
		if (GenericList.empty(_children)) {
			return null;
		}
		return (BlockLevelNode)_children.first();		
	}
	
	public BlockLevelNode last() {
       	   if (GenericList.empty(_children)) {
       		   return null; 
       	   }
       	   return (BlockLevelNode)_children.last();
	}

	public int size() {
		if (_children == null) return 0;
		return _children.size();
	}

	/**
	 * An index at or past the end throws here, while a negative index is passed on to GenericList.
	 */
	public Object getAt(int index) {
		if (_children == null || _children.size() <= index) throw new IndexOutOfBoundsException();
		return _children.getAt(index);
	}

	/**
	 * The element is read before removal so it can be returned, and indices are checked as in
	 * getAt.
	 */
	public Object remove_at(int index) {
		if (_children == null || _children.size() <= index) throw new IndexOutOfBoundsException();
		Object removed=_children.getAt(index);
		_children.remove_at(index);
		return removed;
	}

	public Iterator iterator() {
		if (_children==null) 
			return new GenericList().iterator();
		return _children.iterator();
	}

	public Object remove_first() {
		if (_children==null || _children.empty()) return null;
		return _children.remove_first();
	}

	public Object remove_last() {
		if (_children==null || _children.empty()) return null;
		return _children.remove_last();
	}

	/**
	 * Footnote trimming adds this count to the number of footnotes to keep and truncates to the
	 * total, so keeping 3 footnotes behind 2 leading non-footnote children truncates to 5.
	 */
	public int getCountOfLeadingElementsWhichAreNotFootnotes() {
		if (_children == null) return 0;
		int leading=_children.count(new CountLeadingElementsWhichAreNotFootnotes());
        return leading;
	}

	public void truncate(int size) {
		if (_children != null) {
			_children.truncate(size);
		}
	}

	/**
	 * Used to drop one footnote from the footnote area's first column.
	 */
	public void removeFootnote(FOFootnote fn) {
		if (_children != null) {
			_children.remove(fn);
		}
	}

}
