package ibex4.renderer;

import ibex4.collections.GenericMap;

/**
 * The footnotes (or before floats) still waiting to be placed, a list per flow routing.
 */
public class PendingFootnoteMap extends GenericMap
{
}
