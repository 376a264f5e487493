package ibex4.utils.creators;

import ibex4.collections.AreaStack;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.Corners;
import ibex4.utils.SegmentListWrapper;

/**
 * Borders of a table cell, drawn one column at a time: with collapsed borders, each column a
 * cell spans can have its own top and bottom borders. The left border belongs to the first
 * column and the right border to the last.
 */
public class BorderCreator_Cells_ClippedLines extends BorderCreator_ClippedLines
{
	public BorderCreator_Cells_ClippedLines( RenderingContext rc, ObjectWithAttributes source, SegmentListWrapper block )
	{
		super( rc, source, block );
	}

	/**
	 * col_num_left and col_num_right are the absolute first and last columns of the cell; the
	 * borders are read at the offset of column_number_to_render from the first. The origin is the
	 * outer corner of the cell's top and left borders.
	 */
	public void createBorders( RenderingContext rc, AreaStack stack, ObjectWithAttributes prioritySource,
			int col_num_left, int col_num_right, int column_number_to_render )
	{
		if( _borders == null || _source == null )
			return;

		int offset = column_number_to_render - col_num_left;
		int last_offset = col_num_right - col_num_left;

		// this column's borders: the left one read at the first column, the right one at the last
		_column_offset_within_cell_left = offset;
		_column_offset_within_cell_right = last_offset;
		calculateRotatedBorderWidths();
		_left_width = _borders.getWidthLeft( 0 );
		boolean draw_left = ( offset == 0 );
		boolean draw_right = ( offset == last_offset );
		if( !draw_left )
			_left_width = 0;
		if( !draw_right )
			_right_width = 0;

		// horizontal extent of this column within the cell
		int column_start = 0;
		int column_end = _source.allocation_ipd;
		int[] widths = null;
		if( stack != null )
		{
			FOTable table = stack.getTable();
			if( table != null )
				widths = table.getColWidths();
		}
		if( widths != null && last_offset > 0 && col_num_right < widths.length )
		{
			for( int i = col_num_left; i < column_number_to_render; i++ )
				column_start += widths[i];
			if( !draw_right )
				column_end = column_start + widths[column_number_to_render];
		}

		Corners corners = new Corners();
		corners.outer_left = column_start;
		corners.outer_right = column_end;
		corners.outer_top = 0;
		corners.outer_bottom = -_source.allocation_block_progression_dimension;
		corners.inner_left = corners.outer_left + _left_width;
		corners.inner_right = corners.outer_right - _right_width;
		corners.inner_top = corners.outer_top - _top_width;
		corners.inner_bottom = corners.outer_bottom + _bottom_width;

		// the start and end styles come from the columns that own those sides
		_max_width = Math.max( Math.max( _top_width, _bottom_width ), Math.max( _left_width, _right_width ) );
		drawTop( rc, corners, _borders.getStyleBefore( offset ), _borders.getColorBefore( offset ) );
		drawBottom( rc, corners, _borders.getStyleAfter( offset ), _borders.getColorAfter( offset ) );
		if( draw_left )
			drawLeft( rc, corners, _borders.getStyleStart( 0 ), _borders.getColorStart( 0 ) );
		if( draw_right )
			drawRight( rc, corners, _borders.getStyleEnd( last_offset ), _borders.getColorEnd( last_offset ) );
	}
}
