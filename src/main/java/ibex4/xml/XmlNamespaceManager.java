package ibex4.xml;

import ibex4.collections.GenericMap;

/**
 * The namespace URIs of an XMLContext, by prefix, over the context's name table.
 */
public class XmlNamespaceManager {

	private NameTable _nt;
	private GenericMap _namespaces = new GenericMap();

	public XmlNamespaceManager(NameTable nt) {
		_nt = nt;
	}

	public void AddNamespace(String prefix, String uri) {
		_namespaces.setStringString(prefix, uri);
	}
}
