package ibex4.reading;

import ibex4.collections.GenericMap;

/**
 * The XMLEventHandlers of a reader, by element local name.
 */
public class XMLEventMap extends GenericMap {
}
