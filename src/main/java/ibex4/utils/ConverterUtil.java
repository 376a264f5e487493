/*
 * Fixed factors between points, mps, pixels, picas, inches, centimetres, millimetres and twips,
 * with a helper that turns millimetres into mps. One point is 1000 mps, so one inch is 72 points,
 * or 72000 mps.
 */
package ibex4.utils;

public class ConverterUtil
{
    //Different units of measure
    public static final int PTS_TO_MPS = 1000;
    public static final float PTS_TO_MPSf = 1000;

    public static final float PIXELS_PER_INCH = 96;
    /**
     * At 96 pixels per inch, 72000 mps divided by 96 gives 750 mps per pixel, and 96/72 gives the
     * 1.3333334 points-to-pixels factor.
     */
    public static final float PX_TO_MPS = 750f;
    public static final float PX_TO_MPSf = 750f;
    public static final float PTS_TO_PX = 1.3333334f;
    public static final float MPS_TO_PX = 0.0013333333f;

    public static final int PC_TO_MPS = 12000;
    public static final int PC_TO_PT = 12;
    /**
     * One pica is 12 points, so this is 1/12 and PC_TO_MPS is 12 x 1000.
     */
    public static final float PT_TO_PC = 0.08333333333333333333333333333333f;
    public static final float PC_TO_MPSf = 12000;
    public static final float MPS_TO_TWIPSf = 0.02f;//1/50th

    public static final float PTS_TO_CMf = 0.035277776f;

    public static final int INCHES_TO_MPS = 72000;    
    public static final float IN_TO_CMf = 2.54f;
    public static final float IN_TO_PTSf = 72f;
    public static final int IN_TO_PTS = 72;
    public static final float PTS_TO_IN = 0.0138888888888888888888888888889f;
    
    public static final float MM_TO_PTS = 2.834467f;
    public static final float MM_TO_MPS = 2834.467f;
    
    public static final float CM_TO_MPS = 28344.67f;
    public static final float CM_TO_PTS = 28.34467f;    
    public static final float MPS_TO_CM = 0.00003528f;    
    public static final float MPS_TO_PTS = 0.001f;
    public static final float MM_TO_MPSf = 2834.467f;
    
    /**
      assumes millimetres truncated to integer
    */
    public static int mmToMps(final int mm)
    {
        // The cast truncates toward zero: 10 mm gives 10 x 2834.467, about 28344.67, stored as
        // 28344.
        final int result = (int)(mm * MM_TO_MPSf);
        return result;
    }
}
