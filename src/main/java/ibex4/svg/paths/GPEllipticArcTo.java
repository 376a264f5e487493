package ibex4.svg.paths;

import ibex4.svg.SvgPoint;

public class GPEllipticArcTo extends GPPoint
    implements IGetFinalPoint
{
    /**
     * start and end are stored by reference rather than copied.
     */
    public GPEllipticArcTo(SvgPoint astart, float arx, float ary, float ax_axis_rotation, boolean alarge_arc_flag, boolean asweep_flag, SvgPoint aend)
        {
            rx = arx; ry = ary; x_axis_rotation = ax_axis_rotation; large_arc_flag = alarge_arc_flag; sweep_flag = asweep_flag; start = astart; end = aend;
        }

    public SvgPoint getFinalPoint() { return end; }
    
    /**
     * Only the smaller start and end coordinates plus rx and ry, or the distance between start
     * and end where that is larger, shape the box. Rotation and the flags are ignored. For
     * example, start (10,10), end (30,5), rx=8, ry=4 give (10,5)-(30,10).
     */
    public void getContainingRect(SvgPoint top_left, SvgPoint bottom_right, boolean first)
        {
            //Approximation: the rectangle starts at the top-left of the start and end
            //points and extends by the radii rx, ry, or far enough to hold both points.
            float left_most_x = Math.min(start.x, end.x);
            float abs_width = Math.max(rx, Math.abs(start.x - end.x));
            float top_most_y = Math.min(start.y, end.y);
            float abs_height = Math.max(ry, Math.abs(start.y - end.y));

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

    public float rx, ry, x_axis_rotation;
    public boolean large_arc_flag, sweep_flag;
    public SvgPoint start, end;
}
