package ibex4.intermediateformat;

/**
 * Reads the root element at the offset, and what it holds.
 */
public class RootIterator extends SubsetIterator
{
    public RootIterator(IntermediateFormat inter, long offset, String temp_file_name)
    {
        super(inter, offset, temp_file_name, 1, "root");
    }
}
