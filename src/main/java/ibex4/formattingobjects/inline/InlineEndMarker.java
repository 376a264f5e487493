/*
 * Marks the end of an inline on a line. Its width is made of end padding and the end border, and
 * it writes nothing to the PDF itself.
 */
package ibex4.formattingobjects.inline;

import ibex4.destinations.pdf.writers.NullWriter;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.renderer.RenderingContext;

public class InlineEndMarker extends InlineMarker implements IPDFWritable {

	public InlineEndMarker(RenderingContext rc, FOInline owner) {
		super(rc,owner);
	}
	
	/**
	 * Order matters: parent and the inline's attributes come first and space-end attributes are
	 * removed before traits are calculated. Width comes last, since it reads padding and border.
	 */
	public static InlineEndMarker create(RenderingContext rc, BlockLevelNode parent, FOInline the_inline) {
		InlineEndMarker ism = new InlineEndMarker(rc, the_inline);
		ism.setParent(parent);
		ism.appendAttributesFrom(the_inline);
		ism.removeSpaceEndAttributes().calcTraits();
		ism.calculateWidth(rc,null);
		return ism;
	}

	@Override public IPDFWriter getWriter() {
		return NullWriter.getInstance();
	}

	@Override protected boolean getAlwaysRetainEndBorder() { 
		return true;
	}
	
    public void calculateWidth(RenderingContext rc, InlineLevelNode previousOnLine) 
    {
    	// For example, end padding 200 plus a retained end border of 50 gives an allocation of
    	// 250, copied to the content width.
    	allocation_ipd = padding_right;
    	if (_retain_end_border)
    		allocation_ipd += getBorderWidthEnd();
    	
    	content_inline_progression_dimension = allocation_ipd;
    }    
}
