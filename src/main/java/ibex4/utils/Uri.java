package ibex4.utils;

/**
 * A base URI, kept as the string it was made from.
 */
public class Uri
{
    private String _uri;

    public Uri(String uri)
    {
        _uri = uri;
    }

    public String asString()
    {
        return _uri;
    }

    public String toString()
    {
        return _uri;
    }
}
