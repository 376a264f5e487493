package ibex4.intermediateformat;

/**
 * Reads the declarations element at the offset, and what it holds.
 */
public class DeclarationsIterator extends SubsetIterator
{
    public DeclarationsIterator(IntermediateFormat inter, long offset, String temp_file_name)
    {
        super(inter, offset, temp_file_name, 1, "declarations");
    }
}
