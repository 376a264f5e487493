package ibex4.renderer;

import ibex4.formattingobjects.FOMarker;

/**
 * A marker found in a table fragment, with whether the part holding it is the first or last
 * part of its object.
 */
public class MarkerInfo
{
	public FOMarker marker;
	public boolean is_first;
	public boolean is_last;

	public MarkerInfo(FOMarker marker, boolean is_first, boolean is_last)
	{
		this.marker = marker;
		this.is_first = is_first;
		this.is_last = is_last;
	}
}
