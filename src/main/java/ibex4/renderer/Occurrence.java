package ibex4.renderer;

import ibex4.formattingobjects.FOMarker;

/**
 * One placing of a marker on a page. part is the part of the object that holds it: 0 whole, or
 * the split part numbers that ObjectWithAttributes.getPart gives.
 */
public class Occurrence
{
	public String class_name;
	public FOMarker marker;
	public int page_number;
	public int part;
}
