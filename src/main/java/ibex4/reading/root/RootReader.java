/*
 * Maps the root element to RootEventHandler and takes its events from the intermediate format's
 * root iterator.
 */
package ibex4.reading.root;

import ibex4.intermediateformat.IFIterator;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.reading.XMLEventReader;

/**
 * Reads the attributes of fo:root onto the document.
 */
public class RootReader extends XMLEventReader {

	public RootReader() {
		_eventMap.add("root", new RootEventHandler());
	}

	@Override
	protected IFIterator getIterator(IntermediateFormat iform) {
		return iform.getRootIterator();
	}
}
