/*
 * Streams the FO input through one SAX parse into the intermediate format.
 * readXMLIntoIntermediateForm prepares the temp file, runs the parse with this object as the
 * handler, then closes the format off. Text is buffered across characters callbacks and flushed
 * before every start and end tag, so each node reaches addXMLNode in document order, stamped with
 * the locator's position at that moment.
 */
package ibex4.xml;

import ibex4.collections.GenericMap;
import ibex4.exceptions.IbexException;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.logical.FODocument_Implementation;
import ibex4.renderer.RenderingContext;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the FO input once, with the JDK's SAX parser, and hands each element, end of element and
 * run of text to the rendering context's IntermediateFormat, which writes the intermediate file.
 * The parser is not namespace aware: IntermediateFormat resolves the prefixes itself from the
 * xmlns attributes.
 */
public class IntermediateFormatCreator extends DefaultHandler {

	private FODocument_Implementation _document;
	private InputStream _stream;
	private RenderingContext _rc;
	private IntermediateFormat _iform;
	private Locator _locator;
	private StringBuffer _text = new StringBuffer();

	public IntermediateFormatCreator(FODocument_Implementation document, InputStream stream) {
		_document = document;
		_stream = stream;
	}

	public void readXMLIntoIntermediateForm(RenderingContext rc) {
		_rc = rc;
		_iform = rc.getIntermediateFormat();
		// The temp file must be set up before parsing, because every callback writes into it.
		_iform.initialiseTempFile(rc);
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(false);
			// External entities and the external DTD are not loaded, so the parse reads only the
			// given stream.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser parser = factory.newSAXParser();
			parser.parse(new InputSource(_stream), this);
		} catch (IbexException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new IbexException("error reading XML: " + ex.getMessage(), ex);
		}
		_iform.finialise();
	}

	public void setDocumentLocator(Locator locator) {
		_locator = locator;
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Pending text goes out first, keeping it ahead of this element in the output.
		flushText();
		GenericMap attrs = new GenericMap();
		for (int i = 0; i < attributes.getLength(); i++) {
			attrs.setString(attributes.getQName(i), attributes.getValue(i));
		}
		// Registered before the node is added, so prefixes declared on this very element already
		// apply to it.
		_rc.addNamespaceMappings(attrs);
		String prefix = null;
		String name = qName;
		// Split at the first colon: fo:block gives prefix fo and name block, while a name with no
		// colon keeps a null prefix.
		int colon = qName.indexOf(':');
		if (colon > -1) {
			prefix = qName.substring(0, colon);
			name = qName.substring(colon + 1);
		}
		_iform.addXMLNode(_rc, 1, prefix, name, attrs, getLineNumber(), getColumnNumber(), null);
	}

	public void endElement(String uri, String localName, String qName) {
		flushText();
		_iform.addXMLNode(_rc, 2, null, null, null, getLineNumber(), getColumnNumber(), null);
	}

	public void characters(char[] ch, int start, int length) {
		_text.append(ch, start, length);
	}

	public void ignorableWhitespace(char[] ch, int start, int length) {
		_text.append(ch, start, length);
	}

	/**
	 * The parser may split one run of text; it is passed on whole.
	 */
	private void flushText() {
		// Back-to-back tags leave nothing buffered, so no empty text node is written.
		if (_text.length() == 0) {
			return;
		}
		String text = _text.toString();
		_text.setLength(0);
		_iform.addXMLNode(_rc, 3, null, null, null, getLineNumber(), getColumnNumber(), text);
	}

	private int getLineNumber() {
		// 0 when the parser supplied no locator; the same holds for the column.
		return (_locator == null) ? 0 : _locator.getLineNumber();
	}

	private int getColumnNumber() {
		return (_locator == null) ? 0 : _locator.getColumnNumber();
	}
}
