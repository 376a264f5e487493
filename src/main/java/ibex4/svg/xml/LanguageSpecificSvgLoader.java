/*
 * Parses SVG XML from a string, a byte array or a file with a SAX reader, and feeds each element
 * start, element end and text run into info.tree. SvgParser receives the SAX events and calls
 * addXMLNode with node type 1, 2 or 3. addXMLNode keeps two namespace stacks in step with element
 * depth, plus a prefix map that is only ever added to. Both loadTreeFromXML forms funnel into
 * loadTreeFromXMLStream, which skips a byte order mark, configures the parser and, when given a
 * base URI, installs CustomResolver.
 */
package ibex4.svg.xml;

import ibex4.collections.GenericMap;
import ibex4.intermediateformat.StringStack;
import ibex4.logging.Logger;
import ibex4.svg.SvgInfo;
import ibex4.utils.DictionaryEntry;
import ibex4.utils.Uri;
import ibex4.utils.helpers.IOHelper;
import ibex4.utils.helpers.StringHelper;
import ibex4.utils.helpers.XMLHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LanguageSpecificSvgLoader {

    public class CustomResolver implements EntityResolver
    {
        private String _baseUri;
        public CustomResolver(String baseUri){
            _baseUri = baseUri;
        }
        public InputSource resolveEntity(String publicId, String systemId){
            if (publicId == null && systemId != null && systemId.startsWith("file://")){
                int pos = systemId.lastIndexOf("/");
                if(pos > 0){
                    String filename = systemId.substring(pos+1);
                    String path = _baseUri + "/" + filename;
                    Logger.getLogger().info("resolved entity " + systemId + " to "+path);
                    return new InputSource(path);
                }
            }
            return null;
        }
    };

	/**
	 * Null marker pushed as the bottom entry of both namespace stacks, meaning no namespace.
	 */
	private static String NS_UNDEFINED = null;

	private GenericMap _tmpHashTable = new GenericMap();

	/**
	 * Default namespace in force at each open element depth. The top entry is what an unprefixed
	 * element without xmlns inherits.
	 */
	private StringStack _namespace_default_stack = new StringStack();

	/**
	 * Namespace uri resolved for each open element, pushed on start and popped on end.
	 */
	private StringStack _namespace_current_stack = new StringStack();

	// namespace prefix mapped to urls
	private GenericMap _nsPrefixToURI = new GenericMap();

	/**
	 * Encodes the string as UTF-8 and parses it with no base URI, so no entity resolver is
	 * installed. Any failure is rethrown as a RuntimeException.
	 */
	public void loadTreeFromXML(SvgInfo info, String xml)
	{
		try
		{
			InputStream is = new ByteArrayInputStream(xml.getBytes("UTF-8"));
			loadTreeFromXMLStream(info, null, null, is);
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}

	}
	
//	Load a tree from the given data, or from the file at url when no data is given
    public void loadTreeFromXML(SvgInfo info, byte[] data,Uri baseUri, String url)
    {
        String xml_file_name = url;
        InputStream stream = null;
        try
        {
            // Non-empty data wins. Null or zero-length data makes url be opened as a file path, so
            // url must then name a readable file.
            if(data != null && data.length > 0)
            {
                // work with a stream
                stream = new ByteArrayInputStream(data);
            }
            else
                stream = new FileInputStream(xml_file_name);
            loadTreeFromXMLStream(info, baseUri, url, stream);
        }
        catch(Exception ex)
        {
            throw new RuntimeException(ex);
        }
        finally
        {
            // Only a stream opened here is closed here; loadTreeFromXMLStream leaves closing to
            // its caller.
            if (stream != null)
            {
                try
                {
                    stream.close();
                }
                catch (IOException e)
                {
                    // ignore close failure
                }
            }
        }

    }

	private void loadTreeFromXMLStream(SvgInfo info, Uri baseUri, String url,
			InputStream stream)
	{
		String xml_file_name = url;
		// Seeds both stacks with the null marker so the root element finds an entry to peek and
		// copy.
		_namespace_default_stack.push(NS_UNDEFINED);
		_namespace_current_stack.push(NS_UNDEFINED);
		try
		{
			BufferedInputStream biffo = new BufferedInputStream(stream);
			// Marking before reading the first three bytes lets reset return to the start when no
			// byte order mark is found.
			biffo.mark(10);

			byte[] bytes = new byte[3];
			try
			{
				int count = biffo.read(bytes, 0, 3);
				if (count == 3)
				{
					// A UTF-8 mark is left consumed. A UTF-16 mark is rewound and its two bytes
					// are read again, so only the two-byte mark is dropped. Any other bytes, or
					// fewer than three, rewind to the first byte.
					if (bytes[0] == (byte) 0xEF && bytes[1] == (byte) 0xBB && bytes[2] == (byte) 0xBF)
					{
						//UTF-8
					}
					else if (bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xFE)
					{
						//little endian UTF16
						biffo.reset();
						biffo.read(bytes, 0, 2);
						
					}
					else if (bytes[0] == (byte) 0xFE && bytes[1] == (byte) 0xFF)
					{
						// big endian UTF16
						biffo.reset();
						biffo.read(bytes, 0, 2);
					}
					else
					{
						biffo.reset();
					}
				}
				else
				{
					biffo.reset();
				}
			}
			catch (Exception ex)
			{
				throw new RuntimeException(ex);
			}


            String factoryName = System.getProperty("java.xml.parsers.SAXParserFactory");
            SAXParserFactory factory = SAXParserFactory.newInstance();
			// External general and parameter entities are not loaded, and the apache.org feature
			// turns off fetching the external DTD. setFeature throws a SAXException, caught below,
			// if the factory does not recognise a feature.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser saxParser = factory.newSAXParser();
			XMLReader reader = saxParser.getXMLReader();

			// SvgParser turns SAX callbacks into addXMLNode calls on this loader, so the stacks
			// and the prefix map fill up during parse.
			SvgParser gp = new SvgParser(info,this);
			reader.setContentHandler(gp);

            String baseUri2 = null;
            if (baseUri != null){
                baseUri2 = baseUri.toString();
                baseUri2 = IOHelper.makeQualified(baseUri2);
                reader.setEntityResolver(new CustomResolver(baseUri2));
		    }

            InputSource bsource = new InputSource(biffo);
            if (baseUri != null ) bsource.setSystemId(baseUri2);
			reader.parse(bsource);
		}
		catch (SAXException e)
		{
			// Checked parser failures are logged and wrapped. Runtime failures, including one
			// thrown from the byte order mark check, are logged and rethrown unchanged.
			Logger.getLogger().severe("XML Parser Configuration Exception "+e.getMessage());
			throw new RuntimeException(e);
		}
		catch (ParserConfigurationException e)
		{
			Logger.getLogger().severe("XML Parser Configuration Exception "+e.getMessage());
            throw new RuntimeException(e);
        }
		catch (IOException e)
		{
			Logger.getLogger().severe("XML Parser Configuration Exception "+e.getMessage());
			throw new RuntimeException(e);
		}
		catch (RuntimeException e)
		{
			Logger.getLogger().severe("XML Exception "+e.getMessage());
			throw e;
		}
	}

	/**
	 * Finds the current, active namespace uri
	 */
	private String findCurrentNamespaceURI(String prefix, GenericMap attrs)
	{
		// Without a prefix, an xmlns attribute on this element wins over the inherited default on
		// top of the stack. With a prefix, the uri comes from the prefix map, and the xmlns prefix
		// or an unknown prefix yields null.
		String uri = null;
		if (prefix == null || prefix.length() == 0)
		{
			// attempt to find the default uri
			if(attrs.containsKey("xmlns"))
            {
                uri = attrs.getString("xmlns");
            }
            else 
            {
                // use the current default namespace uri
                uri = _namespace_default_stack.peek();
            }
		}
		else
		{
            if(!"xmlns".equals(prefix) && _nsPrefixToURI.containsKey(prefix))
            	uri = _nsPrefixToURI.getString(prefix);
		}
		return uri;
	}

	/**
	 * Searches for namspace prefixes and adds these to list of discovered
	 * namespaces
	 */
	private void discoverNewNamespaces(GenericMap attrs)
	{
		// Only attributes named xmlns:something add mappings, keyed by passing the attribute name
		// through XMLHelper.removePrefix. A prefix keeps the first uri ever bound to it, even if a
		// later element rebinds it.
		if (GenericMap.empty(attrs))
		{
			return;
		}
		int xmlns_length = StringHelper.length("xmlns");
		
		Iterator entryitr = attrs.keySet().iterator();
		while(entryitr.hasNext()){
			DictionaryEntry entry = new DictionaryEntry();
			entry.Key = entryitr.next();
			entry.Value = attrs.get(entry.Key);
			String name = (String) entry.Key;
			if (name.startsWith("xmlns:") == false)
			{
				continue;
			}
			if (name.length() <= xmlns_length)
			{
				continue; 
			}
			String prefix = XMLHelper.removePrefix(name);
			// use the mapping of the first namepsace found
			if (_nsPrefixToURI.containsKey(prefix))
			{
				continue;
			}
			String uri = (String) entry.Value;
			_nsPrefixToURI.setStringString(prefix, uri);
		}
	}

	/**
	 * Dispatches on node type: 1 starts an element, 2 ends one and 3 adds text, while other values
	 * do nothing. With the stacks seeded by loadTreeFromXMLStream, each start pushes one entry on
	 * both stacks and each end pops one, so starts and ends must pair up or later lookups read the
	 * wrong depth.
	 */
	public void addXMLNode(SvgInfo info, int xml_node_type, String prefix,
			String element_name, GenericMap attributes,
			int line_number, int line_position, String characters)
	{

		String current_namespace_uri = null;
	
		switch (xml_node_type)
		{
		case 1:
		{
			String localName = element_name;
			// Prefixes declared on this element are registered before lookup, so an element can
			// use a prefix it declares itself.
			discoverNewNamespaces(attributes);
			// find namespace uri: a given prefix is looked up in the prefix
			// map, otherwise the "xmlns" attribute or the current default
			// namespace is used
			current_namespace_uri = findCurrentNamespaceURI(prefix, attributes);

			boolean found_new_default_namespace = false;
			if (GenericMap.empty(attributes) == false)
			{
				if (attributes.containsKey("xmlns"))
				{
					// this node defines a new default namespace, override the
					// top of the namespace stack
					// note: this maybe explicitly undefined, e.g. xmlns=""
					String new_uri = attributes.getString("xmlns");
					_namespace_default_stack.push(new_uri);
					found_new_default_namespace = true;
				}
			}
			// Repeating the current top keeps one default-stack entry per open element, so the pop
			// in the end case restores the parent's default.
			if (found_new_default_namespace == false && _namespace_default_stack.size() > 0)
			{
				// no new namespace, use the last?
				_namespace_default_stack.push(_namespace_default_stack.peek());
			}

			_namespace_current_stack.push(current_namespace_uri);
			// When called from SvgParser, attributes is its single reused map, which is cleared at
			// the next start element, so the tree must copy anything it keeps.
			info.tree.addElement(info.rc, info,
					current_namespace_uri, prefix, localName, attributes, line_number, line_position);
		}
			break;
		case 2:
			// The names passed with an end are not used; closing relies only on the stack pops.
			info.tree.endElement();

			_namespace_default_stack.pop();
			_namespace_current_stack.pop();
			break;

		case 3:
			// Text arrives already merged by SvgParser into one run per gap between tags.
			info.tree.characters(info.rc,characters, line_number);
			break;
		
		}
	}
}
