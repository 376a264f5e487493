package ibex4.indexing;

/**
 * An index entry recorded while pages are made, with the page sequence it was found in.
 */
public abstract class AbstractIndexingObject
{
	public String index_key;
	public String index_class;
	public long containing_page_sequence_ono;
	public long containing_page_sequence_header_offset;
}
