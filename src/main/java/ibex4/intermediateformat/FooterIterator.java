package ibex4.intermediateformat;

/**
 * Reads the table-footer element at the offset, and what it holds.
 */
public class FooterIterator extends SubsetIterator
{
    public FooterIterator(IntermediateFormat inter, long offset, String temp_file_name)
    {
        super(inter, offset, temp_file_name, 1, "table-footer");
    }
}
