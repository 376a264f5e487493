/*
 * Plain holder for an arc's corrected radii, centre, start angle and extent, with no logic of its
 * own.
 */
package ibex4.svg;

public class ArcParameters
{
    public float CorrRx;
    public float CorrRy;
    public float Cx;
    public float Cy;
    public float AngleStart;
    public float AngleExtent;
}
