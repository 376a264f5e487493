/*
 * Decides bottom-up whether a solution that splits an element across its children may accept the
 * whole element. Each sub-solution consolidates first. The parent then accepts only if every
 * sub-solution accepts and there is one sub-solution per real child.
 */
package ibex4.layout;

import ibex4.collections.GenericList;
import ibex4.formatters.FormattingResult;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.interfaces.IHasChildren;
import ibex4.logical.ObjectWithAttributes;

import java.util.Iterator;

public abstract class HorizontalChildrenSolution extends Solution {
	
	public HorizontalChildrenSolution(ObjectWithAttributes splitee) {
		super(splitee);
	}

	/**
	 * Everything depends on the children.
	 * 
	 * @param parent_solution
	 * @param result_of_layout
	 */
	@SuppressWarnings("rawtypes")
	public void consolidate(Solution parent_solution, FormattingResult result_of_layout) {
		
		if (accept_entire_element) {
			return;
		}
		
		// Stays -1 unless the split object is a block-level node that has children.
		int count_of_real_children = -1;
		ObjectWithAttributes block_being_split = this.getBlockBeingSplit();
		if (block_being_split != null && block_being_split instanceof BlockLevelNode) {
			BlockLevelNode bln = (BlockLevelNode)block_being_split;
			if (bln instanceof IHasChildren) {
				IHasChildren dad = (IHasChildren)bln;
				count_of_real_children = dad.getCountOfChildren();
			}
		}
		
		if (this.getSubSolutionCount()==0) {
			return;
		}
		
		Iterator subitr = this.getSubSolutions().iterator();
		while (subitr.hasNext()) {
			Solution sub = (Solution)subitr.next();
			// Children consolidate before the loop below reads their flags, so nested acceptance
			// moves upward in one call.
			sub.consolidate(this,result_of_layout);
		}
		
		boolean all_complete = true;
		subitr = this.getSubSolutions().iterator();
		while (subitr.hasNext()) {
			Solution sub = (Solution)subitr.next();
			if (sub.accept_entire_element == false) {
				all_complete = false;
				break;
			}
		}
		
		// Example: a block with three children and three accepting sub-solutions is accepted. Two
		// sub-solutions, or one that does not accept, leave it unaccepted.
		if (all_complete && GenericList.size(m_subSolutions) == count_of_real_children) {
			this.accept_entire_element = true;
		}

	}
	

}
