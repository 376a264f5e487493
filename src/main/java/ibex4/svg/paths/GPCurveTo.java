/*
 * Holds a cubic curve segment: a start position, an end point and two control points. It reports
 * the box spanned by its two ends and exposes the end point. Control points only ride along as
 * data.
 */
package ibex4.svg.paths;

import ibex4.svg.SvgPoint;

public class GPCurveTo extends GPPoint
    implements IGetFinalPoint
{
    public GPCurveTo(float astart_x, float astart_y, float aend_x, float aend_y, float ax1, float ay1, float ax2, float ay2)
        {
            start_x = astart_x;
            start_y = astart_y;
            end = new SvgPoint(aend_x, aend_y);
            x1 = ax1; y1 = ay1;
            x2 = ax2; y2 = ay2;
        }
    
    /**
     * Unlike the float constructor, this keeps the given end object itself, while the start and
     * control points are taken out as floats.
     */
    public GPCurveTo(SvgPoint astart, SvgPoint aend, SvgPoint control1, SvgPoint control2)
        {
            start_x = astart.x;
            start_y = astart.y;
            end = aend;
            x1 = control1.x;
            y1 = control1.y;
            x2 = control2.x;
            y2 = control2.y;
        }

    public void getContainingRect(SvgPoint top_left, SvgPoint bottom_right, boolean first)
        {
            //Only the start and end points are used; the control points are ignored.
            float left_most_x = Math.min(start_x, end.x);
            // The smaller coordinate plus the absolute difference is the larger coordinate, e.g.
            // start (10,20), end (4,30): left 4, width 6, right 10, top 20, bottom 30.
            float abs_width = Math.abs(start_x - end.x);

            float top_most_y = Math.min(start_y, end.y);
            float abs_height = Math.abs(start_y - end.y);

            // With first set, the pair is overwritten; otherwise it is widened to hold both ends.
            if (first)
            {
                top_left.x = left_most_x;
                top_left.y = top_most_y;
                bottom_right.x = left_most_x + abs_width;
                bottom_right.y = top_most_y + abs_height;
            }
            else
            {
                top_left.x = Math.min(top_left.x, left_most_x);
                top_left.y = Math.min(top_left.y, top_most_y);

                bottom_right.x = Math.max(bottom_right.x, left_most_x + abs_width);
                bottom_right.y = Math.max(bottom_right.y, top_most_y + abs_height);
            }
        }

    /**
     * Returns the stored end object, so changing it changes this curve too.
     */
    public SvgPoint getFinalPoint() { return end; }

    public float start_x, start_y;
    public SvgPoint end;
    public float x1, y1, x2, y2;
}
