/*
 * Lets an object add its partial layout solutions to a Solution, given the rendering context, area
 * stack, area context and an object number.
 */
package ibex4.interfaces;

import ibex4.collections.AreaStack;
import ibex4.layout.Solution;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;

public interface SupportsPartialSolutions
{
	void getPartialSolutions(RenderingContext rcntxt, AreaStack astk, Solution sol, GetAreaContext gacntxt, int object_no);
}
