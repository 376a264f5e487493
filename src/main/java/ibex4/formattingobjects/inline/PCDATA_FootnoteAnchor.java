/*
 * PCDATA that carries a footnote number and is never treated as whitespace.
 */
package ibex4.formattingobjects.inline;

import ibex4.destinations.pdf.writers.NullWriter;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.logical.LogicalPage;
import ibex4.renderer.RenderingContext;

public class PCDATA_FootnoteAnchor extends PCDATA implements IPDFWritable {

	private int _footnoteNumber;

	public PCDATA_FootnoteAnchor(RenderingContext rc, float fs, LogicalPage page, int footnoteNumber) {
		super(rc, fs, page);
		_footnoteNumber = footnoteNumber;
	}

	public boolean getIsWhitespace() {
		return false;
	}

	public int getFootnoteNumber() {
		return _footnoteNumber;
	}

	/**
	 * When the anchor has no letters, a NullWriter is returned so nothing is drawn; otherwise the
	 * usual PCDATA writer is used.
	 */
	public IPDFWriter getWriter() {
		// don't draw anything if the footnote anchor has no letters
		if (getLetterCount() == 0) {
			return NullWriter.getInstance();
		}
		return super.getWriter();
	}
}
