/*
 * Namespace URI strings for XSL-FO, the renderer's extension elements, SVG, Dublin Core, PDF, RDF,
 * XMP and the PDF/A extension schema vocabularies.
 */
package ibex4.constants;

/**  Common namespace URIs.
  */
public class Namespaces {
	public static String FO = "http://www.w3.org/1999/XSL/Format";
	public static String IBEX = "http://www.xmlpdf.com/2003/ibex/Format";
	public static String SVG = "http://www.w3.org/2000/svg";
	public static String DC = "http://purl.org/dc/elements/1.1/";
	public static String PDF = "http://ns.adobe.com/pdf/1.3/";

    public static String RDF = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
    public static String XMP = "http://ns.adobe.com/xap/1.0/";
    /**
     * The four PDF/A URIs share one base and differ only in their last path segment.
     */
    public static String PDFASCHEMA = "http://www.aiim.org/pdfa/ns/schema";
    public static String PDFAPROPERTY = "http://www.aiim.org/pdfa/ns/property";
    public static String PDFATYPE = "http://www.aiim.org/pdfa/ns/type";
    public static String PDFAFIELD = "http://www.aiim.org/pdfa/ns/field";

}
