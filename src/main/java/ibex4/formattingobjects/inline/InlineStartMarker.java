/*
 * Marker that opens an inline on a line; it always retains its start border. Its width is
 * padding_left plus the start border width. create builds a marker under a block, copies the
 * inline's attributes, drops space-start, recalculates traits and then computes the width.
 */
package ibex4.formattingobjects.inline;

import ibex4.destinations.pdf.writers.WriterFactory;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.renderer.RenderingContext;

public class InlineStartMarker extends InlineStartOrContinueMarker implements IPDFWritable {
	protected boolean getAlwaysRetainStartBorder() { return true; }

	public InlineStartMarker(RenderingContext rc, FOInline owner) {
		super(rc, owner);
		if(owner != null) {
			// The constructor copies the owner's attributes only when it has property 217 or 226;
			// create copies them again unconditionally.
			if(owner.getHasProperty((short) 217) ||
					owner.getHasProperty((short) 226)) {
				appendAttributesFrom(owner);
			}
		}
	}



	/**
	 * getAlwaysRetainStartBorder returns true here, so the border is always added. For example,
	 * padding_left 2000 and border 500 give 2500 for both allocation_ipd and
	 * content_inline_progression_dimension.
	 */
	public void calculateWidth(RenderingContext rc, InlineLevelNode previousOnLine) {
		allocation_ipd = padding_left;
		if(_retain_start_border)
			allocation_ipd += getBorderStartWidth();
		content_inline_progression_dimension = allocation_ipd;
	}

	public IPDFWriter getWriter() { return WriterFactory.inlineStartMarkerWriter; }

	/**
	 * Space-start is removed before calcTraits, so the traits never include it. The width is
	 * computed last, after all the attribute changes; it passes no previous node on the line.
	 */
	public static InlineStartMarker create(RenderingContext rc, BlockLevelNode parent, FOInline the_inline) {
		InlineStartMarker ism = new InlineStartMarker(rc, the_inline);
		ism.setParent(parent);
		ism.appendAttributesFrom(the_inline);
		ism.removeSpaceStartAttributes().calcTraits();
		ism.calculateWidth(rc, null);
		return ism;
	}
}
