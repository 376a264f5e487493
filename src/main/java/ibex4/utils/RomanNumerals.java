package ibex4.utils;

/**
 * Numbers written as upper-case Roman numerals, for the "I" and "i" page-number formats.
 */
public class RomanNumerals
{
    private static final int[] VALUES = { 1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1 };
    private static final String[] SYMBOLS = { "M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I" };

    private RomanNumerals() {}

    /**
     * 1994 gives "MCMXCIV". Roman numerals have no zero or negatives, so a number below 1 gives
     * null; thousands beyond 3999 are written as repeated M.
     */
    public static String convert(int number)
    {
        if (number < 1)
        {
            return null;
        }
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < VALUES.length; i++)
        {
            while (number >= VALUES[i])
            {
                buff.append(SYMBOLS[i]);
                number -= VALUES[i];
            }
        }
        return buff.toString();
    }
}
