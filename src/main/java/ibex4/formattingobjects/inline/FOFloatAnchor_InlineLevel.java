/*
 * Zero-width inline anchor for a float. calculateWidth sets both content and allocation widths to
 * 0, it creates no text object, and it writes through NullWriter, so it takes no space and emits
 * nothing. It keeps the float given to setFloat and a placed flag. It hands that float to the
 * reference area of an AreaStack when addAssociatedFloatToContainingNRA is called.
 */
package ibex4.formattingobjects.inline;

import ibex4.collections.AreaStack;
import ibex4.destinations.pdf.writers.NullWriter;
import ibex4.formattingobjects.FOFloatBase;
import ibex4.interfaces.AZeroHeightElement;
import ibex4.interfaces.IFloatAnchor;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

/**
 * The inline equivalent of FOFloatAnchor_BlockLevel.
 */
public class FOFloatAnchor_InlineLevel extends PCDATA_ZeroWidthElement implements
		IFloatAnchor, IPDFWritable, AZeroHeightElement {
	private FOFloatBase _float;
	private boolean _isPlaced;
	
	public FOFloatAnchor_InlineLevel(RenderingContext rc) {
		super(rc);
	}

    public FOFloatBase getFloat() {
        return _float;
    }

	
    @Override
    public boolean getIsWhitespace() 
    {
    	return false;
    }
    
	public boolean getIsPlaced() {
		return _isPlaced;
	}

	public void setIsPlaced(boolean placed) {
		_isPlaced = placed;
	}

	@Override
	public boolean getAllowsText() {
		return false;
	}

	@Override
	public boolean getShouldCreateTextObject(RenderingContext rc) {
		return false;
	}

	@Override
	public boolean getCanContainInlineLevelChildren() {
		return false; 
	}

	public void setFloat(FOFloatBase flot) {
		_float = flot;
	}

	@Override
	public void calculateWidth(RenderingContext rc,
			InlineLevelNode previousOnLine) {
		content_inline_progression_dimension = 0;
		allocation_ipd = 0;
	}

	/**
	 * Adds the associated float to the reference area of the stack,
	 * returning whether it was added
	 */
	@Override
	public boolean addAssociatedFloatToContainingNRA(AreaStack stack) 
	{
		// Returns false without touching any area when the stack has no reference area or setFloat
		// was never called; otherwise returns whatever addFloatToReferenceArea reports.
		ObjectWithAttributes fer 
				= stack.getReferenceArea();
		if (fer == null || _float == null)
		{
			return false;
		}
		boolean added =fer.addFloatToReferenceArea(_float);
		return added;
	}

	public IPDFWriter getWriter()
	{
		return NullWriter.getInstance();
	}

}
