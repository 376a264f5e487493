package system.globalization;

/**
 * Mimic the .NET class NumberFormatInfo so porting is easier.
 *
 */
public class NumberFormatInfo
{
    /**
     * These stay null unless a caller assigns them.
     */
    public String NumberDecimalSeparator;
    public String NumberGroupSeparator;
    public String PercentDecimalSeparator;
}
