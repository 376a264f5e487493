package ibex4.utils;

/**
 * One key and its value, as callers take them out of a map while they walk its keys.
 */
public class DictionaryEntry
{
    public Object Key;
    public Object Value;
}
