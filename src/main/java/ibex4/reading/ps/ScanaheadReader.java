package ibex4.reading.ps;

import ibex4.intermediateformat.IFIterator;
import ibex4.intermediateformat.ScanAheadIterator;
import ibex4.logical.FODocument_Implementation;
import ibex4.renderer.RenderingContext;

public class ScanaheadReader extends FlowReader {

	private boolean _foundARetrieveTableMarker;

	public ScanaheadReader(RenderingContext renderingContext,IFIterator current_flow_iterator) {
		// The header-less super constructor leaves the fields unset, so they are assigned here
		// over a ScanAheadIterator wrapping the live flow iterator.
		super(renderingContext);
		_rc = renderingContext;
		_context.assembler=renderingContext.getAssembler();
		_context.document=(FODocument_Implementation)renderingContext.getDocument();
		_itr = new ScanAheadIterator(_rc.getIntermediateFormat(),current_flow_iterator);
		_context.current_itr=_itr;
	}
	
	public boolean getFoundARetrieveTableMarker() {
		return _foundARetrieveTableMarker;
	}
	
	/**
	 * Scans with no element handlers and always returns 0. Callers read the result through
	 * getFoundARetrieveTableMarker. Depth is counted from where the iterator stands, as 0.
	 */
	public int advance(RenderingContext rc,int desiredElements) {
		int start_depth = 0;
		int current_depth=start_depth;
		String local_name=null;
		boolean finished=false;
		while (_itr!=null && !finished) {
			if (_itr.read()) {
				int type = _itr.getType();
				switch (type) {
					case 0: // start element
						current_depth++;
						local_name=_itr.getName();
						// A retrieve-table-marker at any depth ends the scan early.
						if ("table-body".equals(local_name) && current_depth==start_depth+2) {
							// a table-body two levels below the starting element ends the scan
							finished=true;
						} else if ("retrieve-table-marker".equals(local_name)) {
							_foundARetrieveTableMarker = true;
							finished=true;
						}
						break;
					case 1: // end element
						current_depth--;
						local_name=_itr.getName();
						if ("table".equals(local_name) && current_depth==start_depth) {
							// if we come to the end of the table and haven't found
							// a table-body then there are no more table-bodys
							finished=true;
						}
						break;
					case 2: // text
						break;
					default:
						break;
				}
			} else {
				break;
			}
		}
		return 0;
	}

}
