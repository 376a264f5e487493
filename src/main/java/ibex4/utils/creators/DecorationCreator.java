/*
 * Holds the state that decoration creators share: the source object, rendering context, border
 * block and borders, plus the per-side widths and clip offset that subclasses draw with.
 */
package ibex4.utils.creators;

import ibex4.logical.ObjectWithAttributes;
import ibex4.logical.XY;
import ibex4.renderer.RenderingContext;
import ibex4.utils.Borders;
import ibex4.utils.SegmentListWrapper;

public abstract class DecorationCreator
{
	protected ObjectWithAttributes _source;
	protected XY _start = new XY();
	protected XY _end = new XY();

	protected SegmentListWrapper _border_block;
	protected RenderingContext _rc;
	protected Borders _borders;

	protected int _column_offset_within_cell_left;
	protected int _column_offset_within_cell_right;
	
	protected int _top_width;
	protected int _bottom_width;
	protected int _left_width;
	protected int _right_width;
	
	protected int _max_width;
	protected int _effective_clip_offset;
	
	/**
	 * Reads the right width at the right column offset and the other three at the left one. It
	 * returns false and leaves all widths unchanged when _borders or _source is null.
	 */
	protected boolean calculateRotatedBorderWidths()
	{
		boolean result = false;

		if( 
			( _borders != null ) &&
			( _source != null )
		)
		{
			_top_width = _borders.getWidthTop( _column_offset_within_cell_left );
			_bottom_width = _borders.getWidthBottom( _column_offset_within_cell_left );
			_right_width = _borders.getWidthRight( _column_offset_within_cell_right );
			_left_width = _borders.getWidthLeft( _column_offset_within_cell_left );
			result = true;
		}
		return result;
	}	
}
