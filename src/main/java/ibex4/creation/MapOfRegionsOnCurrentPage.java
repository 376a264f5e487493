package ibex4.creation;

import ibex4.collections.GenericMap;

/**
 * The regions of the current page that a flow routing sends content to, keyed by region name.
 */
public class MapOfRegionsOnCurrentPage extends GenericMap
{
}
