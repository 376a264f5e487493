/*
 * Base for parts defined by one x, y point, which is both the part's final point and its whole
 * bounding box.
 */
package ibex4.svg.paths;

import ibex4.svg.SvgPoint;

public abstract class GPSimplePoint extends GPPoint
    implements IGetFinalPoint
{
    public float x, y;

    public SvgPoint getFinalPoint()
    {
        // A new SvgPoint on each call, so callers can change it without moving x, y.
        return new SvgPoint(x, y);
    }

    public void getContainingRect(SvgPoint top_left, SvgPoint bottom_right, boolean first)
        {
            if (first)
            {
                // On first, a single point gives a box of zero size at x, y.
                top_left.x = x;
                top_left.y = y;

                bottom_right.x = x;
                bottom_right.y = y;
            }
            else
            {
                top_left.x = Math.min(top_left.x, x);
                top_left.y = Math.min(top_left.y, y);

                bottom_right.x = Math.max(bottom_right.x, x);
                bottom_right.y = Math.max(bottom_right.y, y);
            }
        }
}
