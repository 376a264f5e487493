/*
 * Maps the pdfa element to PDFAEventHandler and takes its events from the intermediate format's
 * PDF/A iterator.
 */
package ibex4.reading.pdfa;

import ibex4.intermediateformat.IFIterator;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.reading.XMLEventReader;

/**
 * Reads the ibex:pdfa element.
 */
public class PDFAReader extends XMLEventReader {

	public PDFAReader() {
		_eventMap.add("pdfa", new PDFAEventHandler());
	}

	@Override
	protected IFIterator getIterator(IntermediateFormat iform) {
		return iform.getPDFAIterator();
	}
}
