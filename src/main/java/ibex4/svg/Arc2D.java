/*
 * Holds one elliptical arc as a bounding box (x, y, width, height), a start angle and an extent in
 * degrees, and an integer type code, all set by the single constructor.
 */
package ibex4.svg;

public class Arc2D
{
	public int type;
    public float x;
    public float y;
    public float width;
    public float height;
    public float angle_start_degrees;
    public float angle_extent_degrees;

    public Arc2D(float ax,float ay,float aw,float ah,float astart,float aextent,int atype)
    {
        type = atype;
        x = ax;
        y = ay;
        width = aw;
        height = ah;
        angle_start_degrees = astart;
        angle_extent_degrees = aextent;
    }
}
