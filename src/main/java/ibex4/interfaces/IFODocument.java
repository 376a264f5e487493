package ibex4.interfaces;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

/**
 * A document that turns XSL-FO, or XML with an XSLT stylesheet, into PDF.
 */
public interface IFODocument
{
	void generate(String templateFileName, String pdfFileName);
	void generate(InputStream documentStream, OutputStream PDFStream, boolean closeOutputStream);
	void generate(InputStream documentStream, OutputStream PDFStream);
	void generate(InputStream xml, InputStream xsl, OutputStream pdf);
	void generate(InputStream xml, InputStream xsl, OutputStream pdf, Hashtable xsltParams);
	void generate(InputStream xml, InputStream xsl, OutputStream pdf, boolean closeOutputStream);
}
