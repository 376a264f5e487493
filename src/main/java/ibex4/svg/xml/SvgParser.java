/*
 * SAX handler that converts parser callbacks into the loader's addXMLNode calls: node type 1 for
 * each start tag, 2 for each end tag and 3 for text. Character chunks are buffered and flushed as
 * one text node just before the next start or end tag. Attributes are copied into one reusable
 * map. When the parser reports a namespace uri for an element that has no xmlns attribute, that
 * uri is added as one. The parser's locator is kept to report line and column numbers.
 */
package ibex4.svg.xml;

import ibex4.collections.GenericMap;
import ibex4.svg.SvgInfo;
import ibex4.utils.helpers.StringHelper;
import ibex4.utils.helpers.XMLHelper;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SvgParser extends DefaultHandler implements Locator {

    private LanguageSpecificSvgLoader _loader;
    private String _defaultNamespace ;
    /**
     * Reused for every element, and cleared and refilled by convertAttributesToMap.
     */
    private GenericMap _attributes = new GenericMap();
    private StringBuffer _accumulated_characters = new StringBuffer();
    private SvgInfo _info;

    public SvgParser(SvgInfo info, LanguageSpecificSvgLoader loader)
    {
        _loader = loader;
        _info = info;
    }

    private Locator _locator = null;
    /**
     * Kept so startElement can attach line and column; without a locator both stay 0.
     */
    public void setDocumentLocator(Locator locator){
        _locator = locator;
    }

    /**
     * Picks localName when the parser supplies one and qName otherwise, since a parser that is not
     * namespace-aware leaves localName empty. The result may therefore still carry a prefix, such
     * as svg:rect.
     */
    private String getXercesCompatible(String localName, String qName)
    {
        StringBuffer buff = new StringBuffer();
        if (localName == null || localName.length() == 0)
        {
		    if (qName.indexOf(":") > -1){
			    buff.setLength(0);
		    }
            buff.append(qName);
	    }
	    else
	    {
		    if (localName.indexOf(":") > -1){
			    buff.setLength(0);
		    }
            buff.append(localName);
	    }
        return buff.toString();
    }

    /**
     * Attributes class does not support enumeration, hence this function to
     * copy the attributes from the Attributes class to an enumerable
     * dictionary (or Map as it is in Java)
     */
    private void convertAttributesToMap(Attributes attrs)
    {
        _attributes.clear();
        // Each attribute is stored under its local name, falling back to the qualified name.
        // Entries with neither are dropped, and a repeated name keeps the last value.
        for (int i = 0; i < attrs.getLength(); i++)
        {
            String name = attrs.getLocalName(i);
            if (name == null || name.length() == 0)
            {
                name = attrs.getQName(i);
            }
            if (name != null && name.length() > 0)
            {
                String value = attrs.getValue(i);
				_attributes.put(name, value);
            }
        }

    }

    public void startElement (String uri, String localName, String qName,Attributes attrs) throws SAXException
    {
        // Flushing first makes text that precedes this tag reach the loader before the element
        // itself.
        push_accumulated_characters();
        
        // Read before the copy, because the xmlns injection below must know whether the element
        // declared one itself.
        String namespace = attrs.getValue("xmlns");
        convertAttributesToMap(attrs);
        // A parser-reported namespace uri is stored as xmlns, so the loader treats it as this
        // element's default namespace and pushes it on its default stack.
        if(StringHelper.empty(namespace) && ! StringHelper.empty(uri))
        {
            _attributes.put("xmlns",uri);
        }
        if(!StringHelper.empty(namespace))
        {
            _defaultNamespace = namespace;
        }

        String elementName = getXercesCompatible(localName, qName);
        int line_no =0;
        int line_pos = 0;
        if (_locator != null){
            line_no = _locator.getLineNumber();
            line_pos = _locator.getColumnNumber();
        }
        // The element name is split into a prefix and a local part, which addXMLNode uses to
        // resolve the namespace.
        String prefix = XMLHelper.getPrefix(elementName);
        String no_prefix = XMLHelper.removePrefix(elementName);


        // node type 1: element start
        _loader.addXMLNode(_info,1,prefix,no_prefix,
                _attributes,line_no,line_pos,null);
    }

    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        push_accumulated_characters();
        // Only localName is split here. With a parser that is not namespace-aware it is empty, and
        // the loader's end case ignores both values anyway.
        String prefix = XMLHelper.getPrefix(localName);
        String no_prefix = XMLHelper.removePrefix(localName);

        // node type 2: element end
        _loader.addXMLNode(_info,2,prefix,no_prefix,null,0,0,null);
    }

    public void characters( char[] chars, int start, int len ) throws SAXException
    {
        // Chunks are appended rather than sent, since SAX may split one text run across several
        // calls.
        if (len == 0)
        {
            return;
        }
        String string = new String(chars, start, len);
        _accumulated_characters.append(string);
    }

    private void push_accumulated_characters()
    {
        // An empty buffer means no text between tags, so no type 3 node is sent.
        if (_accumulated_characters.length() == 0)
        {
            // skip
            return;
        }
        String string = _accumulated_characters.toString();
        // node type 3: text
        _loader.addXMLNode(_info,3,null,null,null,0,0,string);
        // Cleared after sending so the next run starts empty.
        _accumulated_characters.setLength(0);
    }

    public int getColumnNumber() {
        // Without a locator, the position methods report 0 and the id methods report an empty
        // string.
        if(_locator == null) return 0;
        return _locator.getColumnNumber();
    }

    public int getLineNumber() {
        if(_locator == null) return 0;
        return _locator.getLineNumber();
    }

    public String getPublicId() {
        if(_locator == null) return "";
        return _locator.getPublicId();
    }

    public String getSystemId() {
         if(_locator == null) return "";
        return _locator.getSystemId();
    }

    /**
     * Same value as getColumnNumber.
     */
    public int getLinePosition() {
        return getColumnNumber();
    }

}
