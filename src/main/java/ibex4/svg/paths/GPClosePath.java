package ibex4.svg.paths;

import ibex4.svg.SvgPoint;

public class GPClosePath extends GPPart
{
    public void getContainingRect(SvgPoint top_left, SvgPoint bottom_right, boolean first)
        {
            //By definition, we know we're remaining within the vertices of any previous point.
            //So in this case, the containing rect is unchanged.
        }

    /**
     * One shared instance is reused, because the class holds no state.
     */
    public static GPClosePath INSTANCE = new GPClosePath();
}
