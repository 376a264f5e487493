package ibex4.logical;

/**
 * A point in millipoints: ax across, ay up.
 */
public class XY
{
    public int ax;
    public int ay;

    public XY()
    {
    }

    public XY(int x, int y)
    {
        ax = x;
        ay = y;
    }

    /**
     * A copy, so moving it leaves the original where it was.
     */
    public XY(XY other)
    {
        ax = other.ax;
        ay = other.ay;
    }
}
