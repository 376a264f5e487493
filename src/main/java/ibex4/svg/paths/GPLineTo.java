/*
 * A GPSimplePoint whose x, y are set by its constructor.
 */
package ibex4.svg.paths;

public class GPLineTo extends GPSimplePoint
{
    public GPLineTo(float ax, float ay)
    {
        x = ax; y = ay;
    }
}
