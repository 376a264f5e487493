package ibex4.intermediateformat;

/**
 * Reads the marker element at the offset, and what it holds.
 */
public class MarkerIterator extends SubsetIterator
{
    public MarkerIterator(IntermediateFormat inter, long offset, String temp_file_name)
    {
        super(inter, offset, temp_file_name, 1, "marker");
    }
}
