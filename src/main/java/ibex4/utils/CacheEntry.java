package ibex4.utils;

import ibex4.logical.ObjectWithAttributes;

/**
 * One field stored by ValueCache2: its name and its value at the time it was stored. The parent
 * field has its own slot; every other field keeps its value in the int slot.
 */
public class CacheEntry
{
    public String field;
    public int value;
    public ObjectWithAttributes parent;
}
