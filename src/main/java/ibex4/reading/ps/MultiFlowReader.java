package ibex4.reading.ps;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.AbstractFlowOrStaticContent;
import ibex4.intermediateformat.IntermediateFormatHeader;
import ibex4.intermediateformat.header_type;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

/**
 * Reads, one after another, the flows and static contents that a flow routing sends to its
 * regions: a FlowReader for each flow header and a StaticContentReader for each static-content
 * header, each opened when the one before it has run dry.
 */
public class MultiFlowReader {

	private GenericList _headers;
	private int _next_header;
	private FlowReader _reader;
	private boolean _reader_ran_dry = true;
	private AbstractFlowOrStaticContent _flow;
	private boolean _completed;
	private int _element_starts_read_by_finished_readers;

	/**
	 * The readers are made with the rendering context given to advance, so rc may be null here.
	 */
	public MultiFlowReader(RenderingContext rc, GenericList flow_headers) {
		_headers = (flow_headers == null) ? new GenericList() : flow_headers;
	}

	/**
	 * Reads up to desiredElements elements, moving on to the next flow whenever one runs dry. The
	 * stack base (the logical page and the region) is put under the reader's stacks first. Returns
	 * the count read; less than asked for means every flow is read.
	 */
	public int advance(RenderingContext rc, int desiredElements, ObjectWithAttributes[] stackbase) {
		int count = 0;
		boolean first = true;
		while (!_completed && count < desiredElements) {
			if (_reader_ran_dry) {
				if (!openNextReader(rc, stackbase)) {
					_completed = true;
					break;
				}
			} else if (first) {
				_reader.updateStackForNewPage(stackbase);
			}
			first = false;
			int wanted = desiredElements - count;
			int read = _reader.advance(rc, wanted);
			count += read;
			if (read < wanted) {
				// this flow has run dry; the reader stays the current one until the next opens
				_element_starts_read_by_finished_readers += _reader.getElementStartsRead();
				_reader.resetElementsStartsReadCount();
				_reader.close();
				_reader_ran_dry = true;
			}
		}
		return count;
	}

	private boolean openNextReader(RenderingContext rc, ObjectWithAttributes[] stackbase) {
		while (_next_header < _headers.size()) {
			IntermediateFormatHeader header = (IntermediateFormatHeader) _headers.getAt(_next_header++);
			if (header == null) {
				continue;
			}
			if (header.type == header_type.static_content) {
				_reader = new StaticContentReader(rc, header);
			} else {
				_reader = new FlowReader(rc, header);
			}
			_reader.initialiseStacks(stackbase);
			_flow = _reader.initialise(null);
			_reader_ran_dry = false;
			return true;
		}
		return false;
	}

	/**
	 * The reader of the flow being read, or of the last one read; null before the first.
	 */
	public FlowReader getReader() {
		return _reader;
	}

	public AbstractFlowOrStaticContent getFlow() {
		return _flow;
	}

	public boolean getCompleted() {
		return _completed;
	}

	public int getElementStartsRead() {
		int count = _element_starts_read_by_finished_readers;
		if (_reader != null) {
			count += _reader.getElementStartsRead();
		}
		return count;
	}

	public void resetElementsStartsReadCount() {
		_element_starts_read_by_finished_readers = 0;
		if (_reader != null) {
			_reader.resetElementsStartsReadCount();
		}
	}

	public void close() {
		if (_reader != null) {
			_reader.close();
		}
	}
}
