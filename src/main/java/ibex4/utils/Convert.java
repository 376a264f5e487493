package ibex4.utils;

import java.math.BigDecimal;

import system.globalization.NumberFormatInfo;

/**
 * Number to text and text to number, in the forms the property parser and the PDF writers use:
 * no exponent and no group separators, '.' for decimals unless the format names another
 * separator. A null string converts to 0; text that is no number throws NumberFormatException.
 */
public class Convert
{
    private Convert() {}

    public static String toString(int value)
    {
        return Integer.toString(value);
    }

    public static String toString(long value)
    {
        return Long.toString(value);
    }

    public static String toString(int value, NumberFormatInfo format)
    {
        return Integer.toString(value);
    }

    public static String toString(long value, NumberFormatInfo format)
    {
        return Long.toString(value);
    }

    /**
     * The value in the given radix, as Run writes octal escapes: 233 in radix 8 gives "351".
     */
    public static String toString(int value, int radix)
    {
        return Integer.toString(value, radix);
    }

    /**
     * The shortest decimal that reads back as the same float, without trailing zeros: 12f gives
     * "12", 0.0001f gives "0.0001".
     */
    public static String toString(float value, NumberFormatInfo format)
    {
        if (Float.isNaN(value) || Float.isInfinite(value))
        {
            return Float.toString(value);
        }
        return plain(Float.toString(value), format);
    }

    public static String toString(double value, NumberFormatInfo format)
    {
        if (Double.isNaN(value) || Double.isInfinite(value))
        {
            return Double.toString(value);
        }
        return plain(Double.toString(value), format);
    }

    private static String plain(String digits, NumberFormatInfo format)
    {
        String result = new BigDecimal(digits).stripTrailingZeros().toPlainString();
        if (format != null && format.NumberDecimalSeparator != null
            && !".".equals(format.NumberDecimalSeparator))
        {
            result = result.replace(".", format.NumberDecimalSeparator);
        }
        return result;
    }

    private static String prepare(String value, NumberFormatInfo format)
    {
        String s = value.trim();
        if (format != null && format.NumberDecimalSeparator != null
            && !".".equals(format.NumberDecimalSeparator))
        {
            s = s.replace(format.NumberDecimalSeparator, ".");
        }
        return s;
    }

    public static int ToInt32(String value)
    {
        return ToInt32(value, (NumberFormatInfo) null);
    }

    public static int ToInt32(String value, NumberFormatInfo format)
    {
        if (value == null)
        {
            return 0;
        }
        return Integer.parseInt(prepare(value, format));
    }

    /**
     * Text in the given radix: "ff" in radix 16 gives 255.
     */
    public static int ToInt32(String value, int radix)
    {
        if (value == null)
        {
            return 0;
        }
        return Integer.parseInt(value.trim(), radix);
    }

    public static double ToDouble(String value, NumberFormatInfo format)
    {
        if (value == null)
        {
            return 0;
        }
        return Double.parseDouble(prepare(value, format));
    }

    public static float ToSingle(String value, NumberFormatInfo format)
    {
        if (value == null)
        {
            return 0;
        }
        return Float.parseFloat(prepare(value, format));
    }
}
