package ibex4.intermediateformat;

/**
 * Reads the page-sequence element at the offset, and what it holds.
 */
public class PageSequenceContentIterator extends SubsetIterator
{
    public PageSequenceContentIterator(IntermediateFormat inter, long offset, String temp_file_name)
    {
        super(inter, offset, temp_file_name, 1, "page-sequence");
    }
}
