package ibex4.renderer;

import ibex4.collections.GenericMap;

/**
 * The blocks still waiting to be placed, a list per flow routing.
 */
public class PendingBlockMap extends GenericMap
{
}
