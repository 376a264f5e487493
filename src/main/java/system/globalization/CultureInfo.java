package system.globalization;

/**
 * Mimic the .NET class CultureInfo so porting is easier.
 *
 */
public class CultureInfo
{
    /**
     * One shared instance, so a change to its NumberFormat is seen by every caller.
     */
    private static CultureInfo _instance = new CultureInfo();
    
    public NumberFormatInfo NumberFormat = new NumberFormatInfo();
    
    /**
    * Ignore attempts to set culture info
    */
    public static CultureInfo CreateSpecificCulture( String whatever)
    {
        // Every culture name yields the same instance.
        return _instance;
    }
}
