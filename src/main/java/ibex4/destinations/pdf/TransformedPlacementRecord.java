/*
 * Computes the two corners of a run's rectangle in local space once, at construction, maps them
 * through the run's transform, and keeps them for the getters.
 */
package ibex4.destinations.pdf;

import ibex4.logical.XY;

public class TransformedPlacementRecord {

	private int _local_space_offset_start;
	private int _local_space_offset_before;
	private int _width;
	private int _height;
	private float _font_size;

	private XY _top_left;
	private XY _bottom_right;

	public TransformedPlacementRecord(int local_space_offset_start,
			int local_space_offset_before, float font_size, int width,
			int height, Transform word_transform) {

		_local_space_offset_start = local_space_offset_start;
		_local_space_offset_before = local_space_offset_before;
		_font_size = font_size;
		_width = width;
		_height = height;

		// Y grows downward here, so it is negated: start 1000, before 0, width 5000 and height
		// 12000 give (1000, 0) and (6000, -12000); a null transform leaves these points
		// untransformed.
		_top_left = new XY(_local_space_offset_start,
				-_local_space_offset_before);
		_bottom_right = new XY(_local_space_offset_start + _width,
				-_local_space_offset_before - _height);

		if (word_transform != null) {
			word_transform.transformPoint(_top_left);
			word_transform.transformPoint(_bottom_right);
		}
	}

	public XY getTopLeft() {
		return _top_left;
	}

	public XY getBottomRight() {
		return _bottom_right;
	}

}
