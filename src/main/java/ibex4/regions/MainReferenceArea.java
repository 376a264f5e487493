package ibex4.regions;

import ibex4.collections.GenericList;
import ibex4.renderer.RenderingContext;

/**
 * The main-reference-area of a region: the span reference areas of the normal flow, between the
 * before-float and footnote reference areas.
 */
public class MainReferenceArea extends SubRegion
{
	public MainReferenceArea(RenderingContext rc)
	{
		super(rc);
	}

	/**
	 * The list is created on demand if it is null.
	 */
	public void add_range(GenericList other)
	{
		if (_span_reference_areas == null)
		{
			_span_reference_areas = new GenericList();
		}
		_span_reference_areas.add_range(other);
	}
}
