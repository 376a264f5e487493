/*
 * Computes the bounding box of a circle with centre cx, cy and radius r, writing it into a
 * top-left and bottom-right pair that other path parts also fill in.
 */
package ibex4.svg.paths;

import ibex4.svg.SvgPoint;

public class GPCircle extends GPPart
{
    public GPCircle(float acx, float acy, float ar)
        {
            cx = acx; cy = acy; r = ar;
        }

    public void getContainingRect(SvgPoint top_left, SvgPoint bottom_right, boolean first)
        {
            // With first set, the box becomes the circle's square; otherwise it only grows, e.g.
            // cx=5, r=2 with a left edge of 4 gives 3.
            if (first)
            {
                top_left.x = cx - r; top_left.y = cy - r;
                bottom_right.x = cx + r; bottom_right.y = cy + r;
            }
            else
            {
                top_left.x = Math.min(top_left.x, cx - r);
                top_left.y = Math.min(top_left.y, cy - r);

                bottom_right.x = Math.max(bottom_right.x, cx + r);
                bottom_right.y = Math.max(bottom_right.y, cy + r);
            }
        }

    public float cx, cy, r;
}
