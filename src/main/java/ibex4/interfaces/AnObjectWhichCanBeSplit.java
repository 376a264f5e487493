package ibex4.interfaces;

import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;

/**
 * An object that can say whether it can be split across areas in the given context.
 */
public interface AnObjectWhichCanBeSplit
{
	boolean getCanBeSplit(RenderingContext rc, GetAreaContext context);
}
