package ibex4.formattingobjects;

import ibex4.collections.GenericMap;
import ibex4.renderer.RenderingContext;

/**
 * This class represents the fo:marker element. Its children are not kept: retrieve-marker reads
 * them again from the marker's byte offset in the intermediate format. The marker records the
 * physical pages on which the object holding it was placed.
 */
public class FOMarker extends FormattingObject
{
	private long _byte_offset;
	private long _containing_page_sequence_object_number;
	private GenericMap _placed_pages;

	public FOMarker(RenderingContext rc)
	{
		super(rc);
	}

	/**
	 * Returns this for chaining; the offset is 0 until set.
	 */
	public FOMarker setByteOffset(long off)
	{
		_byte_offset = off;
		return this;
	}

	public long getByteOffset()
	{
		return _byte_offset;
	}

	public void setContainingPageSequenceObjectNumber(long value)
	{
		_containing_page_sequence_object_number = value;
	}

	public long getContainingPageSequenceObjectNumber()
	{
		return _containing_page_sequence_object_number;
	}

	/**
	 * Records that the object holding this marker appears on the page.
	 */
	public void updatePlacedPages(int physical_page_number)
	{
		if (_placed_pages == null)
			_placed_pages = new GenericMap();
		_placed_pages.put(physical_page_number, physical_page_number);
	}

	public boolean getHasBeenPlaced()
	{
		return !GenericMap.empty(_placed_pages);
	}

	public boolean getIsOnPage(int physical_page_number)
	{
		if (_placed_pages == null)
			return false;
		return _placed_pages.containsKeyInt(physical_page_number);
	}
}
