/*
 * Steps through the successive matches of a compiled pattern in an input string. The constructor
 * already looks for the first match, so a caller checks more, reads getValue for the whole matched
 * text, and then calls next.
 */
package ibex4.regularex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexMatchIterator
{
    private Pattern _impl;
    private Matcher _matcher;

    private boolean _more;

    public RegexMatchIterator (Pattern impl, String input)
    {
        _impl = impl;
        _matcher = _impl.matcher (input);
        _more = _matcher.find ();
    }

    public boolean more ()
    {
        return _more;
    }


    public String getValue ()
    {
        return getValue (null);
    }

    public String getValue (String default_value)
    {
        if (_matcher == null)
        {
            return default_value;
        }
        String result = _matcher.group ();
        return result;
    }

    public void next ()
    {
        _more = _matcher.find ();
    }
}
