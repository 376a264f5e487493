package ibex4.intermediateformat;

/**
 * Reads again, from its start record, the element that another iterator has just read the start
 * of, through a file handle of its own, so the other iterator's position is left as it is.
 */
public class ScanAheadIterator extends IFIterator {

	public ScanAheadIterator(IntermediateFormat inter, IFIterator current) {
		super(inter, current.getOffsetOfCurrentElement(), inter.getTempFileFullPath());
	}
}
