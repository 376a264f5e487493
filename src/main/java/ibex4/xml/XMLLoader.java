package ibex4.xml;

import ibex4.collections.GenericMap;

/**
 * Base of the element handlers: the Tag of each element, by local name, for the XSL-FO namespace
 * and for the Ibex extension namespace.
 */
public class XMLLoader
{
  protected GenericMap _elements = new GenericMap();

  protected GenericMap _ibex_elements = new GenericMap();
}
