/*
 * Lets SolutionHelper lay out and split a NormalFlowReferenceArea: it exposes the area's children
 * by index and from the front, reports floats as unsplittable, and makes each new head a fresh,
 * empty NormalFlowReferenceArea.
 */
package ibex4.regions;

import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOFloatBase;
import ibex4.layout.NormalFlowReferenceAreaSplittingSolution;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class SolutionHelperAdaptor_NRA extends SolutionHelperAdaptor {

	private NormalFlowReferenceArea _nfra;
	
	public SolutionHelperAdaptor_NRA(NormalFlowReferenceArea block) {
		super(block);
		_nfra=block;
	}
	
	public boolean updateUnpositionedBlockList() {
		return true;
	}

	public boolean empty() {
		return _nfra.empty();
	} 

	public ObjectWithAttributes first() {
		if (_nfra.empty()) return null;
		return _nfra.first();
	}

	public int getChildElementsSize() {
		return _nfra.size();
	}

	public ObjectWithAttributes getChildElementAt(int index) {
		return (ObjectWithAttributes)_nfra.getAt(index);
	}

	public ObjectWithAttributes remove_first() {
		if (_nfra.empty()) return null;
		return (ObjectWithAttributes)_nfra.remove_first();
	}

	/**
	 * Any FOFloatBase child is kept whole, and every other child may be split.
	 */
	public boolean getTypeCannotBeSplit(ObjectWithAttributes obj) {
		if (obj instanceof FOFloatBase) { 
			return true;
		} 
		return false;
	}
	
	public BlockLevelNode createObjectOfSameClass(RenderingContext rc) {
		return new NormalFlowReferenceArea(rc);
	}

	public void addChildElementToHeadElement(BlockLevelNode head, ObjectWithAttributes child) {
		// A head or child of the wrong type is silently skipped rather than causing a cast
		// failure.
		if (!(head instanceof NormalFlowReferenceArea)) return;
		if (!(child instanceof BlockLevelNode)) return;
		NormalFlowReferenceArea block=(NormalFlowReferenceArea)head;
		block.push_back((BlockLevelNode)child);
	}

	/**
	 * The solution object is tied to the wrapped area, not to a new head.
	 */
	public Solution getClassSpecificSolution() {
		return new NormalFlowReferenceAreaSplittingSolution(_nfra);
	}

}
