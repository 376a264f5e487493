package system;

import java.util.Iterator;

/**
 * Simulate .NET IEnumerable
 *
 */
public interface IEnumerable
{
    /**
     * The raw Iterator makes callers cast each element.
     */
    public Iterator iterator();
}
