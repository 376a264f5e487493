package ibex4.intermediateformat;

/**
 * Reads the script element at the offset, and what it holds.
 */
public class JavascriptIterator extends SubsetIterator
{
    public JavascriptIterator(IntermediateFormat inter, long offset, String temp_file_name)
    {
        super(inter, offset, temp_file_name, 1, "script");
    }
}
