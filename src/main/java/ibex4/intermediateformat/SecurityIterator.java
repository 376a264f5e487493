package ibex4.intermediateformat;

/**
 * Reads the security element at the offset, and what it holds.
 */
public class SecurityIterator extends SubsetIterator
{
    public SecurityIterator(IntermediateFormat inter, long offset, String temp_file_name)
    {
        super(inter, offset, temp_file_name, 1, "security");
    }
}
