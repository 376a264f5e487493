package ibex4.intermediateformat;

import ibex4.collections.GenericList;

import java.util.Iterator;

/**
 * Steps through the page-sequence and page-sequence-wrapper headers of a list, in document order;
 * other headers are passed over.
 */
public class PageSequenceOrPageSequenceWrapperIterator {

	private Iterator _itr;
	private IntermediateFormatHeader _header;

	public PageSequenceOrPageSequenceWrapperIterator(GenericList headers) {
		_itr = (headers == null) ? new GenericList().iterator() : headers.iterator();
	}

	public boolean read() {
		while (_itr.hasNext()) {
			IntermediateFormatHeader header = (IntermediateFormatHeader) _itr.next();
			if (header.type == header_type.page_sequence || header.type == header_type.page_sequence_wrapper) {
				_header = header;
				return true;
			}
		}
		_header = null;
		return false;
	}

	public IntermediateFormatHeader getHeader() {
		return _header;
	}
}
