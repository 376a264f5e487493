package ibex4.reading.pdfa;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.formattingobjects.PDFANode;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.intermediateformat.PDFAIterator;
import ibex4.logging.Logger;
import ibex4.reading.XMLEvent;
import ibex4.reading.XMLEventHandler;
import ibex4.renderer.PDFAInfo;
import ibex4.renderer.RenderingContext;
import ibex4.utils.DictionaryEntry;
import ibex4.utils.helpers.IOHelper;
import ibex4.utils.helpers.StringHelper;
import ibex4.xml.XMLContext;

import java.util.Iterator;

/**
 * Handles the pdfa element. It captures the element's inner XML as metadata and fills PDFAInfo
 * from the attributes.
 */
public class PDFAEventHandler extends XMLEventHandler  {
	
	public void OnStart(RenderingContext rc, XMLEvent evnt) {
		
		PDFANode pdfa_node = new PDFANode(rc);			
		pdfa_node.createProperties(evnt.context, evnt.attrs);
		
		// read the contents of the pdfa element from within the intermediate format file
		// into a string, stored as the node's metadata
		IntermediateFormat iform = rc.getIntermediateFormat();
		// The offset must be taken before skipRestOfCurrentElement. readMetadata reads from this
		// offset with its own PDFAIterator over the temp file.
		long offset = evnt.context.current_itr.getOffsetOfCurrentElement();
		String metadata = readMetadata(iform, offset);
		pdfa_node.setMetadata(metadata);
		
		// skip over this element we just read, so the IFIterator does not return any of the XML inside this element 		
		evnt.context.current_itr.skipRestOfCurrentElement();
		
		// The node is set on rc and pushed before the try block. A failure below only turns PDF/A
		// creation off.
		rc.setPDFANode(pdfa_node);		
		evnt.context.push(pdfa_node);
		
		// Any exception is logged and PDF/A output is disabled instead of aborting the read.
		try {			
			PDFAInfo info = rc.getPDFAInfo();		
			
			info.color_profile_file_name = evnt.attrs.getString("color-profile-file-name");						
			if(StringHelper.empty(info.color_profile_file_name) == true) {
			}
			
			GenericList bases = rc.getDocument().getBaseUri_XML();
			
			// take the base uri, if given, for resolving the color profile file name
			String tmp = null;
			// Only the first base URI is used.
			if (bases != null && bases.size() > 0) {
				tmp = (String)bases.first();
			}
			// strip the file URI prefix from the base uri
			String prefix = "file:///";
			int prefixLen = prefix.length();
			if (tmp != null && tmp.startsWith(prefix) == true) {
				tmp = tmp.substring(prefixLen, tmp.length() - prefixLen + prefixLen);
			}
						
			if (StringHelper.empty(info.color_profile_file_name) == false) {				
				// A name not found as given is retried joined to the base with "/". The joined
				// path is kept even if that file is missing too.
				if (IOHelper.FileExists(info.color_profile_file_name) == false) {
					// try with base
					info.color_profile_file_name = tmp + "/" + info.color_profile_file_name;					
					if (IOHelper.FileExists(info.color_profile_file_name) == false) {										
						// could not find color profile
					}
				}
			}
			
			rc.getDocumentColorSpace();
			
			// Missing or empty attributes fall back to fixed defaults for registry, info, output
			// condition identifier and output condition.
			String reg = evnt.attrs.getString("registry-name");
			if (reg == null || reg.length() == 0) {					
				reg = "http://www.color.org";
				Logger.getLogger().info("defaulting pdf/a registry name to " + reg);
			}				
			info.registryName = reg;
			
			String inf = evnt.attrs.getString("info");
			if (inf == null || inf.length() == 0) {
				inf = "none";
			}
			info.info = inf;
			
			String oci = evnt.attrs.getString("output-condition-identifier");
			if (oci == null || oci.length() == 0) {
				oci = "Custom";					
			}
			info.outputConditionIdentifier = oci;
			String outputCond = evnt.attrs.getString("output-condition");
			if(outputCond == null || outputCond.length() == 0) {
				outputCond = "Not specified";
			}
			info.outputCondition = outputCond;
			
			Logger.getLogger().info("creating PDF/A file");					
			rc.setCreatingPDFAFile(true);
		} catch(Exception ex) {
			Logger.getLogger().warning(ex.getMessage() + " - Cannot create PDF/A file", ex);
			rc.setCreatingPDFAFile(false);
		}
	}
	
	/**
	 * Pops only when the top is a PDFANode; otherwise the stack is left as it is.
	 */
	public void OnEnd(RenderingContext rc, XMLContext context) {
		Object top = context.peek();
		if (top instanceof PDFANode){
			context.pop();					
		}
	}
	
	/**
	 * Re-serializes the XML inside pdfa into a string: start tags with prefix and attributes, end
	 * tags, and escaped text. The pdfa start tag is skipped.
	 */
	private String readMetadata(IntermediateFormat iform, long offset) {		
		PDFAIterator itr = new PDFAIterator(iform, offset, iform.getTempFileFullPath());
		ibex4.utils.StringBuilder pdfa_content = new ibex4.utils.StringBuilder();
		
		String element_name = null;
		String element_prefix = null;
		String element_characters = null;
		while(itr.read() == true) {
			int type = itr.getType();
			switch(type)
		    {
		    	case 0: // start element
		    	{	    	
		    		if("pdfa".equals(itr.getName())){
		    			// the pdfa element itself is not part of the metadata content
		    			continue;
		    		}
		    		
		    		element_name = itr.getName();
		    		GenericMap attrs = itr.getAttributes();
		    		
		    		pdfa_content.append("<");
		    		
		    		element_prefix = itr.getPrefix();
		    		if(StringHelper.empty(element_prefix) == false){
		    			pdfa_content.append(element_prefix).append(":");
		    		}
		    		pdfa_content.append(element_name);
		    	   		
		    		// Elements with no attributes close the tag here and skip the attribute loop.
		    		if(GenericMap.empty(attrs)==true) {
		    			pdfa_content.append(">");
		    			continue;
		    		}
		    	   		
		    		Iterator entryitr = attrs.keySet().iterator();
		    		while(entryitr.hasNext()) {	    		
		    			DictionaryEntry entry = new DictionaryEntry();
		    			entry.Key = entryitr.next();
		    			entry.Value = attrs.get(entry.Key);
		    			// Each attribute value is escaped and wrapped in double quotes.
		    			pdfa_content.append(" ").append((String) entry.Key).append("=").append("\"").append(escapeAttribute((String) entry.Value)).append("\"");	    		
		    		}	    		
		    		pdfa_content.append(">");	    	    	
		    		break;
		    	}	
		    	case 1: // end element
		    	{
		    		itr.getNamespaceURI();
		    		
		    		element_prefix = itr.getPrefix();
		    		
		    		// The pdfa end element stops the iterator, so reading ends at the element's
		    		// close. Its end tag is not part of the metadata content.
		    		if("pdfa".equals(itr.getName())){
		    			itr.setFinished(true);
		    			break;
		    		}
		    			
		    		pdfa_content.append("</");
		    		if(StringHelper.empty(element_prefix) == false){
		    			pdfa_content.append(element_prefix).append(":");
		    		}
		    		pdfa_content.append(itr.getName()).append(">");
		    		
		    		break;
		    	}	
		    	case 2: // character data
		    		element_characters = itr.getCharacters();
		    		element_characters = escapeAmpersands(element_characters);
		    		pdfa_content.append(element_characters);
		    		break;
		    	default:
		    		break;
		    }
		}		
		return pdfa_content.toString();
	}

	/**
	 * Escapes &, <, > and double quotes in an attribute value. Null is returned as is.
	 */
	private String escapeAttribute(String value) {
		String escaped = escapeAmpersands(value);
		return escaped == null ? null : escaped.replace("\"", "&quot;");
	}

	/**
	 * Escapes &, < and > in text. For example, "a<b & c" becomes "a&lt;b &amp; c". Empty input is
	 * returned as is.
	 */
	private String escapeAmpersands(String xml) {
		if(StringHelper.empty(xml)) {
			return xml;
		}
		
		// If none of the three characters appears, the original string is returned without
		// copying.
		if(xml.indexOf('&') < 0 && xml.indexOf('<') < 0 && xml.indexOf('>') < 0) {
			return xml;
		}		
		
		ibex4.utils.StringBuilder temp = new ibex4.utils.StringBuilder();
		for(int i = 0; i < xml.length(); i++) {
			char ch = xml.charAt(i);
			if(ch == '&') {
				temp.append("&amp;");
			} else if(ch == '<') {
				temp.append("&lt;");
			} else if(ch == '>') {
				temp.append("&gt;");
			} else {
				temp.append(ch);
			}
		}		
		return temp.toString();
	}
}
