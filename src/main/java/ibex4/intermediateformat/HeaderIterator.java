package ibex4.intermediateformat;

/**
 * Reads the table-header element at the offset, and what it holds.
 */
public class HeaderIterator extends SubsetIterator
{
    public HeaderIterator(IntermediateFormat inter, long offset, String temp_file_name)
    {
        super(inter, offset, temp_file_name, 1, "table-header");
    }
}
