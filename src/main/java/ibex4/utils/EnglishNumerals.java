/*
 * Spells an int in upper-case English words by splitting its magnitude into groups of three digits
 * from the lowest, wording each group with underThousand and a scale word, and joining the lowest
 * non-zero group with AND when it is below one hundred.
 */
package ibex4.utils;

/**
 * Numbers written as upper-case English words, for the "E" and "e" page-number formats.
 */
public class EnglishNumerals
{
    private static final String[] UNITS = { "ZERO", "ONE", "TWO", "THREE", "FOUR", "FIVE", "SIX",
        "SEVEN", "EIGHT", "NINE", "TEN", "ELEVEN", "TWELVE", "THIRTEEN", "FOURTEEN", "FIFTEEN",
        "SIXTEEN", "SEVENTEEN", "EIGHTEEN", "NINETEEN" };
    private static final String[] TENS = { "", "", "TWENTY", "THIRTY", "FORTY", "FIFTY", "SIXTY",
        "SEVENTY", "EIGHTY", "NINETY" };
    private static final String[] SCALES = { "", " THOUSAND", " MILLION", " BILLION" };

    private EnglishNumerals() {}

    /**
     * 121 gives "ONE HUNDRED AND TWENTY-ONE", 2005 gives "TWO THOUSAND AND FIVE", -3 gives
     * "MINUS THREE".
     */
    public static String convert(int number)
    {
        if (number == 0)
        {
            return UNITS[0];
        }
        // Widened to long so that negating Integer.MIN_VALUE does not overflow.
        long n = number;
        String sign = "";
        if (n < 0)
        {
            sign = "MINUS ";
            n = -n;
        }
        String result = "";
        // A last group below one hundred is joined to the groups above it with "AND".
        boolean join_with_and = (n % 1000) != 0 && (n % 1000) < 100;
        int scale = 0;
        while (n > 0)
        {
            int group = (int) (n % 1000);
            n /= 1000;
            // Zero groups are skipped while the scale still advances: 1000005 gives ONE MILLION
            // AND FIVE.
            if (group != 0)
            {
                String words = underThousand(group) + SCALES[scale];
                if (result.length() == 0)
                {
                    result = words;
                }
                else if (join_with_and)
                {
                    result = words + " AND " + result;
                    // Only the first join uses AND, so 2001005 gives TWO MILLION ONE THOUSAND AND
                    // FIVE.
                    join_with_and = false;
                }
                else
                {
                    result = words + " " + result;
                }
            }
            scale++;
        }
        return sign + result;
    }

    /**
     * Takes 1 to 999, hundreds first and then AND with the rest, so 305 gives THREE HUNDRED AND
     * FIVE.
     */
    private static String underThousand(int n)
    {
        String result = "";
        if (n >= 100)
        {
            result = UNITS[n / 100] + " HUNDRED";
            n %= 100;
            if (n == 0)
            {
                return result;
            }
            result += " AND ";
        }
        if (n < 20)
        {
            // Below twenty UNITS has a word of its own, so TENS is only indexed from 2 up.
            return result + UNITS[n];
        }
        result += TENS[n / 10];
        if (n % 10 != 0)
        {
            result += "-" + UNITS[n % 10];
        }
        return result;
    }
}
