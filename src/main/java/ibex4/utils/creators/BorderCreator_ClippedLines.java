package ibex4.utils.creators;

import ibex4.collections.AreaStack;
import ibex4.color.FOColour;
import ibex4.constants.Styles;
import ibex4.destinations.pdf.PDFPath;
import ibex4.logical.ObjectWithAttributes;
import ibex4.logical.PointPath;
import ibex4.renderer.RenderingContext;
import ibex4.utils.Corners;
import ibex4.utils.SegmentListWrapper;

/**
 * Draws each side of a border as stroked lines, clipped to a trapezoid so that adjoining sides
 * meet on a diagonal at the corners.
 * 
 * Coordinates are relative to the outer corner of the top and left borders, the corner of the
 * allocation rectangle, with y growing upwards: the bottom edges are negative.
 */
public class BorderCreator_ClippedLines extends BorderCreator
{
	/**
	 * How far the clip reaches beyond the outer and inner edges of a border, so that the edges
	 * of the stroke itself are never clipped.
	 */
	protected static final int CLIP_MARGIN = 50;

	public BorderCreator_ClippedLines( RenderingContext rc, ObjectWithAttributes source, SegmentListWrapper block )
	{
		super( rc, source, block );
		_effective_clip_offset = CLIP_MARGIN;
	}

	/**
	 * Only the first column's borders are read, so col_num_left, col_num_right and
	 * column_number_to_render are ignored; nothing is drawn without a source or borders.
	 */
	public void createBorders( RenderingContext rc, AreaStack stack, ObjectWithAttributes prioritySource,
			int col_num_left, int col_num_right, int column_number_to_render )
	{
		_column_offset_within_cell_left = 0;
		_column_offset_within_cell_right = 0;
		if( !calculateRotatedBorderWidths() )
			return;

		Corners corners = new Corners();
		corners.outer_left = 0;
		corners.outer_right = _source.allocation_ipd;
		corners.outer_top = 0;
		corners.outer_bottom = -_source.allocation_block_progression_dimension;
		corners.inner_left = corners.outer_left + _left_width;
		corners.inner_right = corners.outer_right - _right_width;
		corners.inner_top = corners.outer_top - _top_width;
		corners.inner_bottom = corners.outer_bottom + _bottom_width;

		drawSides( rc, corners, 0, true, true );
	}

	/**
	 * Draws the top and bottom borders, and the left and right ones where asked, with the
	 * styles and colours of the given column of the borders.
	 */
	protected void drawSides( RenderingContext rc, Corners corners, int column_offset, boolean draw_left, boolean draw_right )
	{
		_max_width = Math.max( Math.max( _top_width, _bottom_width ), Math.max( _left_width, _right_width ) );

		drawTop( rc, corners, _borders.getStyleBefore( column_offset ), _borders.getColorBefore( column_offset ) );
		drawBottom( rc, corners, _borders.getStyleAfter( column_offset ), _borders.getColorAfter( column_offset ) );
		if( draw_left )
			drawLeft( rc, corners, _borders.getStyleStart( column_offset ), _borders.getColorStart( column_offset ) );
		if( draw_right )
			drawRight( rc, corners, _borders.getStyleEnd( column_offset ), _borders.getColorEnd( column_offset ) );
	}

	/**
	 * A new path, added to the segment list so that it is written with the other border graphics.
	 */
	protected PointPath startNewPath()
	{
		PointPath path = new PointPath( _rc );
		_border_block.push_back( new PDFPath( path ) );
		return path;
	}

	/**
	 * Horizontal shift that keeps the mitre diagonal straight when the clip of a horizontal
	 * border is widened vertically by _effective_clip_offset. For example, a side of 2000, a
	 * bottom of 1000 and an offset of 50 give 100.
	 */
	protected int getHorizontalClipOffset( int side_width, int horizontal_width )
	{
		if( horizontal_width <= 0 )
			return 0;
		return (int)( ( (long)_effective_clip_offset * side_width ) / horizontal_width );
	}

	/**
	 * Vertical shift that keeps the mitre diagonal straight when the clip of a vertical border
	 * is widened horizontally by _effective_clip_offset.
	 */
	protected int getVerticalClipOffset( int top_or_bottom_width, int side_width )
	{
		if( side_width <= 0 )
			return 0;
		return (int)( ( (long)_effective_clip_offset * top_or_bottom_width ) / side_width );
	}

	private boolean getDrawsNothing( int style, int width, FOColour color )
	{
		return style == Styles.NONE || style == Styles.HIDDEN || width <= 0 || color == null;
	}

	protected void drawTop( RenderingContext rc, Corners corners, int style, FOColour color )
	{
		if( getDrawsNothing( style, _top_width, color ) )
			return;

		int left_offset = getHorizontalClipOffset( _left_width, _top_width );
		int right_offset = getHorizontalClipOffset( _right_width, _top_width );
		int outer_y = corners.outer_top + _effective_clip_offset;
		int inner_y = corners.inner_top - _effective_clip_offset;
		boolean clip_left_end = corners.outer_left != corners.inner_left;
		boolean clip_right_end = corners.outer_right != corners.inner_right;

		int[] clip = new int[] {
			clip_left_end ? corners.outer_left - left_offset : corners.outer_left, outer_y,
			clip_right_end ? corners.outer_right + right_offset : corners.outer_right, outer_y,
			clip_right_end ? corners.inner_right - right_offset : corners.outer_right, inner_y,
			clip_left_end ? corners.inner_left + left_offset : corners.outer_left, inner_y };

		// top and left borders take the darker colour for inset and groove
		drawHorizontal( rc, clip, corners.outer_left, corners.outer_right, corners.outer_top, -1,
				_top_width, style, color, true );
	}

	protected void drawBottom( RenderingContext rc, Corners corners, int style, FOColour color )
	{
		if( getDrawsNothing( style, _bottom_width, color ) )
			return;

		int left_offset = getHorizontalClipOffset( _left_width, _bottom_width );
		int right_offset = getHorizontalClipOffset( _right_width, _bottom_width );
		int outer_y = corners.outer_bottom - _effective_clip_offset;
		int inner_y = corners.inner_bottom + _effective_clip_offset;
		boolean clip_left_end = corners.outer_left != corners.inner_left;
		boolean clip_right_end = corners.outer_right != corners.inner_right;

		int[] clip = new int[] {
			clip_left_end ? corners.outer_left - left_offset : corners.outer_left, outer_y,
			clip_right_end ? corners.outer_right + right_offset : corners.outer_right, outer_y,
			clip_right_end ? corners.inner_right - right_offset : corners.outer_right, inner_y,
			clip_left_end ? corners.inner_left + left_offset : corners.outer_left, inner_y };

		drawHorizontal( rc, clip, corners.outer_left, corners.outer_right, corners.outer_bottom, 1,
				_bottom_width, style, color, false );
	}

	protected void drawLeft( RenderingContext rc, Corners corners, int style, FOColour color )
	{
		if( getDrawsNothing( style, _left_width, color ) )
			return;

		int top_offset = getVerticalClipOffset( _top_width, _left_width );
		int bottom_offset = getVerticalClipOffset( _bottom_width, _left_width );
		int outer_x = corners.outer_left - _effective_clip_offset;
		int inner_x = corners.inner_left + _effective_clip_offset;
		boolean clip_top_end = corners.outer_top != corners.inner_top;
		boolean clip_bottom_end = corners.outer_bottom != corners.inner_bottom;

		int[] clip = new int[] {
			outer_x, clip_top_end ? corners.outer_top + top_offset : corners.outer_top,
			inner_x, clip_top_end ? corners.inner_top - top_offset : corners.outer_top,
			inner_x, clip_bottom_end ? corners.inner_bottom + bottom_offset : corners.outer_bottom,
			outer_x, clip_bottom_end ? corners.outer_bottom - bottom_offset : corners.outer_bottom };

		drawVertical( rc, clip, corners.outer_top, corners.outer_bottom, corners.outer_left, 1,
				_left_width, style, color, true );
	}

	protected void drawRight( RenderingContext rc, Corners corners, int style, FOColour color )
	{
		if( getDrawsNothing( style, _right_width, color ) )
			return;

		int top_offset = getVerticalClipOffset( _top_width, _right_width );
		int bottom_offset = getVerticalClipOffset( _bottom_width, _right_width );
		int outer_x = corners.outer_right + _effective_clip_offset;
		int inner_x = corners.inner_right - _effective_clip_offset;
		boolean clip_top_end = corners.outer_top != corners.inner_top;
		boolean clip_bottom_end = corners.outer_bottom != corners.inner_bottom;

		int[] clip = new int[] {
			outer_x, clip_top_end ? corners.outer_top + top_offset : corners.outer_top,
			inner_x, clip_top_end ? corners.inner_top - top_offset : corners.outer_top,
			inner_x, clip_bottom_end ? corners.inner_bottom + bottom_offset : corners.outer_bottom,
			outer_x, clip_bottom_end ? corners.outer_bottom - bottom_offset : corners.outer_bottom };

		drawVertical( rc, clip, corners.outer_top, corners.outer_bottom, corners.outer_right, -1,
				_right_width, style, color, false );
	}

	/**
	 * Draws a horizontal border from x_start to x_end. outer_y is its outer edge and inward
	 * (+1 or -1) the direction of y towards its inner edge.
	 */
	private void drawHorizontal( RenderingContext rc, int[] clip, int x_start, int x_end, int outer_y, int inward,
			int width, int style, FOColour color, boolean top_or_left )
	{
		int[][] bands = getBands( width, style, color, top_or_left );
		for( int i = 0; i < bands.length; i++ )
		{
			int band_offset = bands[i][0];
			int band_width = bands[i][1];
			FOColour band_color = getBandColor( color, bands[i][2] );
			int y = outer_y + inward * ( band_offset + band_width / 2 );

			PointPath fpp = startNewPath();
			clipTo( fpp, clip );
			fpp.setStrokingColor( rc, band_color ).setWidth( band_width );
			addStrokes( fpp, x_start, y, x_end, y, width, style );
			fpp.stroke();
		}
	}

	/**
	 * Draws a vertical border from y_top to y_bottom. outer_x is its outer edge and inward
	 * (+1 or -1) the direction of x towards its inner edge.
	 */
	private void drawVertical( RenderingContext rc, int[] clip, int y_top, int y_bottom, int outer_x, int inward,
			int width, int style, FOColour color, boolean top_or_left )
	{
		int[][] bands = getBands( width, style, color, top_or_left );
		for( int i = 0; i < bands.length; i++ )
		{
			int band_offset = bands[i][0];
			int band_width = bands[i][1];
			FOColour band_color = getBandColor( color, bands[i][2] );
			int x = outer_x + inward * ( band_offset + band_width / 2 );

			PointPath fpp = startNewPath();
			clipTo( fpp, clip );
			fpp.setStrokingColor( rc, band_color ).setWidth( band_width );
			addStrokes( fpp, x, y_top, x, y_bottom, width, style );
			fpp.stroke();
		}
	}

	private void clipTo( PointPath fpp, int[] clip )
	{
		fpp.moveTo( clip[0], clip[1] )
			.lineTo( clip[2], clip[3] )
			.lineTo( clip[4], clip[5] )
			.lineTo( clip[6], clip[7] )
			.closeAndClip();
	}

	/**
	 * The parallel bands a border is drawn as, from its outer edge inwards: each is { offset from
	 * the outer edge, width, shade } where shade is 0 for the colour itself, -1 for darker and
	 * +1 for lighter. Double gives two bands of a third each; groove and ridge two halves;
	 * inset and outset one shaded band.
	 */
	private int[][] getBands( int width, int style, FOColour color, boolean top_or_left )
	{
		int dark_first = top_or_left ? -1 : 1;
		switch( style )
		{
			case Styles.DOUBLE:
			{
				int third = Math.max( width / 3, 1 );
				return new int[][] { { 0, third, 0 }, { width - third, third, 0 } };
			}
			case Styles.GROOVE:
			{
				int half = width / 2;
				return new int[][] { { 0, half, dark_first }, { half, width - half, -dark_first } };
			}
			case Styles.RIDGE:
			{
				int half = width / 2;
				return new int[][] { { 0, half, -dark_first }, { half, width - half, dark_first } };
			}
			case Styles.INSET:
				return new int[][] { { 0, width, dark_first } };
			case Styles.OUTSET:
				return new int[][] { { 0, width, -dark_first } };
			default:
				return new int[][] { { 0, width, 0 } };
		}
	}

	private FOColour getBandColor( FOColour color, int shade )
	{
		if( shade < 0 )
			return color.darker();
		if( shade > 0 )
			return color.lighter();
		return color;
	}

	/**
	 * Adds the line from (x0,y0) to (x1,y1) to the path: whole for continuous styles, as dashes
	 * of three widths with gaps of two for dashed, and as dots one width long with gaps of one
	 * for dotted.
	 */
	private void addStrokes( PointPath fpp, int x0, int y0, int x1, int y1, int width, int style )
	{
		int dash, gap;
		if( style == Styles.DASHED )
		{
			dash = 3 * width;
			gap = 2 * width;
		}
		else if( style == Styles.DOTTED )
		{
			dash = width;
			gap = width;
		}
		else
		{
			fpp.moveTo( x0, y0 ).lineTo( x1, y1 );
			return;
		}

		long length = Math.abs( (long)x1 - x0 ) + Math.abs( (long)y1 - y0 );
		int step_x = Long.signum( (long)x1 - x0 );
		int step_y = Long.signum( (long)y1 - y0 );
		for( long pos = 0; pos < length; pos += dash + gap )
		{
			long end = Math.min( pos + dash, length );
			fpp.moveTo( (int)( x0 + step_x * pos ), (int)( y0 + step_y * pos ) )
				.lineTo( (int)( x0 + step_x * end ), (int)( y0 + step_y * end ) );
		}
	}
}
