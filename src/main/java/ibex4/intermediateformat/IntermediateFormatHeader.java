package ibex4.intermediateformat;

import ibex4.collections.GenericList;

/**
 * One section of the intermediate format: its type (a header_type value), the byte offset of the
 * start record of its element, and the headers of the sections nested in it.
 */
public class IntermediateFormatHeader {

	private static long __counter = 1;

	public int type = header_type.undefined;
	public long byte_offset;
	public int lineNumber;
	/**
	 * Unique to each header, counting from 1; 0 stands for no header.
	 */
	public long counter = __counter++;
	public String flowName;
	public String flowMapReference;
	public String initialPageNumber = "auto";
	public GenericList _subheaders = new GenericList();

	public boolean empty() {
		return GenericList.empty(_subheaders);
	}

	public static boolean empty(IntermediateFormatHeader header) {
		return header == null || header.empty();
	}

	/**
	 * Iterates the page sequences and page sequence wrappers nested in this header.
	 */
	public PageSequenceOrPageSequenceWrapperIterator getPageSequenceIterator() {
		return new PageSequenceOrPageSequenceWrapperIterator(_subheaders);
	}
}
