package ibex4.intermediateformat;

/**
 * Reads one element of the intermediate format, named element_name, from its start record at the
 * offset: reading ends when that element closes at the given depth (1 for the element at the
 * offset). Its own end event is not returned.
 */
public class SubsetIterator extends IFIterator {

	private int _depth;
	private String _element_name;

	public SubsetIterator(IntermediateFormat inter, long offset, String temp_file_name, int depth,
			String element_name) {
		super(inter, offset, temp_file_name);
		_depth = depth;
		_element_name = element_name;
	}

	public boolean read() {
		if (!super.read()) {
			return false;
		}
		if (getType() == 1 && getDepth() == _depth - 1 && _element_name.equals(getName())) {
			setFinished(true);
			close();
			return false;
		}
		return true;
	}
}
