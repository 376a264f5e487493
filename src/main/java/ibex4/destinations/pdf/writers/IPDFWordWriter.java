package ibex4.destinations.pdf.writers;

import ibex4.destinations.pdf.PDFPage;
import ibex4.formattingobjects.inline.PCDATA;

/**
 * Interface for classes wanting to render the words in an FOLine, whether as an
 * ordinary or deferred line.
 */
public interface IPDFWordWriter {
	/**
	 * Draw a word.
	 * 
	 * @param pagePDFPage, target for data output
	 * @param wordnPCDataFO,
	 *          object to render
	 */
	public abstract void write(final PDFPage pagePDFPage, final PCDATA wordnPCDataFO);

}
