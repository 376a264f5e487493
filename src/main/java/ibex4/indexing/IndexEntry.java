package ibex4.indexing;

/**
 * An index-key found on one physical page.
 */
public class IndexEntry extends AbstractIndexingObject
{
	public int page_number_physical;
}
