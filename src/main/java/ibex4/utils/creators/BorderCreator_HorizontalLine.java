/*
 * Draws the bottom edge of a border as one horizontal stroke whose ends can be slanted against the
 * side borders. drawLine works out from the corner geometry which ends need clipping and builds a
 * clip shape on the path from startNewPath. It then strokes the middle of the bottom width through
 * that same path. The widths and clip offset come from DecorationCreator fields, so they must be
 * set before drawLine is called.
 */
package ibex4.utils.creators;

import ibex4.color.FOColour;
import ibex4.logical.ObjectWithAttributes;
import ibex4.logical.PointPath;
import ibex4.renderer.RenderingContext;
import ibex4.utils.Corners;
import ibex4.utils.SegmentListWrapper;

public class BorderCreator_HorizontalLine extends BorderCreator_ClippedLines
{
	public BorderCreator_HorizontalLine( RenderingContext rc, ObjectWithAttributes source, SegmentListWrapper block )
	{
		super( rc, source, block );
	}

	public void drawLine( RenderingContext rc, Corners corners, FOColour bottom_color, int column_number_to_render )
	{
		int line_y = 0;
        PointPath fpp = startNewPath();

		boolean clip_left_end = false;
		boolean clip_right_end = false;

		FOColour outside = bottom_color;	
		FOColour inside = bottom_color;
		
		// An end is clipped only when its outer and inner x differ; equal values leave that end
		// square.
		if( corners.outer_left != corners.inner_left )
			clip_left_end = true;
		if( corners.outer_right != corners.inner_right )
			clip_right_end = true;
																										
		// Each offset pairs the width of the side border at that end with the bottom width.
		int right_clip_offset = getHorizontalClipOffset( _right_width, _bottom_width );
		int left_clip_offset = getHorizontalClipOffset( _left_width, _bottom_width );

		boolean allow_clipping = true;
		
		if( allow_clipping )    
		{
			// The clip is a quadrilateral: at each clipped end the outer edge is widened by the
			// offset and the inner edge narrowed by it, and both edges are moved out by
			// _effective_clip_offset. With neither end clipped, no clip is set and the stroke runs
			// to the corners.
			if( clip_left_end && clip_right_end )
			{
				fpp.moveTo( corners.outer_left - left_clip_offset, corners.outer_bottom - _effective_clip_offset )
					.lineTo( corners.outer_right + right_clip_offset, corners.outer_bottom - _effective_clip_offset )
					.lineTo( corners.inner_right - right_clip_offset, corners.inner_bottom + _effective_clip_offset )
					.lineTo( corners.inner_left + left_clip_offset, corners.inner_bottom + _effective_clip_offset )
					.closeAndClip();
			}
			else if( clip_left_end ) // right side is a straight line
			{
				fpp.moveTo( corners.outer_left - left_clip_offset, corners.outer_bottom - _effective_clip_offset )
					.lineTo( corners.outer_right, corners.outer_bottom - _effective_clip_offset )
					.lineTo( corners.outer_right, corners.inner_bottom + _effective_clip_offset )
					.lineTo( corners.inner_left + left_clip_offset, corners.inner_bottom + _effective_clip_offset )
					.closeAndClip();
			}
			else if( clip_right_end ) // left side is a straight line
			{
				fpp.moveTo( corners.outer_left, corners.outer_bottom - _effective_clip_offset )
					.lineTo( corners.outer_right + right_clip_offset, corners.outer_bottom - _effective_clip_offset )
					.lineTo( corners.inner_right - right_clip_offset, corners.inner_bottom + _effective_clip_offset )
					.lineTo( corners.outer_left, corners.inner_bottom + _effective_clip_offset )
					.closeAndClip();
			}
		}

		// draw line in the middle of the line width
		line_y = corners.outer_bottom + ( _bottom_width / 2 );
		// With outer_bottom 100 and width 6, line_y is 103 and the stroke covers 100 to 106.
		// Integer division shifts an odd width: width 5 gives line_y 102 and a band from 99.5 to
		// 104.5.
		fpp.setStrokingColor( rc, outside ).moveTo( corners.outer_left, line_y )
			.lineTo( corners.outer_right, line_y )
			.setWidth( _bottom_width )
			.stroke();
	}
}
