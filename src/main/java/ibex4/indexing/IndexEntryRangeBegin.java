package ibex4.indexing;

/**
 * An index-range-begin: its id, where it starts, and where it ends once the matching
 * index-range-end has been placed.
 */
public class IndexEntryRangeBegin extends AbstractIndexingObject
{
	public String id;
	public String xml_location;
	public int page_number_physical_start;
	public int page_number_physical_end;
	public boolean closed = false;
}
