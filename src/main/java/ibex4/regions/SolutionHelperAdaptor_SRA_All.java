/*
 * Lets SolutionHelper split a SpanReferenceArea column by column: its children are
 * NormalFlowReferenceAreas, and each new head it creates is a SpanReferenceArea_All, whatever the
 * wrapped span's own subclass is.
 */
package ibex4.regions;

import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOFloatBase;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.layout.SpanReferenceAreaSplittingSolution;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class SolutionHelperAdaptor_SRA_All extends SolutionHelperAdaptor {

	private SpanReferenceArea _sra;

	public SolutionHelperAdaptor_SRA_All(SpanReferenceArea block) {
		super(block);
		_sra=block;
	}

	public boolean empty() {
		return _sra.empty();
	} 

	public ObjectWithAttributes first() {
		if (_sra.empty()) return null;
		// The first child is returned as a NormalFlowReferenceArea, since the columns are the
		// span's children.
		return _sra.getNFRA_first();
	}

	public int getChildElementsSize() {
		return _sra.size();
	}

	public ObjectWithAttributes getChildElementAt(int index) {
		return (ObjectWithAttributes)_sra.getAt(index);
	}
	
	public ObjectWithAttributes remove_first() {
		// Unlike empty(), this also guards against a null span.
		if (_sra == null || _sra.empty()) return null;
		return _sra.remove_first();
	}

	/**
	 * Same rule as for normal flow areas: floats are never split.
	 */
	public boolean getTypeCannotBeSplit(ObjectWithAttributes obj) {
		if (obj instanceof FOFloatBase) { 
			return true;
		} 
		return false;
	}


	public BlockLevelNode createObjectOfSameClass(RenderingContext rc) {
		return new SpanReferenceArea_All(rc);
	}

	public void addChildElementToHeadElement(BlockLevelNode head, ObjectWithAttributes child) {
		// Only a NormalFlowReferenceArea child goes into a SpanReferenceArea head, and other pairs
		// are skipped.
		if (!(head instanceof SpanReferenceArea)) return;
		if (!(child instanceof NormalFlowReferenceArea)) return;
		SpanReferenceArea block=(SpanReferenceArea)head;
		block.push_back((NormalFlowReferenceArea)child);
	}

	public Solution getClassSpecificSolution() {
		return new SpanReferenceAreaSplittingSolution(_sra);
	}
	
}
