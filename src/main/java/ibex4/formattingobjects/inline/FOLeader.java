/*
 * Represents a leader, a non-whitespace text item whose width comes from a leader-length property
 * rather than from characters. getStyle resolves the pattern and rule-style properties once and
 * caches a style code. calculateWidth sets the width, capped by a maximum that reduceWidthTo or
 * setCalculatedMaxWidth records, and expandFirstCharBy can add a leading offset to it. The
 * block-progression size is read again from a property on every recalculation.
 */
package ibex4.formattingobjects.inline;

import ibex4.destinations.pdf.writers.PDFFOLeaderWordWriter;
import ibex4.interfaces.AnObjectWhichShouldBeEmpty;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.logical.XY;
import ibex4.properties.generated.LeaderLengthProperty;
import ibex4.renderer.RenderingContext;

public class FOLeader extends PCDATA implements AnObjectWhichShouldBeEmpty, IPDFWritable
{
    public int index;
    public int _amountOfDeferrementAdjustmentX;
    public boolean _containingReferenceAreaStartEdgeIsSet;
    private int _calculatedMaxWidth;
    public int leading_alignment_offset;	
    private int _style = 0; // 0 means not yet calculated
	
	public FOLeader(RenderingContext rc)
	{
		super(rc);
	}
	
    public void setContainingRefAreaStartEdge(int edge)
    {
        _containingReferenceAreaStartEdgeIsSet = true;
    }
	
    public void setDeferrmentAdjustment(int adjustment)
    {
        _amountOfDeferrementAdjustmentX = adjustment;
    }	
    
    public int getStyle() 
	{
		// The cache works only because every resolved code is non-zero. A "rule" pattern maps to 2
		// through 5 depending on its style, "dots" to 3, "space" to 1, and anything else to 2.
		if (_style == 0) {
			String pattern = get((short) 144).getString(this);
			String style = get((short) 147).getString(this);
			_style = 2;
			if ("rule".equals(pattern)) {
				if ("dotted".equals(style)) {
					_style = 3;
				} else if ("dashed".equals(style)) {
					_style = 4;
				} else if ("double".equals(style)) {
					_style = 5;
				} else {
					_style = 2;
				}
			} else if ("dots".equals(pattern)) {
				_style = 3;
			} else if ("space".equals(pattern)) {
				_style = 1;
			}
		}
		return _style;
	}
    
    public int getHeightSource()
    {
        String pattern = get((short) 144).getString(this);
        if ("use-content".equals(pattern))
        {
            return 0;
        }
        return 0;        
    }    

	public boolean getIsWhitespace()
	{
		return false; // leaders are not whitespace
	}

	public void calculateWidth(RenderingContext rc, InlineLevelNode previousOnLine) 
	{
		int length = 0;
		
		LeaderLengthProperty prop = (LeaderLengthProperty)get((short) 146);
		length = prop.get((short) 287).getMps(this);
		
		// The length replaces the width only when no maximum is set or the maximum exceeds it. For
		// example, with a maximum of 5000 a length of 8000 leaves the earlier width unchanged,
		// while a length of 3000 is applied.
		if (_calculatedMaxWidth == 0 
		|| _calculatedMaxWidth > length)
			allocation_ipd	= length;
	}
	
	public int recalculateWidth()
	{
		return allocation_ipd;
	}
	
	public int expandFirstCharBy(int increase) {
		// Removing the previous offset before adding the new one stops repeated calls from
		// accumulating. For example, width 1000 holding offset 200, then expandFirstCharBy(300),
		// gives 1100, not 1300.
		allocation_ipd -= leading_alignment_offset;

		leading_alignment_offset = increase;

		allocation_ipd += leading_alignment_offset;
		
		return increase;
	}
        
  public XY getStart() {
    XY start = new XY();
    start.ay = 0;
    start.ax = allocation_offset_left_edge;
    return start;
  }
    
    public int recalculateBlockProgressionDimension()
    {
        allocation_block_progression_dimension = get((short) 106).get((short) 287).getMps(this);
        return allocation_block_progression_dimension;
    }
    
    /**
     * Sets both widths and the stored maximum to mps whatever the force flag is. A later
     * calculateWidth can then only lower the width further.
     */
    public void reduceWidthTo(int mps, boolean force)
    {
      allocation_ipd = mps;
      content_inline_progression_dimension = mps;
      _calculatedMaxWidth = mps;
    }
    
    public void setCalculatedMaxWidth(int mps)
    {
    	_calculatedMaxWidth = mps;
    }
    
    public int getCalculatedMaxWidth() {return _calculatedMaxWidth;}

	public IPDFWriter getWriter() {
		return new PDFFOLeaderWordWriter();
	}

	@Override public boolean getNaturalLanguageBreaksKeepWithNext()
  {
	    return false;
  }
    
	@Override public boolean getNaturalLanguageBreaksKeepWithPrev() 
    {
        return false;
    }
	
}
