/*
 * Keeps XMP metadata both as raw text and, after initialiseDOM, as a namespace-aware DOM tree.
 * setContent stores the text and drops any earlier tree, so initialiseDOM must follow it before
 * the update methods have any effect: setValue does nothing without a tree. getContent writes the
 * tree back out, or returns the raw text when there is no tree. The presence checks search the
 * tree, or fall back to a text search when parsing failed.
 */
package ibex4.utils.metadata;

import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;
import ibex4.versioning.XVersion;

import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Updates the XMP metadata supplied for a PDF/A document: the creation and modification dates
 * and the producer are set to the values written in the document information dictionary, as
 * PDF/A requires the two to agree. A value held as an attribute of rdf:Description is updated in
 * place; a missing one is added as an element to the first rdf:Description.
 */
public class MetadataHelper {
	private static final String NS_RDF = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
	private static final String NS_XMP = "http://ns.adobe.com/xap/1.0/";
	private static final String NS_PDF = "http://ns.adobe.com/pdf/1.3/";
	private static final String NS_DC = "http://purl.org/dc/elements/1.1/";

	private RenderingContext _rc;
	private String _content;
	/**
	 * Null until a successful parse, and again after each setContent or a failed parse; this field
	 * alone decides whether updates apply.
	 */
	private Document _document;

	public MetadataHelper(RenderingContext rc) {
		_rc = rc;
	}

	public void setContent(String content) {
		_content = content;
		_document = null;
	}

	/**
	 * Parses the content. Content that is not well-formed XML is logged and kept as it is.
	 */
	public void initialiseDOM() {
		if (_content == null) return;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			// External entities and external DTD loading are turned off, so the parse does not
			// fetch them. A factory that rejects any of these features throws into the catch
			// below, and the content stays unparsed.
			factory.setExpandEntityReferences(false);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			_document = builder.parse(new InputSource(new StringReader(_content)));
		} catch (Exception e) {
			Logger.getLogger().severe("cannot parse the PDF/A metadata: " + e.getMessage());
			_document = null;
		}
	}

	/**
	 * The serialised metadata, without an XML declaration since it sits inside the XMP packet.
	 */
	public String getContent() {
		// Without a tree the raw text comes back unchanged, so any update calls made while
		// unparsed are lost.
		if (_document == null) return _content;
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(_document), new StreamResult(writer));
			return writer.toString();
		} catch (Exception e) {
			Logger.getLogger().severe("cannot write the PDF/A metadata: " + e.getMessage());
			return _content;
		}
	}

	public void updateCreationDate() {
		setValue(NS_XMP, "xmp", "CreateDate", getDate());
	}

	public void updateModificationDate() {
		setValue(NS_XMP, "xmp", "ModifyDate", getDate());
	}

	public void updateProducer() {
		setValue(NS_PDF, "pdf", "Producer", XVersion.getInfoVersion());
	}

	public boolean getTitleIsInXML() {
		return contains(NS_DC, "title");
	}

	public boolean getIsAuthorInXML() {
		return contains(NS_DC, "creator");
	}

	public boolean getSubjectIsInXML() {
		return contains(NS_DC, "description");
	}

	/**
	 * The document's creation time in the XMP form, for example 2024-05-01T10:20:30+02:00.
	 */
	private String getDate() {
		Date date = new Date();
		// Falls back to the current time when no creation time is set. The text uses the JVM's
		// default time zone, since the format is given none.
		if (_rc != null && _rc.getCreationDateTime() != null) {
			date = _rc.getCreationDateTime().getJavaDate();
		}
		String s = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(date);
		// +0200 becomes +02:00
		return s.substring(0, s.length() - 2) + ":" + s.substring(s.length() - 2);
	}

	private boolean contains(String ns, String local) {
		if (_document == null) {
			// Without a tree this is a plain text search for ":" plus the local name, so any
			// prefix matches. Both "dc:title" and "x:title" count, even inside text content.
			return _content != null && _content.indexOf(":" + local) >= 0;
		}
		// Two forms count: an element of that name anywhere in the tree, or an attribute of that
		// name on any rdf:Description.
		if (_document.getElementsByTagNameNS(ns, local).getLength() > 0) return true;
		NodeList descriptions = _document.getElementsByTagNameNS(NS_RDF, "Description");
		for (int i = 0; i < descriptions.getLength(); i++) {
			if (((Element) descriptions.item(i)).hasAttributeNS(ns, local)) return true;
		}
		return false;
	}

	private void setValue(String ns, String prefix, String local, String value) {
		if (_document == null) return;
		NodeList descriptions = _document.getElementsByTagNameNS(NS_RDF, "Description");
		boolean found = false;
		for (int i = 0; i < descriptions.getLength(); i++) {
			Element description = (Element) descriptions.item(i);
			if (description.hasAttributeNS(ns, local)) {
				// Reuses the attribute's own qualified name, so its existing prefix is kept.
				description.setAttributeNS(ns, description.getAttributeNodeNS(ns, local).getName(), value);
				found = true;
			}
		}
		// Every element of that name is overwritten, and any attribute copies are overwritten too;
		// nothing stops the value from appearing in both forms.
		NodeList elements = _document.getElementsByTagNameNS(ns, local);
		for (int i = 0; i < elements.getLength(); i++) {
			Node element = elements.item(i);
			element.setTextContent(value);
			found = true;
		}
		// A new element is added only when neither form exists. It goes under the first
		// rdf:Description; with no rdf:Description, nothing is added.
		if (!found && descriptions.getLength() > 0) {
			Element description = (Element) descriptions.item(0);
			Element element = _document.createElementNS(ns, prefix + ":" + local);
			element.setTextContent(value);
			description.appendChild(element);
		}
	}
}
