package ibex4.utils.creators;

import ibex4.collections.AreaStack;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.SegmentListWrapper;

/**
 * Creates the borders of an area in the logical page, as graphics added to the given segment
 * list.
 */
public abstract class BorderCreator extends DecorationCreator
{
	public BorderCreator( RenderingContext rc, ObjectWithAttributes source, SegmentListWrapper block )
	{
		_rc = rc;
		_source = source;
		if( _source != null )
		{
			_borders = _source.getBorders();
		}
		_border_block = block;
	}

	/**
	 * Create the borders
	 * 
	 * @param rc the rendering context
	 * @param stack the area stack
	 * @param prioritySource the object whose borders are drawn
	 * @param col_num_left first column covered, if it's a table-cell
	 * @param col_num_right last column covered, if it's a table-cell
	 * @param column_number_to_render the column whose part of the borders is drawn
	 */
	public abstract void createBorders( RenderingContext rc, AreaStack stack, ObjectWithAttributes prioritySource,
			int col_num_left, int col_num_right, int column_number_to_render );
}
