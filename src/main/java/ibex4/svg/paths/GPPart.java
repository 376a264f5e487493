package ibex4.svg.paths;

import ibex4.svg.SvgPoint;

/**
 * A single part of a drawn path.
 * This is the root of the part classes:
 *
 *   GPPart
 *     GPPoint
 *       GPCurveTo
 *       GPEllipticArcTo
 *       GPSimplePoint
 *         GPLineTo
 *         GPMoveTo
 *     GPCircle
 *     GPClosePath
 *     GPEllipse
 *     GPRect
 *     GPText
 */

public abstract class GPPart
{
    /**
     * When first is true, a part sets both corners from itself. Otherwise it may only widen the
     * corners that are already there.
     */
    public abstract void getContainingRect(SvgPoint top_left, SvgPoint bottom_right, boolean first);
}
