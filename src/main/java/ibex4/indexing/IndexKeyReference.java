package ibex4.indexing;

import ibex4.collections.IbexSortedList;

/**
 * The pages cited for one index-key-reference, keyed by physical page number.
 */
public class IndexKeyReference
{
	public long index_key_reference_number;
	public String key;
	public IbexSortedList page_references;
}
