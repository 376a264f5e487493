/*
 * Lays out again a deferred line, whose content such as a page number is resolved later, in a
 * fresh one-line block and writes it into a form XObject stream. write checks its inputs and
 * points the rendering context at a new logical page. layout then resolves and positions the
 * words, and writePhysical renders the block through a temporary PDF page whose content goes into
 * the stream, which is then queued on the catalog.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.WriterAdapter_PDF;
import ibex4.destinations.pdf.Catalog;
import ibex4.destinations.pdf.Names;
import ibex4.destinations.pdf.PDFDeferredLine;
import ibex4.destinations.pdf.PDFDeferredLineXObject;
import ibex4.destinations.pdf.PDFPage;
import ibex4.destinations.pdf.RenderedObject;
import ibex4.destinations.pdf.primitives.ProcSet;
import ibex4.destinations.pdf.primitives.ResourcesDictionary;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.FOPageNumber;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.formattingobjects.inline.PCDATA;
import ibex4.interfaces.IUpdateWhenDeferredLineWritten;
import ibex4.logical.DocumentBase;
import ibex4.logical.LogicalPage;
import ibex4.logical.UsedFontCollection;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

public class DeferredLineXObjectWriter {


    /**
       Here we take the line with the unwritten <PAGENO/>
       and lay it out on a trivial 1 line page, with the
       page-number in-situ so we can write a  XObject.
    */
    public void write (RenderingContext rc, AreaStack stack, TransformationStack tstack, PDFDeferredLine deferred_line_x_object, boolean add_objects ) {

	// Returns without output if the deferred line, the area stack or the stored line is null.
	if ( deferred_line_x_object!= null && stack != null) {
	    FOLine deferredLine = deferred_line_x_object.getLine();
	    if ( deferredLine == null) {
		return;
	    }

	    int logicalPageNumber = deferred_line_x_object.getLogicalPageNumber();

	    LogicalPage logPage = new LogicalPage(rc, logicalPageNumber, deferred_line_x_object.getPhysicalPageNumber());
	    // The context's current page stays set to this new page after the method returns.
	    rc.setCurrentPage(logPage);
 	    BlockLevelNode block = layout(rc, logPage, deferred_line_x_object, deferredLine);
 	    writePhysical(rc, stack, tstack, logPage, logicalPageNumber, block,deferredLine, deferred_line_x_object, add_objects);

	}
    }

    private BlockLevelNode layout(RenderingContext rc, LogicalPage page, PDFDeferredLine deferred_line_x_object, FOLine deferred_line){
	// The inline width saved when the line was deferred is the width the words are aligned within.
	int avail = deferred_line_x_object.getSavedInlineProgressionDimension();
	FOBlock block = new FOBlock(rc);
	deferred_line.setParent(block);
	Iterator worditr = deferred_line.iterator();
	while (worditr.hasNext()) {
	    InlineLevelNode word = (InlineLevelNode)worditr.next();
	    word.setParent(deferred_line);
	    // A word implementing IUpdateWhenDeferredLineWritten takes this branch even when it is
	    // also an FOPageNumber. Other page numbers are resolved against the deferred logical page
	    // number.
	    if(  word instanceof IUpdateWhenDeferredLineWritten  ){
		IUpdateWhenDeferredLineWritten wordToUpdate =  (IUpdateWhenDeferredLineWritten)word;
		wordToUpdate.setHasDynamicContent(true);
		wordToUpdate.updateDynamicContent(rc);
	    } else if (word instanceof FOPageNumber) {
		FOPageNumber pageNumberWord = (FOPageNumber)word;
		pageNumberWord.resolve(rc, deferred_line_x_object.getLogicalPageNumber() );
	    }

	    if( word instanceof PCDATA){
		PCDATA pcd = (PCDATA) word;
		pcd.applyTextTransform();
	    }
	    word.calculateWidth(rc,null);
	}

	// The line width is recomputed only after the loop has recalculated the width of every word.
	deferred_line.allocation_ipd = deferred_line.recalculateWidth();
	block.push_back_formatted_element(deferred_line);

	// Records the line's current left content offset as its deferment adjustment before alignment
	// repositions the words.
	deferred_line.setDeferrmentAdjustment( deferred_line.content_offset_left_edge  );

	boolean is_last_line_in_para = deferred_line_x_object.getIsLastLineInPara();

	deferred_line.expandLeadersThenAlignThenPositionWords(rc,block,avail,is_last_line_in_para);
	return block;
    }



    public void writePhysical(RenderingContext rc, AreaStack stack, TransformationStack tstack,

			      LogicalPage page, int logicalPageNumber, BlockLevelNode block, FOLine deferredLine, PDFDeferredLine xo, boolean add_objects){
	PDFDeferredLineXObject stream = new PDFDeferredLineXObject(xo.getLogicalPageNumber(),xo.getObjectNumber(), deferredLine );

	PDFPage physical = new PDFPage(page,rc);
	WriterAdapter adapter = new WriterAdapter_PDF(rc, physical);
	Catalog catalog = rc.getCatalog();
	int pageObjectNumber = catalog.getPDFObjectNumberForLogicalPage(logicalPageNumber);

	// The temporary page takes the object number that the catalog holds for the logical page.
	physical.setNumber(pageObjectNumber);
	WriterFactory.write(adapter,stack,tstack, block ,add_objects,0);

	stream.initContent();

	// A fresh font collection is filled while the resources dictionary is populated, and is then
	// used to queue the fonts not yet written.
	UsedFontCollection usedFonts = new UsedFontCollection();

	ResourcesDictionary rd = physical.getResourcesDictionary();
	ProcSet procset = rd.getProcSet();
	physical.populateResourcesDictionary(rc, procset, usedFonts);

//  The content gets written to the deferred stream rather than the
//  actual page
	DocumentBase doc = rc.getDocument();
	int colorSpace = doc.getDocumentColorSpace();
	physical.writePageContentOntoStream(rc, stream, procset, colorSpace, true );

	physical.writeUnwrittenFontsToObjectList(rc, usedFonts);
	physical.addExtendedGraphicsStateToUnwritten(rc, catalog.getUnwrittenObjects());
	// The ProcSet and the resources dictionary are attached only when they are not empty.
	if ( !procset.isEmpty() ) {
	    rd.addEntry( Names.PROCSET, procset );
	}
	if (!rd.getIsEmpty() ) {
	    stream.addEntry(Names.RESOURCES, rd );
	}

// This will write the contents of the stream
	RenderedObject slow = new RenderedObject(rc, stream );
	catalog.getUnwrittenObjects().push_back(slow);
    }

}
