/*
 * Declares what an object with borders gives the renderer: separate calls that gather its borders
 * or its background into a segment list wrapper, plus an id and two border widths.
 */
package ibex4.interfaces;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.TransformationStack;
import ibex4.renderer.RenderingContext;
import ibex4.utils.SegmentListWrapper;

public interface AnObjectWithBorders
{
	void getBordersOnly(RenderingContext rcntxt, AreaStack stack, SegmentListWrapper seglistw);
	void getBackgroundOnly(RenderingContext rcntxt, TransformationStack tstack, SegmentListWrapper seglistw, GenericList lst);
	String id();

	int getBorderBeforeWidth();
	int getBorderStartWidth();
}
