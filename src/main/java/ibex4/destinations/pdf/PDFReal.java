/*
 * Writes numbers into PDF output, either as a wrapped value or through static helpers. The Mps
 * variants divide by 1000 before writing, and some also round through MathHelper.Round. Every
 * helper first sets any value whose magnitude is below SMALLEST_SIGNIFICANT_VALUE to zero.
 */
package ibex4.destinations.pdf;

import ibex4.interfaces.IWriteableAsPDF;
import ibex4.renderer.RenderingContext;
import ibex4.utils.MathHelper;

public class PDFReal implements IWriteableAsPDF {
    /**
     * A value such as 0.000004 or -0.000004 is written as 0.
     */
    static public final float SMALLEST_SIGNIFICANT_VALUE = 0.00001F;

    private float value;

    static public void getBytesFromMps(RenderingContext rc, int f)
    {
        if (Math.abs(f) < SMALLEST_SIGNIFICANT_VALUE) f = 0;
        // The value is scaled by 1/1000 in float arithmetic, so 2500 is written as 2.5.
        rc.write((float)f/(float)1000);
    }
    static public void getBytesFromMps(RenderingContext rc, float f)
    {
        if (Math.abs(f) < SMALLEST_SIGNIFICANT_VALUE) f = 0;
        rc.write(f/1000);
    }

    /**
     * The input is divided by 1000 and the fraction that MathHelper.Round keeps is written.
     */
    static public void getBytesFromMps(RenderingContext rc, int f, int rounding)
    {
        if (Math.abs(f) < SMALLEST_SIGNIFICANT_VALUE) f = 0;
        rc.write((float)MathHelper.Round((float)f/(float)1000,rounding));
    }
    static public void getBytesFromMps(RenderingContext rc, float f, int rounding)
    {
        if (Math.abs(f) < SMALLEST_SIGNIFICANT_VALUE) f = 0;
        rc.write((float)MathHelper.Round(f/1000,rounding));
    }

    static public void getBytes(RenderingContext rc, long f)
    {
        if (Math.abs(f) < SMALLEST_SIGNIFICANT_VALUE) f = 0;
        rc.write(f);
    }
    static public void getBytes(RenderingContext rc, float f)
    {
        if (Math.abs(f) < SMALLEST_SIGNIFICANT_VALUE) f = 0;
        rc.write(f);
    }

    static public void getBytes(RenderingContext rc, float f, final int decimals)
    {
        if (Math.abs(f) < SMALLEST_SIGNIFICANT_VALUE) f = 0;
        // The decimal count is passed straight on to the rendering context.
        rc.write(f, decimals);
    }

    public PDFReal(final int _n) {
        // Int and long arguments are converted to the float field, so they are all written through
        // the float overload of getBytes.
        value = _n;
    }
    public PDFReal(final long _n) {
        value = _n;
    }
    public PDFReal(final float _n) {
        value = _n;
    }
    public void writeAsPDF(RenderingContext rc) {
        getBytes(rc, value);
    }
}
