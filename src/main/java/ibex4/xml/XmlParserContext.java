package ibex4.xml;

/**
 * The name table, namespaces, language and whitespace setting an XMLContext parses with.
 */
public class XmlParserContext {

	private NameTable _nt;
	private XmlNamespaceManager _nsmgr;
	private String _xml_lang;
	private int _xml_space;

	public XmlParserContext(NameTable nt, XmlNamespaceManager nsmgr, String xml_lang, int xml_space) {
		_nt = nt;
		_nsmgr = nsmgr;
		_xml_lang = xml_lang;
		_xml_space = xml_space;
	}
}
