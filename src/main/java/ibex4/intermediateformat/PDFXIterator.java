package ibex4.intermediateformat;

/**
 * Reads the pdfx element at the offset, and what it holds.
 */
public class PDFXIterator extends SubsetIterator
{
    public PDFXIterator(IntermediateFormat inter, long offset, String temp_file_name)
    {
        super(inter, offset, temp_file_name, 1, "pdfx");
    }
}
