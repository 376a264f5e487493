/*
 * Lets callers ask a path part for the point it ends on.
 */
package ibex4.svg.paths;

import ibex4.svg.SvgPoint;

public interface IGetFinalPoint
{
    public SvgPoint getFinalPoint();
}
