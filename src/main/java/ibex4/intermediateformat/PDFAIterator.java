package ibex4.intermediateformat;

/**
 * Reads the pdfa element at the offset, and what it holds.
 */
public class PDFAIterator extends SubsetIterator
{
    public PDFAIterator(IntermediateFormat inter, long offset, String temp_file_name)
    {
        super(inter, offset, temp_file_name, 1, "pdfa");
    }
}
