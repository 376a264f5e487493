package ibex4.destinations.pdf;

/**
 * Where a piece of linked content lies: its start and before offsets in local space, its size in
 * millipoints and the transform that places it on the page.
 */
public class PlacementRecord {
	private int _local_space_start_offset;
	private int _local_space_before_offset;
	private float _font_size;
	private int _width_mps;
	private int _height_mps;
	private Transform _transform;

	public PlacementRecord(int local_space_start_offset, int local_space_before_offset, float font_size,
			int width_mps, int height_mps, Transform transform) {
		_local_space_start_offset = local_space_start_offset;
		_local_space_before_offset = local_space_before_offset;
		_font_size = font_size;
		_width_mps = width_mps;
		_height_mps = height_mps;
		_transform = transform;
	}

	public int getLocalSpaceStartOffset() {
		return _local_space_start_offset;
	}

	public int getLocalSpaceBeforeOffset() {
		return _local_space_before_offset;
	}

	public float getCachedFontSize() {
		return _font_size;
	}

	public int getSourceAreaWidthMps() {
		return _width_mps;
	}

	public int getSourceAreaHeightMps() {
		return _height_mps;
	}

	public Transform getTransform() {
		return _transform;
	}
}
