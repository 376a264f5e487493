/*
 * Computes the bounding box of an ellipse centred at cx, cy. The width and height fields act as
 * half-extents, and the pre-translate values are stored but play no part in the box.
 */
package ibex4.svg.paths;

import ibex4.svg.SvgPoint;

public class GPEllipse extends GPPart
{
    public GPEllipse(float acx, float acy, float awidth, float aheight, float apre_translate_x, float apre_translate_y)
        {
            cx = acx; cy = acy; width = awidth; height = aheight; pre_translate_x = apre_translate_x; pre_translate_y = apre_translate_y;
        }
    
    public void getContainingRect(SvgPoint top_left, SvgPoint bottom_right, boolean first)
        {
            if (first)
            {
                // Width is added on both sides of the centre, e.g. cx=10, width=3 spans x 7 to 13,
                // so the box is twice width across.
                top_left.x = cx - width; top_left.y = cy - height;
                bottom_right.x = cx + width; bottom_right.y = cy + height;
            }
            else
            {
                top_left.x = Math.min(top_left.x, cx - width);
                top_left.y = Math.min(top_left.y, cy - height);

                bottom_right.x = Math.max(bottom_right.x, cx + width);
                bottom_right.y = Math.max(bottom_right.y, cy + height);
            }
        }

    public float cx, cy, width, height, pre_translate_x, pre_translate_y;
}
