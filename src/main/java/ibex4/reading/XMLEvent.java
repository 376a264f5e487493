package ibex4.reading;

import ibex4.collections.GenericMap;
import ibex4.intermediateformat.IFIterator;
import ibex4.xml.XMLContext;

/**
 * The start of an element, as XMLEventReader hands it to an XMLEventHandler.
 */
public class XMLEvent {
	public GenericMap attrs;
	public XMLContext context;
	public IFIterator iterator;
}
