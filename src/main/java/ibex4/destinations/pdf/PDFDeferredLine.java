package ibex4.destinations.pdf;

import ibex4.formattingobjects.FOLine;

/**
 * A line whose content (a page number citation, for example) is known only when the document is
 * complete. It is drawn on its page as a form XObject with the number given here, and the
 * XObject's content is written at the end of the job.
 */
public class PDFDeferredLine {
	private FOLine _line;
	private Transform _transform;
	private int _logical_page_number;
	private int _saved_inline_progression_dimension;
	private boolean _is_last_line_in_para;
	private int _object_number;

	public PDFDeferredLine(FOLine line, Transform transform, int logical_page_number, int container_width) {
		_line = line;
		_transform = transform;
		_logical_page_number = logical_page_number;
		_saved_inline_progression_dimension = container_width;
	}

	public FOLine getLine() {
		return _line;
	}

	public PDFDeferredLine setLine(FOLine line) {
		_line = line;
		return this;
	}

	/**
	 * Lets the line be garbage collected once it is written or swapped out.
	 */
	public void clearLine() {
		_line = null;
	}

	public Transform getTransform() {
		return _transform;
	}

	public PDFDeferredLine setTransform(Transform transform) {
		_transform = transform;
		return this;
	}

	public int getLogicalPageNumber() {
		return _logical_page_number;
	}

	/**
	 * The physical page is not tracked; the line is laid out on a page of its own.
	 */
	public int getPhysicalPageNumber() {
		return 0;
	}

	public int getSavedInlineProgressionDimension() {
		return _saved_inline_progression_dimension;
	}

	public boolean getIsLastLineInPara() {
		return _is_last_line_in_para;
	}

	public void setIsLastLineInPara(boolean value) {
		_is_last_line_in_para = value;
	}

	public int getObjectNumber() {
		return _object_number;
	}

	public void setObjectNumber(int number) {
		_object_number = number;
	}
}
