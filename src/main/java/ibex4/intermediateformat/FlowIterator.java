package ibex4.intermediateformat;

/**
 * Reads the flow element at the offset, and what it holds.
 */
public class FlowIterator extends SubsetIterator
{
    public FlowIterator(IntermediateFormat inter, long offset, String temp_file_name)
    {
        super(inter, offset, temp_file_name, 1, "flow");
    }
}
