package ibex4.utils;

/**
  * This class contains mathematical helpers.
  * 
  */
public class MathHelper
{
    private MathHelper(){}
    
    /**
     * Rounds a value to a specified number of digits
     * @param val The value to round
     * @param places The number of digits to round the value to
     * @return A double holding the rounded value
     */
    public static double Round(double val, int places)
    {
          // Example: Round(3.14159, 2) uses factor 100, giving 314.159, then 314, then 3.14.
          // Math.round rounds halves up, so -2.5 becomes -2.
          long factor = (long)Math.pow(10,places);

          // Shift the decimal the correct number of places
          // to the right.
          val = val * factor;

          // Round to the nearest integer.
          long tmp = Math.round(val);

          // Shift the decimal the correct number of places
          // back to the left.
          return (double)tmp / factor;
    }

    /**
     * Rounds to the nearest whole number and returns it as a float.
     */
    public static float Round(final double value)
    {
        return (float)Math.round(value);
    }
}
