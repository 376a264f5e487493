/*
 * Abstract base for a span whose children are NormalFlowReferenceAreas, one per column, kept in
 * order in m_children. Its methods answer layout questions across those columns: whether anything
 * has height, whether any column holds blocks, and whether keeps bind its first or last block to
 * the neighbouring span. Visiting pushes the span, then descends into the columns unless the
 * visitor has finished.
 */
package ibex4.regions;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.writers.SpanReferenceAreaWriter;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.interfaces.AReferenceArea;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.interfaces.IVisitable;
import ibex4.interfaces.IVisitor;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

import system.IEnumerable;

public abstract class SpanReferenceArea extends BlockLevelNode implements AReferenceArea, IPDFWritable, IVisitable, IEnumerable {

	public SpanReferenceArea(RenderingContext rc,int spanType) {
		super(rc);
		_spanType=spanType;
	}

	protected GenericList m_children = new GenericList();
        /**
         * A value of 0 is what getIsAllColumns reports as spanning all columns.
         */
        protected int _spanType;
    public boolean empty() {
            return GenericList.empty(m_children);
    }
    
    public IPDFWriter getWriter() {
    	return new SpanReferenceAreaWriter();
    }

    public abstract boolean getColumnsAreUnbalanced();
    
    public int size() {
    	if (m_children == null) return 0;
    	return m_children.size();
    }
    
    /**
     * Same element as getNRA_first, but unlike last() it does not check for an empty list first.
     */
    public NormalFlowReferenceArea getNFRA_first() {
    	return (NormalFlowReferenceArea)m_children.first();
    }

    public NormalFlowReferenceArea getNFRA_last() {
    	return (NormalFlowReferenceArea)m_children.last();
    }
    
    
    public boolean getIsAllColumns() {
    	return _spanType==0;
    }
    
	/**
	 * True only when every column reports nothing with positive height, so columns holding only
	 * zero-height blocks still count as having nothing in them.
	 */
	public boolean getHasNothingInIt() {
		if (m_children==null) return true;
		for (Iterator nfraitr=m_children.iterator();nfraitr.hasNext();) {
			NormalFlowReferenceArea nfra=(NormalFlowReferenceArea)nfraitr.next();
			if (!nfra.getHasNothingInIt()) return false;
		}
		return true;
	}

	
    public void push_back(NormalFlowReferenceArea block) {
    	if (block != null) {
    		m_children.push_back(block);
    	}
    }


    public void performPostLayoutExpansionAndAlignment(RenderingContext rc) {
 	}
    
    public Object getHorizontalChildrenWhichWouldNeedToSplitForThisToSplit() {
		return null;
	}
    
	/**
	 * Only the last column's space after is changed, and with no columns nothing happens.
	 */
	public void setSpaceAfterOnLastChild(RenderingContext rc, int requestedSpaceAfter) {
		if (GenericList.empty(m_children)) {
		}
		else {
			BlockLevelNode last=(BlockLevelNode)m_children.last();
			last.space_after = requestedSpaceAfter;
		}
    }
	
	public NormalFlowReferenceArea getNRA_last() {
		return (NormalFlowReferenceArea)m_children.last();		
	}
	
	public NormalFlowReferenceArea getNRA_first() {
		return (NormalFlowReferenceArea)m_children.first();		
	}
	
	//We scan through the children which are NormalFlowReferenceAreas, to grab their
	//positioned blocks. 
    public void getPositionedBlocksFromAll_SRA_NRA(GenericList result) {
    	// Results from each column are appended in column order, after anything already in result.
    	for (Iterator nfraitr=m_children.iterator();nfraitr.hasNext();) {
    		NormalFlowReferenceArea nfra=(NormalFlowReferenceArea)nfraitr.next();
    		nfra.getPositionedBlocks(result);   		
    	}
    }	

	public void accept(IVisitor visitor) {
		visitor.push(this);
		visitor.visit(this);
		if (!visitor.getFinished()) {
			if (!GenericList.empty(m_children)) {
				m_children.accept(visitor);
			}
		}
		visitor.pop();
	}

	/**
	 * Compares concrete subclasses, not _spanType, so a span of any other subclass is never the
	 * same type, even as another span of that subclass.
	 */
	public boolean getIsSameSpanTypeAs(SpanReferenceArea other) {
		if (other == null) return false;
		if (this instanceof SpanReferenceArea_All && other instanceof SpanReferenceArea_All) return true;
		if (this instanceof SpanReferenceArea_None && other instanceof SpanReferenceArea_None) return true;
		return false;
	}
	 
	/**
	 * Checks the last column's last child: true only if it is a BlockLevelNode that keeps with
	 * next within page or column, while an empty span or column gives false.
	 */
	public boolean getLastBlockHasKeepWithNextOnPage() {
		if (this.empty()) return false;
		NormalFlowReferenceArea nra=(NormalFlowReferenceArea)m_children.last();
		if (nra.empty()) return false;
		ObjectWithAttributes last_child=nra.last();
		if (last_child==null) return false;
		if (!(last_child instanceof BlockLevelNode)) return false;
		BlockLevelNode last_blk=(BlockLevelNode)last_child;
		if (last_blk.getHasKeepWithNextWithinPageOrColumn()) return true;
		return false;
	}
	
	/**
	 * Mirror of the check above on the first column's first child, using keep-with-previous within
	 * page.
	 */
	public boolean getFirstBlockHasKeepWithPrevOnPage() {
		if (this.empty()) return false;
		NormalFlowReferenceArea nra=(NormalFlowReferenceArea)m_children.first();
		if (nra.empty()) return false;
		ObjectWithAttributes first_child=nra.first();
		if (first_child==null) return false;
		if (!(first_child instanceof BlockLevelNode)) return false;
		BlockLevelNode first_blk=(BlockLevelNode)first_child;
		if (first_blk.getHasKeepWithPrevWithinPage()) return true;
		return false;
	}

	/**
	 * True as soon as any column has a child, even one of zero height, so this can be true while
	 * getHasNothingInIt is also true.
	 */
	public boolean getHasAnyBlocks() {
		if (this.empty()) return false;
		for (Iterator nraitr=m_children.iterator();nraitr.hasNext();) {
			NormalFlowReferenceArea nra=(NormalFlowReferenceArea)nraitr.next();			
			if (!nra.empty()) return true;
		}
		return false;
	}

	public NormalFlowReferenceArea last() {
		if (GenericList.empty(m_children)) return null;	
		return (NormalFlowReferenceArea) m_children.last();
	}
	
	/**
	 * Returns null on an empty span instead of removing from an empty list.
	 */
	public NormalFlowReferenceArea remove_first() {
		if (GenericList.empty(m_children)) return null;	
		return (NormalFlowReferenceArea)m_children.remove_first();
	}

	public NormalFlowReferenceArea remove_last() {
		if (GenericList.empty(m_children)) return null;	
		return (NormalFlowReferenceArea)m_children.remove_last();
	}

	public Iterator iterator() {
		if (m_children==null) 
			return new GenericList().iterator();
		return m_children.iterator();
	}


	/**
	 * An index at or past the end throws, and callers cast the result themselves.
	 */
	public Object getAt(int index) {
		if (m_children == null || m_children.size() <=index) throw new IndexOutOfBoundsException();
		return m_children.getAt(index);
	}

}
