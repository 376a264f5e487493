package ibex4.intermediateformat;

/**
 * Reads the static-content element at the offset, and what it holds.
 */
public class StaticContentIterator extends SubsetIterator
{
    public StaticContentIterator(IntermediateFormat inter, long offset, String temp_file_name)
    {
        super(inter, offset, temp_file_name, 1, "static-content");
    }
}
