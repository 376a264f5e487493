/*
 * Hands out RegexWrapper objects by pattern, returning the one stored in its map under that
 * pattern if there is one, and otherwise compiling a new wrapper.
 */
package ibex4.regularex;

import ibex4.collections.GenericMap;

public class RegexWrapperFactory
{
    private GenericMap _patterns;

    public RegexWrapperFactory ()
    {
        _patterns = new GenericMap ();
    }

    public RegexWrapper make (String pattern)
    {
        RegexWrapper result = null;
        if (_patterns.containsKey (pattern))
        {
            result = (RegexWrapper) _patterns.getObject (pattern);
        }
        else
        {
            result = new RegexWrapper (pattern);
        }
        return result;
    }
}
