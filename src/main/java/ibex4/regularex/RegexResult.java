/*
 * Holds the text of every match as matches[match][group], where group 0 is the whole match; it
 * starts with no matches, so nomatch is true until the array is replaced.
 */
package ibex4.regularex;

public class RegexResult
{
    public String[][] matches;

    public RegexResult ()
    {
        matches = new String [0][];
    }

    public int matchCount ()
    {
        return matches.length;
    }

    public int groupCount (int match)
    {
        if (matches.length > match)
        {
            return matches [0].length;
        }
        return 0;
    }

    public boolean nomatch ()
    {
        return matches.length == 0;
    }

    public String value (int match, int group)
    {
        // A match or group index out of range gives null rather than an exception, and
        // getMatchZeroGroupOne turns that null into its default.
        if (matches.length > match && matches [match].length > group)
        {
            return matches [match][group];
        }
        return null;
    }
    
    public String getMatchZeroGroupOne (String default_value)
    {
        String result = value (0, 1);
        if (result == null)
        {
            result = default_value;
        }
        return result;
    }
}
