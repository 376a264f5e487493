package ibex4.indexing;

import ibex4.formattingobjects.FOIndexKeyReference;

/**
 * A page cited in an index-page-citation-list, or a range of pages from page_number_physical to
 * end_of_range.
 */
public class CitedPage
{
	public int page_number_physical;
	public boolean is_range = false;
	public int end_of_range;
	public String index_class;
	public long parent_ikr_number;
	public long containing_page_sequence_ono;
	public long containing_page_sequence_header_offset;
	public FOIndexKeyReference creating_index_key_reference;

	/**
	 * The end of the range, or the page itself when it is not a range.
	 */
	public int getLastPage()
	{
		if (is_range)
			return end_of_range;
		return page_number_physical;
	}
}
