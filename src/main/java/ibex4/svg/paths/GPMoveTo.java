/*
 * A GPSimplePoint whose x, y come from its constructor.
 */
package ibex4.svg.paths;

public class GPMoveTo extends GPSimplePoint
{
    public GPMoveTo(float ax, float ay)
    {
        x = ax; y = ay;
    }
}
