package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.inline.FOExternalGraphic;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.intermediateformat.SVGIterator;
import ibex4.logging.Logger;
import ibex4.logical.LogicalImage;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.DictionaryEntry;
import ibex4.utils.helpers.StringHelper;
import ibex4.xml.XMLContext;

import java.util.Iterator;

/**
 * The main task here is to read in the XML from the intermediate temporary file
 * then stick it all together with an external graphic node and put *that* into the IDL.
 * From there onwards it's relatively normal - identical with <fo:external-graphic> as
 * far as the creation of objects is concerned.
 */
public class InstreamForeignObjectTag extends Tag {
 public InstreamForeignObjectTag() {
 }
 
 /**
  * Reads the SVG content starting at offset back into an XML string.
  */
 private String readSVGIntoString(IntermediateFormat iform, long offset) {
  SVGIterator itr = new SVGIterator(iform,offset,iform.getTempFileFullPath());
  ibex4.utils.StringBuilder svg = new ibex4.utils.StringBuilder();
  // Counts svg start tags still open; the walk stops on the svg end tag that brings this back
  // to 0, and that end tag is still written.
  int svg_element_depth=0;
  String element_name=null;
  String element_prefix=null;
  String element_characters=null;
  while (itr.read()) {
   int type = itr.getType();
   switch (type) {
   case 0: // start element
    // Only the start tag of the wrapper element is skipped here, so the string starts with its
    // first child.
    if ("instream-foreign-object".equals(itr.getName())) {
     continue;
    }
    element_name = itr.getName();
    GenericMap attrs = itr.getAttributes();
    svg.append("<");
    element_prefix = itr.getPrefix();
    if (!StringHelper.empty(element_prefix)) {
     svg.append(element_prefix).append(":");
    }
    svg.append(element_name); 
    if ("svg".equals(element_name)) {
     svg_element_depth++;
    }
    // if we have <svg:svg> and it doesn't have a suitable xmlns:svg attribute
    // then we should add one in.
    if ("svg".equals(element_name) && !StringHelper.empty(element_prefix)) {
     String declaration = "xmlns:" + element_prefix;
     // The declaration is added only when the prefix resolves to a URI; otherwise the tag is
     // written without it.
     if (GenericMap.empty(attrs) || !attrs.containsKey(declaration)) {
      String url = iform.getURIForNamespacePrefix(element_prefix);
      if (url!=null) {
       attrs.setString(declaration,url);
      }
     }
    }
    // With no attributes the tag is closed at once, and continue goes straight to the next read.
    if (GenericMap.empty(attrs)) {
     svg.append(">");
     continue;
    }
    // write the attributes
    Iterator entryitr = attrs.keySet().iterator();
    // Keys and values are cast to String; values are escaped and written inside double quotes.
    while (entryitr.hasNext()) {
     DictionaryEntry entry = new DictionaryEntry();
     entry.Key=entryitr.next();
     entry.Value=attrs.get(entry.Key);
     svg.append(" ").append((String) entry.Key).append("=")
     .append("\"").append(escapeAmpersands((String) entry.Value)).append("\"");
    }
    svg.append(">");
    break;
   case 1: // end element
    itr.getNamespaceURI();
    element_prefix = itr.getPrefix();
    svg.append("</");
    if (!StringHelper.empty(element_prefix)) {
     svg.append(element_prefix).append(":");
    }
    svg.append(itr.getName()).append(">");
    if ("svg".equals(itr.getName())) {
     svg_element_depth--;
     if (svg_element_depth<=0) {
      itr.setFinished(true);
     }
    }
    break;
   case 2: // characters
    element_characters = itr.getCharacters();
    // need to escape
    element_characters = escapeAmpersands(element_characters);
    svg.append(element_characters);
    break;
   }
  }
  return svg.toString();
 }
 
 private static long _uniqueFileNameCounter=0;
 
 public void start(RenderingContext rc, XMLContext context, GenericMap attrs) {
  // Needs to create the external graphic node
  FOExternalGraphic fo_ex = new FOExternalGraphic(rc);
  fo_ex.setProperties_ZOrder_Parent(attrs,context,true);
  ObjectWithAttributes anyBlock = context.getContainingBlock();
  if (anyBlock ==null) {
   Logger.getLogger().warning("found an instream-foreign-object not inside a block");
  }
  // Stays -1 when the property is absent or cannot be read as an integer; the exception is
  // swallowed so a bad value does not stop the document.
  int dpi = -1;
  if (fo_ex.getHasProperty((short) 270)) {
   try {
    dpi = fo_ex.get((short) 270).getInteger(fo_ex);
   } catch (Exception ex) {
    // do nothing
   }
  }
  IntermediateFormat iform = rc.getIntermediateFormat();
  // The SVG is re-read from the intermediate file at this element's offset.
  long offset = context.current_itr.getOffsetOfCurrentElement();
  String svg=readSVGIntoString(iform,offset);
  // the foreign graphics will need to be assigned a new filename
  ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
  // The static counter gives each inline SVG its own name within the run, e.g. inline-svg-0, then
  // inline-svg-1.
  buff.append("inline-svg-").append(_uniqueFileNameCounter++);
  String filename = buff.toString();
  LogicalImage image = rc.getImage(fo_ex,filename,svg,dpi);
  // When no image is made from the SVG, nothing is added to the text.
  if (image!=null) {
   fo_ex.setImage(image);
   image.setLogicalName(filename);
   image.setFileName(filename);
   // here we make the image *inline*
   Tag.appendInlineToCurrentTextDestination(context,fo_ex);
  }
  
  // we have read the svg in - we don't actually want
  // any of the elements - so skip the rest of this start element
  context.current_itr.skipRestOfCurrentElement();
 }
 
 public void end(RenderingContext rc, XMLContext context) {
  // Cleared whether or not an external graphic is on top.
  context.skippingInstreamForeignObject=false;
  // pop the external graphic off the stack
  if (context.peek() instanceof FOExternalGraphic) {
   context.pop();
  }
 }
 
 private String escapeAmpersands(String xml) {
  // Null or empty input is returned unchanged.
  if (StringHelper.empty(xml)) {
   return xml;
  }
  ibex4.utils.StringBuilder temp = new ibex4.utils.StringBuilder();
  for (int i = 0;i<xml.length();i++) {
   char ch = xml.charAt(i);
   if (ch=='&') {
    temp.append("&amp;");
   } else if (ch=='<') {
    temp.append("&lt;");
   } else if (ch=='>') {
    temp.append("&gt;");
   } else if (ch=='"') {
    temp.append("&quot;");
   } else {
    temp.append(ch);
   }
  }
  return temp.toString();
 }
}
