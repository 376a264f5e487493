/*
 * Turns a stream of XML node events into a compact binary intermediate file and an in-memory tree
 * of headers that point into it. The static initializer gives numeric ids to element and property
 * names, so that known FO elements and properties are written as integers rather than strings.
 * addXMLNode drives everything: it keeps default and current namespace stacks, writes one record
 * per element, end tag or text run, and records a header for each element that a header processor
 * claims. Call order matters: initialiseTempFile must run before the first addXMLNode, and
 * finialise after the last one. Only then do the iterator getters reopen the file by name at a
 * header's byte offset. deleteTempFile closes whatever is still open and removes the file.
 */
package ibex4.intermediateformat;

import ibex4.DefaultTemporaryFileManager;
import ibex4.ITemporaryFileManager;
import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.constants.Namespaces;
import ibex4.exceptions.IbexException;
import ibex4.io.IntermediateFormatWriter;
import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;
import ibex4.utils.DictionaryEntry;
import ibex4.utils.helpers.IOHelper;
import ibex4.utils.helpers.StringHelper;
import ibex4.utils.helpers.XMLHelper;
import ibex4.utils.TypeHelper;
import ibex4.xml.XMLContext;

import java.util.Iterator;
import java.util.Stack;

public class IntermediateFormat {

	/**
	 * Incremented for every element named block while the rendering context has a progress
	 * callback; the namespace is not checked, and without a callback the count stays zero.
	 */
	private int _block_elements_in_page_sequences_count;
	/**
	 * Namespace URI to index, with indexes handed out in first-seen order from 0;
	 * _index_to_uri_list holds the same URIs at the same positions so getNamespaceURI can reverse
	 * the lookup.
	 */
	private GenericMap _uri_to_index_map = new GenericMap();
	private GenericList _index_to_uri_list = new GenericList();
	/**
	 * Counter of the most recent type 2 header, or 0 before any has been seen; copied into
	 * _idToContainingPageSequenceMap for each new id.
	 */
	private long _last_page_sequence_header_id;
	/**
	 * Maps an id attribute value to the page sequence header counter in force when that id was
	 * first met; later duplicates of the same id are ignored.
	 */
	private GenericMap _idToContainingPageSequenceMap = new GenericMap();
	private GenericList _all_flow_and_content_headers = new GenericList();
	/**
	 * Iterators registered through addOpenIterator and not yet removed; deleteTempFile closes any
	 * still listed here.
	 */
	private GenericList _open_iterators = new GenericList();
	/**
	 * Written into each element record and post-incremented, so the first element gets 0, the
	 * second 1, and so on.
	 */
	private int _ibexSequenceNumber;
	private String _temp_file_name;
	private static final int INPUT_BUFFER_SIZE = 1048576;
	/**
	 * Tried in construction order by assignHeaderType; the by-name map below indexes the same
	 * objects by getName for the quick "is this a header element" test.
	 */
	private GenericList _header_processors = new GenericList();
	private GenericMap _header_element_processors_by_name = new GenericMap();
	/**
	 * Static and shared by all instances: names that may occur once per document; the per-instance
	 * _uniqueElementsFound records which ones have been seen.
	 */
	private static GenericMap _unique_element_names = new GenericMap();
	/**
	 * One entry is pushed per start element and popped per end element; the default stack carries
	 * the inherited xmlns value, the current stack the resolved URI of each open element.
	 */
	private StringStack _namespace_default_stack = new StringStack();
	private StringStack _namespace_current_stack = new StringStack();
	/**
	 * Prefix to URI, filled by discoverNewNamespaces; entries are never removed, so a prefix keeps
	 * its first binding for the rest of the document.
	 */
	private GenericMap _nsPrefixToURI = new GenericMap();
	/**
	 * Open headers; updateHeadersPush pushes one only for elements with a header processor, and
	 * updateHeadersPop pops under the same name test.
	 */
	private Stack _header_stack = new Stack();
	private GenericMap _bypassAddresses = new GenericMap();
	private GenericMap _tmpHashTable = new GenericMap();
	/**
	 * These four static tables are filled once by the static initializer; element ids and property
	 * ids come from one shared sequence, so no id is used twice.
	 */
	private static GenericMap _element_name_to_id_map = new GenericMap();
	private static GenericMap _element_id_to_name_map = new GenericMap();
	private static GenericMap _property_name_to_id_map = new GenericMap();
	private static GenericMap _property_id_to_name_map = new GenericMap();
	private IntermediateFormatWriter _intemediate_format_writer;
	/**
	 * Pushed for every start element whatever its namespace, so characters can find the enclosing
	 * element's name and the end tag pops exactly one entry.
	 */
	private Stack _element_name_stack = new Stack();
    /**
     * Local names whose inter-element text is written; for other known names, characters drops the
     * text.
     */
    private GenericMap _text_elements = new GenericMap();
	/**
	 * Top-level headers; header processors receive this list and decide where each new header is
	 * attached.
	 */
	private GenericList _headers = new GenericList();
	/**
	 * Flat list of page sequence headers, built lazily the first time a lookup needs it.
	 */
	private GenericList _psheadersFlattened;
	private GenericMap _uniqueElementsFound = new GenericMap();
	/**
	 * Because this is null, an unprefixed element with no xmlns anywhere above it resolves to a
	 * null URI, which is written as namespace index -1.
	 */
	private static String NS_UNDEFINED = null;

	static {
		// Load the name mappings from IntermediateFormatConstants.
		// The ids are assigned in list order, so the ids depend on
		// the contents and order of those lists.
		int idseed = 1;
		// Unique names are stored as both key and value; only containsKey is used on this map.
		String[] uniquenames = IntermediateFormatConstants.uniqueElementNames;
        String[] names = IntermediateFormatConstants.names;
		String[] props = IntermediateFormatConstants.props;
		String[] keeps = IntermediateFormatConstants.keeps;
        String[] spaces = IntermediateFormatConstants.spaces;
		for ( int i = 0; i < uniquenames.length; i++ ) {
			_unique_element_names.setString(uniquenames[i], uniquenames[i]);
		}
		// Element ids start at 1 and follow list order; if names had three entries, they get 1 to
		// 3, and property ids then continue from 4.
		for ( int i = 0; i < names.length; i++ ) {
			String name = names[i];
			// Keys are the name with any prefix removed, so lookups elsewhere must use the local
			// part.
			String suffix = XMLHelper.removePrefix(name);
			_element_name_to_id_map.setStringInt(suffix, idseed);
			_element_id_to_name_map.setIntString(idseed, suffix);
			idseed ++;
		}
		for ( int i = 0; i < props.length; i++ ) {
			_property_name_to_id_map.setStringInt(props[i], idseed);
			_property_id_to_name_map.setIntString(idseed, props[i]);
			idseed ++;
		}
		// Each keep name takes four consecutive ids: itself, then .within-column, .within-line and
		// .within-page; a keep that starts at id 6 uses 6 to 9.
		for ( int i = 0; i < keeps.length; i++ ) {
			_property_name_to_id_map.setStringInt(keeps[i], idseed);
			_property_id_to_name_map.setIntString(idseed, keeps[i]);
			idseed++;
            // now issue the 3 subsidiary keep keywords
			_property_name_to_id_map.setStringInt(keeps[i] + ".within-column", idseed);
			_property_id_to_name_map.setIntString(idseed, keeps[i] + ".within-column");
            idseed++;
            // within-line
			_property_name_to_id_map.setStringInt(keeps[i] + ".within-line", idseed);
			_property_id_to_name_map.setIntString(idseed, keeps[i] + ".within-line");
            idseed++;
            // within-page
			_property_name_to_id_map.setStringInt(keeps[i] + ".within-page", idseed);
			_property_id_to_name_map.setIntString(idseed, keeps[i] + ".within-page");
            idseed++;
		}
		// Each space name takes six consecutive ids: itself, then .minimum, .maximum, .optimum,
		// .conditionality and .precedence, in that order.
		for ( int i = 0; i < spaces.length; i++ ) {
			_property_name_to_id_map.setStringInt(spaces[i], idseed);
			_property_id_to_name_map.setIntString(idseed, spaces[i]);
            idseed++;
            // now issue the 5 subsidiary xxx.space tokens
            // minimum
			_property_name_to_id_map.setStringInt(spaces[i] + ".minimum", idseed);
			_property_id_to_name_map.setIntString(idseed, spaces[i] + ".minimum");
            idseed++;
            // maximum
			_property_name_to_id_map.setStringInt(spaces[i] + ".maximum", idseed);
			_property_id_to_name_map.setIntString(idseed, spaces[i] + ".maximum");
            idseed++;
            // optimum
			_property_name_to_id_map.setStringInt(spaces[i] + ".optimum", idseed);
			_property_id_to_name_map.setIntString(idseed, spaces[i] + ".optimum");
            idseed++;
            // conditionality
			_property_name_to_id_map.setStringInt(spaces[i] + ".conditionality", idseed);
			_property_id_to_name_map.setIntString(idseed, spaces[i] + ".conditionality");
            idseed++;
            // precedence
			_property_name_to_id_map.setStringInt(spaces[i] + ".precedence", idseed);
			_property_id_to_name_map.setIntString(idseed, spaces[i] + ".precedence");
            idseed++;
		}
	}

	/**
	 * Gives both namespace stacks a null bottom entry, registers the header processors, and fills
	 * the text element table.
	 */
	public IntermediateFormat() {
		// initialise
		// push an undefined default namespace
		_namespace_default_stack.push(NS_UNDEFINED);
		_namespace_current_stack.push(NS_UNDEFINED);

		// create the header processors.
		_header_processors.push_back(new HeaderProcessor_Root())
		.push_back(new HeaderProcessor_Declarations())
		.push_back(new HeaderProcessor_PageSequenceWrapper())
		.push_back(new HeaderProcessor_PageSequence())
		.push_back(new HeaderProcessor_StaticContent())
		.push_back(new HeaderProcessor_Flow())
		.push_back(new HeaderProcessor_BookmarkTree())
		.push_back(new HeaderProcessor_PDFX())
		.push_back(new HeaderProcessor_PDFA())
		.push_back(new HeaderProcessor_Properties())
		.push_back(new HeaderProcessor_Attachments())
		.push_back(new HeaderProcessor_Security())
		.push_back(new HeaderProcessor_ViewerPreferences())
		.push_back(new HeaderProcessor_Script())
		.push_back(new HeaderProcessor_LayoutMasterSet())
		.push_back(new HeaderProcessor_FolioPrefix())
		.push_back(new HeaderProcessor_FolioSuffix());

		_header_element_processors_by_name.clear();
		
		// build element name lookup list by name, for faster processing
		Iterator hpitr = _header_processors.iterator();
		while ( hpitr.hasNext() ) {
			HeaderProcessor hp = (HeaderProcessor)hpitr.next();
			// If two processors reported the same name, the one registered later would replace the
			// earlier in this map.
			_header_element_processors_by_name.setObject(hp.getName(), hp);
		}

		// make, in effect, a list of strings which appear between start and end
		// tags (indicates some inter-element text is valid in this element context)
		String[] textels = { "basic-link", "bidi-override", "block",
				"bookmark-title", "folio-prefix", "folio-suffix",
				"index-page-citation-list-separator",
				"index-page-citation-range-separator",
				"index-page-number-prefix", "index-page-number-suffix",
				"inline", "leader", "marker", "wrapper", "title" };
		for ( int i = 0; i<textels.length; i++ ) {
			_text_elements.setStringString(textels[i], textels[i]);
		}
	}

	/**
	 * Reverses the static id assignment; returns whatever the map gives for an id that was never
	 * assigned.
	 */
	public static String getElementName(int id) {
		return _element_id_to_name_map.getStringWithInt(id);
	}

    public static String getAttributeName(int id) {
        return _property_id_to_name_map.getStringWithInt(id);
    }

	/**
	 * Writes one start-element record. The fields appear in this order: the name-form tag, line,
	 * column, sequence number, namespace index, prefix, the name as an id or a string, then each
	 * attribute as a key marker plus value string, and finally the end-of-properties marker. Any
	 * reader of the file depends on this order.
	 */
	private void writeElementToTempFile(RenderingContext rc, String namespace_uri, String prefix,
			String name, GenericMap attributes, int lineNumber, int linePosition) {
		if ( rc.getProgressCallback() != null && "block".equals(name) ) {
			_block_elements_in_page_sequences_count++;
		}

		// Pushed before the header update so that every start element adds exactly one name for
		// writeEndOfElementToTempFile to pop.
		_element_name_stack.push(name);

		// Runs before any bytes of this record are written, so the header's byte offset points at
		// the start of this element's record.
		updateHeadersPush(rc, namespace_uri, name, attributes, lineNumber);

		// An element carrying an id before any page sequence header is recorded against counter 0.
		if ( attributes != null && attributes.containsKey("id") ) {
			String id = attributes.getString("id");
			if ( !_idToContainingPageSequenceMap.containsKey(id) ) {
				_idToContainingPageSequenceMap.put(id, _last_page_sequence_header_id);
			}
		}

		// write to the IF
		boolean writeInCompressedFormat = false;
		// Compression needs both the FO namespace and a known local name; an ibex-namespace
		// element with a known name is still written as a string.
		if ( getIsFONamespace(namespace_uri) ) {
			if ( _element_name_to_id_map.containsKey(name) ) {
				writeInCompressedFormat = true;
			}
		}
		if ( !writeInCompressedFormat ) {
			_intemediate_format_writer.writeInt(5); // element name written as a string
		} else {
			_intemediate_format_writer.writeInt(1); // element name written as a numeric id
		}

		_intemediate_format_writer.writeInt(lineNumber);

		_intemediate_format_writer.writeInt(linePosition); // column number

		_intemediate_format_writer.writeInt(_ibexSequenceNumber++);

        int namespace_index = 0;

        // A null URI is written as -1; a new URI gets the current map size, so the first URI seen
        // is 0 and the next distinct one is 1.
        if ( namespace_uri == null ) {
            namespace_index = -1;
        } else if ( _uri_to_index_map.containsKey(namespace_uri) ) {
            namespace_index = _uri_to_index_map.getInt(namespace_uri);
        } else {
            namespace_index = _uri_to_index_map.size();
            _uri_to_index_map.setStringInt(namespace_uri, namespace_index);
            _index_to_uri_list.push_back(namespace_uri);
        }

		_intemediate_format_writer.writeInt(namespace_index);

		// A null prefix is normalised to the empty string, so writeString is never handed null
		// here.
		if ( prefix == null ) {
			prefix = "";
		}

		_intemediate_format_writer.writeString(prefix);

		if ( !writeInCompressedFormat ) {
			_intemediate_format_writer.writeString(name);
		} else {
			int id = _element_name_to_id_map.getInt(name);
			_intemediate_format_writer.writeInt(id);
		}

		// write the properties collection, when present
		if ( attributes != null ) {
			// Attributes are written in the key iteration order of the GenericMap.
			Iterator entryitr = attributes.keySet().iterator();
			while ( entryitr.hasNext() ) {
				DictionaryEntry entry = new DictionaryEntry();
				entry.Key = entryitr.next();
				entry.Value = attributes.get(entry.Key);
                // keep the files as small as possible by using
                // integer ids for known attributes / properties
				if ( _property_name_to_id_map.containsKey((String)entry.Key) ) {
					int prop_id = _property_name_to_id_map.getInt((String)entry.Key);
					_intemediate_format_writer.writeInt(4);
					_intemediate_format_writer.writeInt(prop_id);
				} else {
					// hardcoded literal string follows
					_intemediate_format_writer.writeInt(6);
					_intemediate_format_writer.writeString((String)entry.Key);
				}
				_intemediate_format_writer.writeString((String)entry.Value);
			}
		}

		// indicate the end of the properties
		_intemediate_format_writer.writeInt(7);
	}

	/**
	 * False on an empty stack; otherwise tests only the innermost open element's resolved URI.
	 */
	private boolean getPrevailingNamespaceIsIbex() {
		if ( _namespace_current_stack.size() == 0 ) {
			return false;
		}
		String current_uri = _namespace_current_stack.peek();
		if ( Namespaces.IBEX.equals(current_uri) ) {
			return true;
		}
		return false;
	}

	private boolean getPrevailingNamespaceIsFO() {
		if ( _namespace_current_stack.size() == 0 ) {
			return false;
		}
		String current_uri = _namespace_current_stack.peek();
		if ( Namespaces.FO.equals(current_uri) ) {
			return true;
		}
		return false;
	}
	
	/**
	 * Must run while the ending element's entry is still on the namespace stacks, which addXMLNode
	 * ensures by popping them afterwards; an end with no matching start makes the pop throw
	 * EmptyStackException.
	 */
	private void writeEndOfElementToTempFile(RenderingContext rc, int line_number, String diag) {
		// The same FO/ibex filter as updateHeadersPush, so header pops mirror header pushes.
		if ( getPrevailingNamespaceIsFO() || getPrevailingNamespaceIsIbex() ) {
			if ( _element_name_stack.size() > 0 ) {
				String name = (String)_element_name_stack.peek();
				updateHeadersPop(rc, name);
			}
		}

		_element_name_stack.pop();

		_intemediate_format_writer.writeInt(2);
	}

	/**
	 * Empty text and text outside any element are dropped. Under a known element name that isn't a
	 * text element, the text is discarded. A log line is written only if it holds a non-whitespace
	 * character and the element is in the FO namespace. For example, "  \n" inside flow is dropped
	 * silently, while "abc" is logged and dropped.
	 */
	public void characters(RenderingContext rc, String text, int line_number, boolean is_in_fo_namespace) {
		if ( StringHelper.empty(text) ) {
			return;
		}

		if ( _element_name_stack.size() > 0 ) {
			String name = (String)_element_name_stack.peek();
            // is this an element name that we know about (can be a more
            // compact format for this element name if we do) and if it is,
            // is this a fo element that can contain text
			if ( _element_name_to_id_map.containsKey(name) ) {
				// known element, only text elements keep their text
				if ( !_text_elements.containsKey(name) ) {
					// check that we don't have text that isn't whitespace
					int badcount = 0;
					// The scan stops at the first character that isn't space, newline, carriage
					// return or tab; only whether one exists matters.
					for ( int i=0; i < text.length(); i++ ) {
						char ch = text.charAt(i);
						// is this a valid whitespace character?
						if ( ch == 0x20 || ch == 0x0a || ch == 0x0d || ch == 0x09 ) {
							// do nothing
						} else {
							badcount++;
							break;
						}
					}
					if ( badcount > 0 && is_in_fo_namespace ) {
                        ibex4.utils.StringBuilder message = new ibex4.utils.StringBuilder();
						message.append("found text [" + text + "] inside element " + name + " at line "
								+ line_number + " which does not support text");
						Logger.getLogger().info(message);
					}
					return;
				}

				writeEscapedText(rc, text);
			} else {
				// uncommon element, don't bother checking for invalid text, just write it
				writeEscapedText(rc, text);
			}
		} // <- else ignore, characters in the top-level of the document, just trash them
	}

	/**
	 * Text holding any of > < & ' or " is tagged 8, otherwise 3; the string itself follows either
	 * way, and the context is told to look for right-to-left characters.
	 */
	private void writeEscapedText(RenderingContext rc, String text) {
		// do not write null or empty text
		if ( text == null || text.length() == 0 ) {
			return;
		}

		char[] bad = { '>','<','&',(char)39,(char)34 };
		if ( StringHelper.indexOfAny(text, bad) > -1 ) {
			_intemediate_format_writer.writeInt(8); // literal escaped
		} else {
			// common case, write the text to the file
			_intemediate_format_writer.writeInt(3); // literal
		}
		_intemediate_format_writer.writeString(text);

		// flag any right-to-left characters in this text
		rc.setBidiCharactersFoundFlag(text);
	}

	/**
	 * Writes the end-of-document marker, then flushes and closes the writer; call it once, after
	 * the last addXMLNode and before anything reads the file by name.
	 */
	public void finialise() {
		_intemediate_format_writer.writeInt(41);// end document
		_intemediate_format_writer.flush();
		_intemediate_format_writer.close();
	}

	/**
	 * Logs each header indented by depth spaces and recurses into its subheaders; flow headers
	 * also get their content dumped from their byte offset. A depth beyond the length of the space
	 * literal would throw StringIndexOutOfBoundsException in substring.
	 */
	private void dumpHeaders(GenericList headers, int depth) {
		Iterator headeritr = headers.iterator();
		while ( headeritr.hasNext() ) {
			IntermediateFormatHeader header = (IntermediateFormatHeader)headeritr.next();
			String prefix = "                                                                    ".substring(0,depth);
			switch ( header.type ) {
			case 2: // - page sequence header
				Logger.getLogger().info(prefix + "(" + header.type + ") @ " + header.byte_offset + " flow-map-reference=" + header.flowMapReference);
				break;
			case 3: // - flow header
				Logger.getLogger().info(prefix + "(" + header.type + ") @ " + header.byte_offset + " flow-name=" + header.flowName);
				Dumpiterator dumi = new Dumpiterator(this, header.byte_offset, _temp_file_name);
				dumi.dump();
				break;
			case 4: // - static-content header
				Logger.getLogger().info(prefix + "(" + header.type + ") @ " + header.byte_offset + " flow-name=" + header.flowName);
				break;
			default:
				Logger.getLogger().info(prefix + "(" + header.type + ") @ " + header.byte_offset);
				break;
			}
			dumpHeaders(header._subheaders, depth+1);
		}
	}

	public void dump() {
		dumpHeaders(_headers, 0);
	}

	/**
	 * Pops only for names that have a header processor, mirroring the push in updateHeadersPush.
	 */
	private void updateHeadersPop(RenderingContext rc, String name) {
		if ( _header_element_processors_by_name.containsKey(name) ) {
			_header_stack.pop();
		}
	}
	
    public boolean getIsFONamespace(String uri) {
		if ( Namespaces.FO.equals(uri) ) {
			return true;
		}
		return false;
    }

	public boolean getIsIbexNamespace(String uri) {
		if ( Namespaces.IBEX.equals(uri) ) {
			return true;
		}
		return false;
    }

	/**
	 * Searches top-level headers only, so nested headers are never returned; null when no header
	 * has the type.
	 */
	private IntermediateFormatHeader getFirstHeader(int requiredType) {
		// linear search through the top-level headers
		Iterator headeritr = _headers.iterator();
		while ( headeritr.hasNext() ) {
			IntermediateFormatHeader header = (IntermediateFormatHeader)headeritr.next();
			if ( header.type == requiredType ) {
				return header;
			}
		}
		return null;
	}

	/**
	 * Unlike most getters here, a missing header is an error rather than a null result.
	 */
	public IFIterator getLayoutMasterSetIterator() {
		IntermediateFormatHeader header = getFirstHeader(5);
		if ( header != null ) {
			return new LayoutMasterSetIterator(this, header.byte_offset, _temp_file_name);
		}
		throw new RuntimeException("could not locate fo:layout-master-set");
	}

	/**
	 * Also throws when absent; the remaining single-header getters return null and callers must
	 * check.
	 */
	public IFIterator getRootIterator() {
		IntermediateFormatHeader header = getFirstHeader(9);
		if ( header != null ) {
			return new RootIterator(this, header.byte_offset, _temp_file_name);
		}
		throw new RuntimeException("could not locate fo:root");
	}

	public IFIterator getDeclarationsIterator() {
		IntermediateFormatHeader header = getFirstHeader(6);
		if ( header != null ) {
			return new DeclarationsIterator(this, header.byte_offset, _temp_file_name);
		}
		return null;

	}

	public IFIterator getJavascriptIterator() {
		IntermediateFormatHeader header = getFirstHeader(10);
		if ( header != null ) {
			return new JavascriptIterator(this, header.byte_offset, _temp_file_name);
		}
		return null;
	}

	public IFIterator getPropertiesIterator() {
		IntermediateFormatHeader header = getFirstHeader(13);
		if ( header != null ) {
			return new PropertiesIterator(this, header.byte_offset, _temp_file_name);
		}
		return null;
	}

	public IFIterator getSecurityIterator() {
		IntermediateFormatHeader header = getFirstHeader(16);
		if ( header != null ) {
			return new SecurityIterator(this, header.byte_offset, _temp_file_name);
		}
		return null;
	}

	public IFIterator getViewerPreferencesIterator() {
		IntermediateFormatHeader header = getFirstHeader(17);
		if ( header != null ) {
			return new ViewerPreferencesIterator(this, header.byte_offset, _temp_file_name);
		}
		return null;
	}

	public IFIterator getPDFXIterator() {
		IntermediateFormatHeader header = getFirstHeader(12);
		if ( header != null ) {
			return new PDFXIterator(this, header.byte_offset, _temp_file_name);
		}
		return null;
	}

	public IFIterator getPDFAIterator() {
		IntermediateFormatHeader header = getFirstHeader(11);
		if ( header != null ) {
			return new PDFAIterator(this, header.byte_offset, _temp_file_name);
		}
		return null;
	}

	public IFIterator getBookmarkTreeIterator() {
		IntermediateFormatHeader header = getFirstHeader(7);
		if ( header != null ) {
			return new BookmarkTreeIterator(this, header.byte_offset, _temp_file_name);
		}
		return null;
	}

	/**
	 * Walks the top-level header list itself; no file position is involved.
	 */
	public PageSequenceOrPageSequenceWrapperIterator getPageSequenceIterator() {
		return new PageSequenceOrPageSequenceWrapperIterator(_headers);
	}

	/**
	 * The content, flow, marker and static-content getters all start reading at the given header's
	 * byte offset; header must not be null.
	 */
	public PageSequenceContentIterator getPageSequenceContentIterator(IntermediateFormatHeader header) {
		return new PageSequenceContentIterator(this, header.byte_offset, _temp_file_name);
	}

	public FlowIterator getFlowIterator(IntermediateFormatHeader flowheader) {
		return new FlowIterator(this, flowheader.byte_offset, _temp_file_name);
	}

	public MarkerIterator getMarkerIterator(IntermediateFormatHeader header) {
		return new MarkerIterator(this,  header.byte_offset, _temp_file_name);
	}

	public StaticContentIterator getStaticContentIterator(IntermediateFormatHeader header) {
		return new StaticContentIterator(this, header.byte_offset, _temp_file_name);
	}

	/**
	 * Collects flow names of the direct type 3 children in list order; empty list when
	 * IntermediateFormatHeader.empty reports the header as empty.
	 */
	public static GenericList getFlowNames(IntermediateFormatHeader psheader) {
		GenericList flows = new GenericList();
		if ( IntermediateFormatHeader.empty(psheader) ) {
			return flows;
		}
		Iterator childitr = psheader._subheaders.iterator();
		while ( childitr.hasNext() ) {
			IntermediateFormatHeader child = (IntermediateFormatHeader)childitr.next();
			if ( child.type == 3 ) {
				flows.push_back(child.flowName);
			}
		}
		return flows;
	}

	/**
	 * Same walk as getFlowNames but returns the header objects, and null input gives an empty
	 * list.
	 */
	public static GenericList getFlowHeaders(IntermediateFormatHeader psheader) {
		GenericList flows = new GenericList();
		if ( psheader == null || psheader.empty() ) {
			return flows;
		}
		Iterator childitr = psheader._subheaders.iterator();
		while ( childitr.hasNext() ) {
			IntermediateFormatHeader child = (IntermediateFormatHeader)childitr.next();
			if ( child.type == 3 ) {
				flows.push_back(child);
			}
		}
		return flows;
	}

	/**
	 * Type 4 children only; their flowName holds the static content's name.
	 */
	public static GenericList getStaticContentNames(IntermediateFormatHeader psheader) {
		GenericList flows = new GenericList();
		if ( psheader == null || psheader.empty() ) {
			return flows;
		}
		Iterator childitr = psheader._subheaders.iterator();
		while ( childitr.hasNext() ) {
			IntermediateFormatHeader child = (IntermediateFormatHeader)childitr.next();
			if ( child.type == 4 ) {
				flows.push_back(child.flowName);
			}
		}
		return flows;
	}

	public static GenericList getStaticContentHeaders(IntermediateFormatHeader psheader) {
		GenericList flows = new GenericList();
		if ( psheader == null || psheader.empty() ) {
			return flows;
		}
		Iterator childitr = psheader._subheaders.iterator();
		while ( childitr.hasNext() ) {
			IntermediateFormatHeader child = (IntermediateFormatHeader)childitr.next();
			if ( child.type == 4 ) {
				flows.push_back(child);
			}
		}
		return flows;
	}

	/**
	 * Returns the first type 3 or 4 child whose name equals flowName; a null flowName never
	 * matches, because equals(null) is false.
	 */
	public static IntermediateFormatHeader getChildFlowHeader(IntermediateFormatHeader psheader,
			String flowName) {
		// search the child flow and static-content headers
		if ( psheader == null || psheader._subheaders == null ) {
			return null;
		}
		Iterator subitr = psheader._subheaders.iterator();
		while ( subitr.hasNext() ) {
			IntermediateFormatHeader sub = (IntermediateFormatHeader)subitr.next();
			if ( sub.type == 4 || sub.type == 3 ) {
				if ( sub.flowName != null && sub.flowName.equals(flowName) ) {
					return sub;
				}
			}
		}
		return null;
	}

	/**
	 * Null when the header is null, has no subheaders, or no child has the type.
	 */
	private static IntermediateFormatHeader getChildSpecifiedHeader(IntermediateFormatHeader psheader,
	                        int required) {
		// return the first child header of the required type
		if ( psheader == null || GenericList.empty(psheader._subheaders) ) {
			return null;
		}
		Iterator subitr = psheader._subheaders.iterator();
		while ( subitr.hasNext() ) {
			IntermediateFormatHeader sub = (IntermediateFormatHeader)subitr.next();
			if ( sub.type == required ) {
				return sub;
			}
		}
		return null;
	}

	public static IntermediateFormatHeader getChildFolioPrefixHeader(IntermediateFormatHeader psheader) {
		return getChildSpecifiedHeader(psheader, 14);
	}

	public static IntermediateFormatHeader getChildFolioSuffixHeader(IntermediateFormatHeader psheader) {
		return getChildSpecifiedHeader(psheader, 15);
	}

	/**
	 * Picks the type 4 child named xsl-footnote-separator; null when there is none.
	 */
	public static IntermediateFormatHeader getFootnoteSeparatorHeader(IntermediateFormatHeader psheader) {
		// search the child static-content headers
		if ( psheader == null || psheader._subheaders == null ) {
			return null;
		}
		Iterator subitr = psheader._subheaders.iterator();

		while ( subitr.hasNext() ) {
			IntermediateFormatHeader sub = (IntermediateFormatHeader)subitr.next();
			if ( sub.type == 4 ) {
				if ( "xsl-footnote-separator".equals(sub.flowName) ) {
					return sub;
				}
			}
		}
		return null;
	}

	/**
	 * Matches only prefixed names ending in :static-content, :marker or :title whose prefix the
	 * context treats as FO; an unprefixed name never matches.
	 */
	private boolean getIsElementWeCache(RenderingContext rc, XMLContext context, String localname) {
		if ( localname == null ) {
			return false;
		}
		if ( localname.endsWith(":static-content") || localname.endsWith(":marker")
				|| localname.endsWith(":title") ) {
			String prefix = XMLHelper.getPrefix(localname);
			if ( rc.prefixIsFO(prefix) ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Records each xmlns:prefix declaration. A plain xmlns attribute is skipped here, because it
	 * lacks the colon, and is handled by the default stack instead.
	 */
	private void discoverNewNamespaces(GenericMap attrs) {
		if ( attrs == null || attrs.empty() ) {
			return;
		}
		// look for "xmlns:prefix" attributes declaring namespace prefixes
		int xmlns_length = StringHelper.length("xmlns");
		Iterator entryitr = attrs.keySet().iterator();
		while ( entryitr.hasNext() ) {
			DictionaryEntry entry = new DictionaryEntry();
			entry.Key = entryitr.next();
			entry.Value = attrs.get(entry.Key);
			String name = (String)entry.Key;
			// filter to the xmlns: named attributes
			if ( name.startsWith("xmlns:") && name.length() > xmlns_length ) {
				// stash the namespace for this prefix, the first declaration wins
				String prefix = XMLHelper.removePrefix(name);
				// Global, not scoped: redeclaring a prefix in a nested element does not change its
				// URI.
				if ( !_nsPrefixToURI.containsKey(prefix) ) {
					String uri = (String)entry.Value;
					_nsPrefixToURI.setStringString(prefix, uri);
				}
			}
		}
	}

	/**
	 * Null for an unknown prefix or when nothing has been declared yet.
	 */
	public String getURIForNamespacePrefix(String prefix) {
		if ( !GenericMap.empty(_nsPrefixToURI) ) {
			if ( _nsPrefixToURI.containsKey(prefix) ) {
				return _nsPrefixToURI.getString(prefix);
			}
		}
		return null;
	}

	/**
	 * For an unprefixed element, its own xmlns wins, else the inherited default on top of the
	 * stack. A prefixed element uses the global prefix map, and the reserved prefix xmlns or an
	 * unknown prefix gives null.
	 */
	private String findCurrentNamespaceURI(String prefix, GenericMap attrs) {
		String uri = null;
		// find namespace uri we're in, by searching for specific attributes
		if ( prefix == null || prefix.length() == 0 ) {
			// default namespace, may be changed, search for it
			if ( attrs != null && attrs.containsKey("xmlns") ) {
				uri = attrs.getString("xmlns");
			} else {
				// if we did not find a default namespace, find the
				// last default we passed over, if any and use it.
				uri = _namespace_default_stack.peek();
			}
		} else {
			if ( !"xmlns".equals(prefix) ) {
				if ( _nsPrefixToURI.containsKey(prefix) ) {
					uri = _nsPrefixToURI.getString(prefix);
				}
			}
		}
		return uri;
	}

	/**
	 * Depth-first and in document order: type 2 children are collected, type 1 children are
	 * searched in turn, and all other types are skipped.
	 */
	private void recursivelyGetSubHeaders(GenericList destination, IntermediateFormatHeader header) {
		// headers of type 1 may nest page sequences (type 2) and further type 1 headers
		if ( header == null || header.type != 1 || header.empty() ) {
			return;
		}
		Iterator subitr = header._subheaders.iterator();
		while ( subitr.hasNext() ) {
			IntermediateFormatHeader sub = (IntermediateFormatHeader)subitr.next();
			if ( sub.type == 2 ) {
				destination.push_back(sub);
			} else if ( sub.type == 1 ) {
				recursivelyGetSubHeaders(destination, sub);
			}
		}
	}

	/**
	 * Returns the initial page number of the page sequence that follows target in document order,
	 * or "auto" when target is last or not found. For example, with the list [A, B, C], target A
	 * gives B's value and target C gives "auto".
	 */
	public String getNextPageSequenceInitialPageNumber(IntermediateFormatHeader target) {
		if ( _headers == null ) {
			return "auto";
		}
		// The flat list is built on first use and reused afterwards, so this should only be called
		// once all headers are recorded.
		if ( _psheadersFlattened == null || _psheadersFlattened.empty() ) {
			_psheadersFlattened = new GenericList();
			Iterator headeritr = _headers.iterator();
			while ( headeritr.hasNext() ) {
				IntermediateFormatHeader header = (IntermediateFormatHeader)headeritr.next();
				if ( header.type == 2 ) {
					_psheadersFlattened.push_back(header);
				} else if ( header.type == 1 ) {
					if ( !header.empty() ) {
						recursivelyGetSubHeaders(_psheadersFlattened, header);
					}
				}
			}
		}
		boolean foundTarget = false;
		Iterator headeritr = _psheadersFlattened.iterator();
		while ( headeritr.hasNext() ) {
			IntermediateFormatHeader header = (IntermediateFormatHeader)headeritr.next();
			// Compared by reference, so an equal but distinct header object never counts as the
			// target.
			if ( TypeHelper.ReferenceEquals(header, target) ) {
				foundTarget = true;
			} else {
				if ( foundTarget && header.type == 2 ) {
					return header.initialPageNumber;
				}
			}
		}
		return "auto";
	}

	/**
	 * The order of steps is: filter to FO or ibex, enforce the unique names, look up a processor,
	 * type the header, note page sequence and flow headers, stamp offset and line, let the
	 * processor attach it, then push it.
	 */
	private void updateHeadersPush(RenderingContext rc, String uri, String name,
			GenericMap attributes, int lineNumber) {
		// filter the element into fo or ibex namespaces only
		if ( !getIsFONamespace(uri) && !getIsIbexNamespace(uri) ) {
			return;
		}

		// reject a second occurrence of an element that may appear only once
		if ( _unique_element_names.containsKey(name) ) {
			if ( _uniqueElementsFound.containsKey(name) ) {
				throw new IbexException("The element \"" + name + "\" appears more than once");
			}
			_uniqueElementsFound.setString(name, name);
		}

		// find the valid header processor for this element
		HeaderProcessor applicableHeaderProcessor = (HeaderProcessor)_header_element_processors_by_name.getObject(name);
		if ( applicableHeaderProcessor == null ) {
			// do nothing
			return;
		}

		// assign header type
		IntermediateFormatHeader header = new IntermediateFormatHeader();
		assignHeaderType(header, name, attributes);

		// Later id attributes are mapped to this counter by writeElementToTempFile.
		if ( header.type == 2 ) {
			_last_page_sequence_header_id = header.counter;
		}

		if ( header.type == 3 || header.type == 4 ) {
			_all_flow_and_content_headers.push_back(header);
		}
		// the header should contain the byte offset that points to the data for that header
		header.byte_offset = _intemediate_format_writer.getCurrentPosition();
		header.lineNumber = lineNumber;

		// cascade down
		if ( applicableHeaderProcessor != null ) {
			// The processor sees the stack before this header is pushed, so its top is the
			// enclosing header.
			applicableHeaderProcessor.updateHeaderStack(
					header, _header_stack, _headers);
		} else {
			rc.diagnostic("updateHeadersPush: applicableHeaderProcessor is null");
			_headers.push_back(header);
		}

		_header_stack.push(header);
	}

	/**
	 * Returns the live list of flow and static-content headers, in the order they were met.
	 */
	public GenericList getAllFlowAndStaticContentHeaders() {
		return _all_flow_and_content_headers;
	}

	/**
	 * The first processor, in construction order, that accepts the element sets the type; if none
	 * does, IbexException is thrown.
	 */
	private void assignHeaderType(IntermediateFormatHeader header, String name, GenericMap attributes) {
		Iterator hpitr = _header_processors.iterator();
		while ( hpitr.hasNext() ) {
			HeaderProcessor hp = (HeaderProcessor)hpitr.next();
			if ( hp.assignHeaderType(header, name, attributes) ) {
				return;
			}
		}
		throw new IbexException("unable to assign header type for \"" + name + "\"");
	}

	public String getTempFileFullPath() {
		return _temp_file_name;
	}

	/**
	 * Must run before addXMLNode writes anything. It uses the context's temporary file manager
	 * when that exists and gives a name, and otherwise falls back to a
	 * DefaultTemporaryFileManager.
	 */
	public void initialiseTempFile(RenderingContext rc) {
		// findout if the rendering context defines the temp file name
		_temp_file_name = null;
		ITemporaryFileManager manager = rc.getTemporaryFileManager();
		if ( manager != null ) {
			_temp_file_name = manager.getFileName();
		}
		if ( _temp_file_name == null ) {
			// make the temp filename on our own
			manager = new DefaultTemporaryFileManager();
			_temp_file_name = manager.getFileName();
		}
		_intemediate_format_writer = new IntermediateFormatWriter(_temp_file_name);
	}

	public void deleteTempFile() {
		try {
			// we should not have to close the stream more than once or delete, but we are 
			// actually in the clean up code and if an error has occured until here we should
			// anticiapte other errors occuring that are related to the first error (that have
			// resulted in cascade failures. - so don't let an exception here break us out of
			// an error handler or anything like that.
			try {
				if ( _intemediate_format_writer != null ) {
					_intemediate_format_writer.close();
				}
			} catch ( Exception ignored ) {
				// ignore it
			}
			// another edge case check. If leaked iterators has occured
			// then close each one in turn and don't do anything with them
			// afterwards. Their job is finished :)
			GenericList openIterators = new GenericList(_open_iterators);
			// Iterating a copy keeps the loop valid even if an iterator's close removes it through
			// removeClosedIterator.
			Iterator itritr = openIterators.iterator();
			while ( itritr.hasNext() ) {
				IFIterator itr = (IFIterator)itritr.next();
				itr.close();
			}
			// If an iterator's close throws, the outer catch skips the remaining iterators and
			// this delete.
			IOHelper.deleteFile(_temp_file_name);
		} catch ( Exception ignored ) {
			// one thing we don't do is throw an exception regarding
			// house cleaning in the catch block of something else
			// going wrong
		}
	}

	public void addOpenIterator(IFIterator itr) {
		_open_iterators.push_back(itr);
	}

	public void removeClosedIterator(IFIterator itr) {
		_open_iterators.remove(itr);
	}

	/**
	 * Returns the live map, so callers see ids added later and any change they make.
	 */
	public GenericMap getIdToPageSequenceHeaderNumberMap() {
		return _idToContainingPageSequenceMap;
	}

	/**
	 * Linear search of the same lazily built page sequence list, by counter; null when no page
	 * sequence carries it.
	 */
	private IntermediateFormatHeader getHeaderForCounter(long counter) {
		if ( _headers == null ) {
			return null;
		}
		
		if ( _psheadersFlattened == null || _psheadersFlattened.empty() ) {
			_psheadersFlattened = new GenericList();
			Iterator headeritr = _headers.iterator();
			while ( headeritr.hasNext() ) {
				IntermediateFormatHeader header = (IntermediateFormatHeader)headeritr.next();
				if ( header.type == 2 ) {
					_psheadersFlattened.push_back(header);
				} else if ( header.type == 1 ) {
					if ( !header.empty() ) {
						recursivelyGetSubHeaders(_psheadersFlattened, header);
					}
				}
			}
		}

		Iterator headeritr = _psheadersFlattened.iterator();
		while ( headeritr.hasNext() ) {
			IntermediateFormatHeader header = (IntermediateFormatHeader)headeritr.next();
			if ( header.counter == counter ) {
				return header;
			}
		}

		return null;
	}

	/**
	 * Null when the id was never seen or its counter matches no page sequence, as with an id
	 * recorded before any page sequence (counter 0) if no header has that counter.
	 */
	public IntermediateFormatHeader getPageSequenceHeaderForRefId(String ref_id) {
		if ( !_idToContainingPageSequenceMap.containsKey(ref_id) ) {
			return null;
		}
		long page_sequence_counter = _idToContainingPageSequenceMap.getLong(ref_id);

		IntermediateFormatHeader header = getHeaderForCounter(page_sequence_counter);

		return header;
	}

	/**
	 * Searches top-level headers only, so a page sequence nested under a type 1 header is not
	 * found by offset.
	 */
	public IntermediateFormatHeader getPageSeqHeaderWithOffset(long byte_offset) {
		Iterator headeritr = _headers.iterator();
		while ( headeritr.hasNext() ) {
			IntermediateFormatHeader header = (IntermediateFormatHeader)headeritr.next();
			if ( header.byte_offset == byte_offset ) {
				return header;
			}
		}
		return null;
	}

	/**
	 * Node type 1 is a start element, 2 an end element and 3 text; any other value does nothing.
	 */
	public void addXMLNode(RenderingContext rc, int xml_node_type, String prefix, String element_name,
			GenericMap attributes, int line_number, int line_position, String characters) {
		String localName, current_namespace_uri = null;

		switch ( xml_node_type ) {
		case 1: // XMLNodeType_Element -- elements & attributes
			localName = element_name;
			// Declarations are gathered before the URI is resolved, so an element's own
			// xmlns:prefix attributes apply to its own prefix.
			discoverNewNamespaces(attributes);

			current_namespace_uri = findCurrentNamespaceURI(prefix, attributes);

			boolean found_new_default_namespace = false;

			// find any new default namespace specifications in this element
			if ( !GenericMap.empty(attributes) ) {
    			// A new default is pushed for this element, and otherwise the inherited one is
    			// repeated, so the default stack gains exactly one entry per start element.
    			if ( attributes.containsKey("xmlns") ) {
    				String new_uri = attributes.getString("xmlns");
    				_namespace_default_stack.push(new_uri);
    				found_new_default_namespace = true;
    			}
			}

			if ( !found_new_default_namespace ) {
				if ( _namespace_default_stack.size() > 0 ) {
					_namespace_default_stack.push(_namespace_default_stack.peek());
				}
			}

			_namespace_current_stack.push(current_namespace_uri);

			// write to the IntermediateFormat
			writeElementToTempFile(rc, current_namespace_uri, prefix, localName, attributes, line_number, line_position);
			break;
		case 2: // XMLNodeType_EndElement
			// The end record is written before the namespace stacks are popped, so the header-pop
			// test still sees the ending element's namespace.
			writeEndOfElementToTempFile(rc, line_number, null);

			_namespace_default_stack.pop();
			_namespace_current_stack.pop();
			break;
		case 3: // XMLNodeType_Characters
			// test for fo namespace characters only
			boolean is_in_fo_namespace = ( _namespace_current_stack.size() > 0 ) ? Namespaces.FO.equals(_namespace_current_stack.peek()) : false;
			characters(rc, characters, line_number, is_in_fo_namespace);
			break;
		}
	}

	/**
	 * Reverses the index given in writeElementToTempFile: -1 and any out-of-range index give null.
	 */
	public String getNamespaceURI(int namespace_index) {
		if ( namespace_index == -1 ) {
			return null;
		}
		if ( namespace_index >= 0 && namespace_index < _index_to_uri_list.size() ) {
			return (String)_index_to_uri_list.getAt(namespace_index);
		}
		return null;
	}

	public int getCountOfBlockElementsInPageSequences() {
		return _block_elements_in_page_sequences_count;
	}

	public IFIterator getAttachIterator() {
		IntermediateFormatHeader header = getFirstHeader(18);
		if ( header != null ) {
			return new AttachIterator(this, header.byte_offset, _temp_file_name);
		}
		return null;
	}

	/**
	 * Returns the live prefix map, not a copy.
	 */
	public GenericMap getNamespacePrefixToURIMap() {
		return _nsPrefixToURI;
	}

}
