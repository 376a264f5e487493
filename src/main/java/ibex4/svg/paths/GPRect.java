/*
 * Computes the box of a rectangle given by its top-left corner x, y and its width and height.
 */
package ibex4.svg.paths;

import ibex4.svg.SvgPoint;

public class GPRect extends GPPart
{
    public GPRect(float ax, float ay, float awidth, float aheight)
        {
            x = ax; y = ay; width = awidth; height = aheight;
        }

    public void getContainingRect(SvgPoint top_left, SvgPoint bottom_right, boolean first)
        {
            if (first)
            {
                top_left.x = x;
                top_left.y = y;
                // The far corner is the origin plus the size, e.g. x=2, width=5 gives a right edge
                // of 7; a negative size is used as it stands.
                bottom_right.x = x + width;
                bottom_right.y = y + height;
            }
            else
            {
                top_left.x = Math.min(top_left.x, x);
                top_left.y = Math.min(top_left.y, y);
                bottom_right.x = Math.max(bottom_right.x, x + width);
                bottom_right.y = Math.max(bottom_right.y, y + height);
            }
        }

    public float x, y, width, height;
}
