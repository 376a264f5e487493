/*
 * Resolves an fo:retrieve-marker. It reads the class name, boundary and position, asks the
 * rendering context for the matching FOMarker using the physical page number and current page
 * sequence, and hands a MarkerIterator positioned at that marker's stored byte offset in the
 * intermediate temp file to the flow reader. End does nothing.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.FOMarker;
import ibex4.formattingobjects.FOPageSequence;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.intermediateformat.MarkerIterator;
import ibex4.logging.Logger;
import ibex4.logical.LogicalPage;
import ibex4.logical.ObjectWithAttributes;
import ibex4.reading.ps.FlowReader;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class RetrieveMarkerTag extends Tag {
 public RetrieveMarkerTag() {
 }
 public void start(RenderingContext rc,XMLContext context,GenericMap attrs) {
  // This object exists only so the three retrieve properties can be resolved from the attributes.
  ObjectWithAttributes dummy = new ObjectWithAttributes(rc);
  dummy.createProperties(context,attrs);
  String retrieve_class_name = dummy.get((short) 164).getString(dummy);
  String retrieve_boundary = dummy.get((short) 166).getString(dummy);
  String retrieve_position = dummy.get((short) 165).getString(dummy);
  // Both page numbers stay 0 when there is no logical page; only the physical number is passed to
  // getMarker.
  int pageno_logical=0;
  int pageno_physical=0;
  LogicalPage page = rc.getLogicalPage();
  if (page!=null) {
   pageno_logical=page.getPageNumberLogical();
   pageno_physical=page.getPageNumberPhysical();
  }
  // Any other non-null position, for example a misspelt value, is warned about and replaced by
  // 'first-including-carryover'; a null position passes through unchanged.
  if (retrieve_position!=null) {
   if (!"first-including-carryover".equals(retrieve_position)
   && !"last-ending-within-page".equals(retrieve_position)
   && !"last-starting-within-page".equals(retrieve_position)
   && !"first-starting-within-page".equals(retrieve_position)) {
    Logger.getLogger().warning("The value '"
    +retrieve_position+"' is not a valid value for the attribute '"+"retrieve-position"+"'");
    retrieve_position = "first-including-carryover";
   }
  }
  long pageSequenceObjectNumber=0;
  if (context.assembler !=null) {
   FOPageSequence psc = context.assembler.getCurrentPageSequence();
   if (psc!=null) {
    pageSequenceObjectNumber = psc.getObjectNumber();
   }
  }
  FOMarker marker = rc.getMarker(retrieve_class_name,
  retrieve_position,pageno_physical,retrieve_boundary,
  pageSequenceObjectNumber);
  if (marker!=null) {
   // create a marker iterator from the file
   long offset = marker.getByteOffset();
   // An offset of 0 or less replays nothing, and nothing is replayed without a flow reader either.
   if (offset>0) {
    IntermediateFormat iform = rc.getIntermediateFormat();
    MarkerIterator itr = new MarkerIterator(iform,offset,iform.getTempFileFullPath());
    // read xml from it; flow_reader may be null
    FlowReader freader = context.flow_reader;
    if (freader!=null) {
     freader.advance(rc,context,itr,true);
    }
   }
  }

 }
 public void end(RenderingContext rc,XMLContext context) {
 }
}
