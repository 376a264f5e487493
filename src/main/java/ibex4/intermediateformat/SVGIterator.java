package ibex4.intermediateformat;

/**
 * Reads the instream-foreign-object element at the offset, and what it holds.
 */
public class SVGIterator extends SubsetIterator
{
    public SVGIterator(IntermediateFormat inter, long offset, String temp_file_name)
    {
        super(inter, offset, temp_file_name, 1, "instream-foreign-object");
    }
}
