package ibex4.formattingobjects.inline;

/**
 * <para>A sizing mps contains information about the minimum optimum and maximum
 * size of the object.</para>
 * <para>minimum is always less than optimum
 * optimum is always less than maximum</para>
 */
public class SizingMPS
{
    public SizingMPS()
    {
        min = 0;
        optimum = 0;
        // Unconstrained by default: min and optimum are 0, and max is Integer.MAX_VALUE.
        max = Integer.MAX_VALUE;
        raw_value = 0;
    }

    /**
     * Fixes the size, e.g. setAll(500) gives min, optimum and max all 500.
     */
    public void setAll(int mps)
    {
        max = mps;
        optimum = mps;
        min = mps;
    }

    public int min, max, optimum;

    /** this is the value which will be found for the mps
     * into which it is used but before it is applied to
     * some constraint such as optimum
     */
    public int raw_value;
}
