package ibex4.interfaces;

/**
 * An object that hands out the writer that writes it to the PDF.
 */
public interface IPDFWritable
{
	IPDFWriter getWriter();
}
