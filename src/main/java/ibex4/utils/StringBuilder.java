package ibex4.utils;

/**
 * A growing string, standing in for the .NET StringBuilder that the ported code calls. As there,
 * a null string or object adds nothing. Floating-point numbers are appended as Convert writes
 * them, with no exponent, so they can go into PDF content as they are.
 */
public class StringBuilder
{
    private java.lang.StringBuilder _buffer;

    public StringBuilder()
    {
        _buffer = new java.lang.StringBuilder();
    }

    public StringBuilder(String value)
    {
        _buffer = new java.lang.StringBuilder(value == null ? "" : value);
    }

    public StringBuilder append(String value)
    {
        if (value != null)
        {
            _buffer.append(value);
        }
        return this;
    }

    public StringBuilder append(char value)
    {
        _buffer.append(value);
        return this;
    }

    public StringBuilder append(int value)
    {
        _buffer.append(value);
        return this;
    }

    public StringBuilder append(long value)
    {
        _buffer.append(value);
        return this;
    }

    public StringBuilder append(boolean value)
    {
        _buffer.append(value);
        return this;
    }

    public StringBuilder append(float value)
    {
        _buffer.append(Convert.toString(value, null));
        return this;
    }

    public StringBuilder append(double value)
    {
        _buffer.append(Convert.toString(value, null));
        return this;
    }

    public StringBuilder append(StringBuilder value)
    {
        if (value != null)
        {
            _buffer.append(value._buffer);
        }
        return this;
    }

    public StringBuilder append(Object value)
    {
        if (value != null)
        {
            _buffer.append(value.toString());
        }
        return this;
    }

    /**
     * The char at the index, as the indexer of the .NET class gives it.
     */
    public char get(int index)
    {
        return _buffer.charAt(index);
    }

    public void setLength(int length)
    {
        _buffer.setLength(length);
    }

    /**
     * Removes length chars from start.
     */
    public StringBuilder Remove(int start, int length)
    {
        _buffer.delete(start, start + length);
        return this;
    }

    /**
     * Replaces every occurrence of the old text with the new, scanning from the start; replaced
     * text is not looked at again.
     */
    public StringBuilder Replace(String old_value, String new_value)
    {
        int index = _buffer.indexOf(old_value);
        while (index >= 0)
        {
            _buffer.replace(index, index + old_value.length(), new_value);
            index = _buffer.indexOf(old_value, index + new_value.length());
        }
        return this;
    }

    public int length()
    {
        return _buffer.length();
    }

    public String ToString()
    {
        return _buffer.toString();
    }

    public String toString()
    {
        return _buffer.toString();
    }
}
