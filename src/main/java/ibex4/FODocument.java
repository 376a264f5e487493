package ibex4;

import ibex4.interfaces.IFODocument;
import ibex4.logging.Logger;
import ibex4.logical.FODocumentImpl_PDF;
import ibex4.logical.IbexSettings;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.URIResolver;

/**
 * represents a FO Document. Calling one of the generate functions will generate
 * the PDF code into the PDFStream. FODocument can be reused for another
 * conversion by calling generate(...) again. <br>
 * <br>
 * example: <br>
 * <code> // creating FO document <br>
 * FODocument doc = new FODocument();<br>
 * // adding images to be used in the document <br>
 * doc.addNamedImage("logo", resourceAsStream("logo.gif"));<br>
 * // do the conversion<br>
 * doc.generate(new FileInputStream("file.fo"), new FileOutputStream ("file.pdf"));<br>
 * // reuse FODocument to generate another file;<br>
 * doc.generate(new FileInputStream("file2.fo"), new FileOutputStream ("file2.pdf")); </code>
 */
public class FODocument implements IFODocument {
	/**
	 * One implementation object serves every call on this document, so successive generate calls
	 * reuse the same settings, named images and callbacks.
	 */
	private FODocumentImpl_PDF m_impl = new FODocumentImpl_PDF();

	public IbexSettings Settings;
	
	/**
	 * creates the document and exposes the settings of the underlying
	 * implementation
	 */
	public FODocument() {
		// This shares the implementation's settings object, so changes to its fields affect
		// conversions. Assigning a new object to Settings leaves the implementation on the old
		// one.
		Settings = m_impl.Settings;
	}
		
	
	/**
	 * convenience function. generates a page from a fo file and writes it
	 * to a PDF file
	 * 
	 * @param templateFileName
	 * @param pdfFileName
	 */

	public void generate(String templateFileName, String pdfFileName) {
		m_impl.generate(templateFileName, pdfFileName);
	}

	/**
	 * generates a page from an InputStream containing a fo file and writes it
	 * to a PDFStream
	 * 
	 * @param documentStream
	 * @param PDFStream
	 * @param closeOutputStream
	 */

	public void generate(InputStream documentStream, OutputStream PDFStream,
			boolean closeOutputStream) {
		m_impl.generate(documentStream, PDFStream, closeOutputStream);
	}

	/**
	 * generates a page from an InputStream containing a fo file and writes it
	 * to a PDFStream
	 * 
	 * @param documentStream
	 * @param PDFStream
	 */

	public void generate(InputStream documentStream, OutputStream PDFStream) {
		// Without a closeOutputStream argument the PDF stream is always closed after generation.
		m_impl.generate(documentStream, PDFStream, true);
	}

	/**
	 * generate PDF from xml and xsl. Use xsl to transform XML to FO then.
	 * 
	 * @param xml
	 * @param xsl
	 * @param pdf
	 */
	public void generate(InputStream xml, InputStream xsl, OutputStream pdf) {
		// Like the FO overload, this form always closes the output stream.
		m_impl.generate(xml, xsl, pdf, true);
	}

	/**
	 * generate PDF from xml and xsl. Use xsl to transform XML to FO then.
	 * 
	 * @param xml
	 * @param xsl
	 * @param pdf
	 * @param xsltParams parameters passed on to the transformation
	 */
	public void generate(InputStream xml, InputStream xsl, OutputStream pdf,
			Hashtable xsltParams) {
		// Also closes the output stream; xsltParams are passed to the transformation unchanged.
		m_impl.generate(xml, xsl, pdf, true, xsltParams);
	}

	/**
	 * generate PDF from xml and xsl. Use xsl to transform XML to FO then.
	 * 
	 * @param xml
	 * @param xsl
	 * @param pdf
	 * @param closeOutputStream
	 */
	public void generate(InputStream xml, InputStream xsl, OutputStream pdf,
			boolean closeOutputStream) {
		m_impl.generate(xml, xsl, pdf, closeOutputStream);
	}

	/**
	 * generate PDF from xml and xsl. Use xsl to transform XML to FO then.
	 * 
	 * @param xml
	 * @param xsl
	 * @param pdf
	 * @param closeOutputStream
	 * @param xsltParams parameters passed on to the transformation
	 */
	public void generate(InputStream xml, InputStream xsl, OutputStream pdf,
			boolean closeOutputStream, Hashtable xsltParams) {
		m_impl.generate(xml, xsl, pdf, closeOutputStream, xsltParams);
	}

	/**
	 * generate PDF from Source xmlSource and Templates templates and write to OutputStream output.
	 * @param xmlSource - input 
	 * @param templates - stylesheet used to create FO
	 * @param output - output
	 * @param closeOutputStream
	 * @param xsltParams parameters passed on to the transformation
	 */
	public void generate(Source xmlSource, Templates templates,
			OutputStream output, boolean closeOutputStream, Hashtable xsltParams) {
		m_impl.generate(xmlSource, templates, output, closeOutputStream,
				xsltParams);
	}

	/**
	 * sets URI used as baseURI for XML.
	 */
	public void setBaseURI_XML(String value) {
		m_impl.setBaseURI_XML(value);
	}

	/**
	 * sets URI used as baseURI for XSL.
	 */
	public void setBaseURI_XSL(String value) {
		m_impl.setBaseURI_XSL(value);
	}

	/**
	 * add named image. You can reference these images by name in your document
	 * 
	 * @param key
	 *            name of the image
	 * @param stream
	 *            content of the image
	 */
	public void addNamedImage(String key, InputStream stream) {
		// A null key or stream is only logged as severe; the call still goes on to the
		// implementation.
		if (key == null || stream == null) {
			Logger.getLogger().severe(
					"cannot call addNamedImage with null key or stream");
		}
		m_impl.addNamedImage(key, stream);
	}

	/**
	 * add named image. You can reference these images by name in your document
	 * 
	 * @param key
	 *            name of the image
	 * @param bytes
	 *            content of the image
	 */
	public void addNamedImage(String key, byte[] bytes) {
		// As with the stream overload, null input is logged and then still handed to the
		// implementation.
		if (key == null || bytes == null) {
			Logger.getLogger().severe(
					"cannot call addNamedImage with null key or stream");
		}
		m_impl.addNamedImage(key, bytes);
	}

	/**
	 * get previously inserted images
	 */
	public byte[] getNamedImage(String key) {
		// A null key returns null here without asking the implementation.
		if (key == null)
			return null;
		return m_impl.getNamedImage(key);
	}

	public int getPageCount() {
		return m_impl.getPageCount();
	}

	public void ForcePDFVersion(String value) {
		// m_impl is assigned at declaration; the guard only skips the call when it is null. The
		// setters below follow the same pattern.
		if (m_impl != null)
			m_impl.ForcePDFVersion(value);
	}

	public void setTemporaryFileManager(ITemporaryFileManager manager) {
		if (m_impl != null)
			m_impl.setTemporaryFileManager(manager);
	}

	public void setProgressCallback(IProgressCallback callback) {
		if (m_impl != null)
			m_impl.setProgressCallback(callback);
	}

	public void setPageNumberFormatCallback(IPageNumberFormatCallback callback) {
		if (m_impl != null)
			m_impl.setPageNumberFormatCallback(callback);
	}

	public void setURIResolver(URIResolver resolver) {
		if (m_impl != null)
			m_impl.setURIResolver(resolver);
	}

	public void setFontCallback(IFontCallback callback) {
		if (m_impl != null)
			m_impl.setFontCallback(callback);
	}


}
