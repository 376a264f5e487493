/*
 * Receives positioned drawing objects from the writers and forwards them to one PDF page together
 * with their Z value. The graphic overloads all share one path that stamps the given transform
 * onto the object before adding it, while text runs keep a start transform they already carry.
 * Lookups of the XObject dictionary and of empty text objects read straight from the same page.
 */
package ibex4.destinations;

import ibex4.destinations.pdf.AbstractImageInvocation;
import ibex4.destinations.pdf.ForwardReferenceObject;
import ibex4.destinations.pdf.GraphicObject;
import ibex4.destinations.pdf.PDFBlockContainerClippingRectPush;
import ibex4.destinations.pdf.PDFClippingRectPop;
import ibex4.destinations.pdf.PDFClippingRectPush;
import ibex4.destinations.pdf.PDFDeferredLine;
import ibex4.destinations.pdf.PDFPage;
import ibex4.destinations.pdf.PDFPath;
import ibex4.destinations.pdf.PDFRect;
import ibex4.destinations.pdf.Run;
import ibex4.destinations.pdf.StraightLine;
import ibex4.destinations.pdf.Transform;
import ibex4.destinations.pdf.primitives.PrimitiveDictionary;
import ibex4.renderer.RenderingContext;

/**
 * The writer adapter for PDF output: each object the writers draw is placed by its transform and
 * handed to the PDF page being built. When current_page is false nothing is added.
 */
public class WriterAdapter_PDF extends WriterAdapter {
	/**
	 * The single page behind every method; all of them except the forward-reference overload
	 * dereference it, so it must be non-null.
	 */
	private PDFPage _page;

	public WriterAdapter_PDF(RenderingContext rc, PDFPage page) {
		super(rc);
		_page = page;
	}

	public PrimitiveDictionary getXObjectDictionary() {
		return _page.getXObjectDictionary();
	}

	public boolean getEmptyTextObjectExistsForId(String id) {
		return _page.getEmptyTextObjectExistsForId(id);
	}

	/**
	 * Z is not passed on here; the page receives only the transform, id and run.
	 */
	public void addEmptyTextObject(Transform m, String id, Run r, int Z, boolean current_page) {
		if (!current_page) return;
		_page.addEmptyTextObject(m, id, r);
	}

	/**
	 * A forward reference draws nothing on the page.
	 */
	public void addObject(Transform m, ForwardReferenceObject fro, int Z, boolean current_page) {
	}

	/**
	 * Shared path for the graphic overloads: a null transform leaves whatever transform the object
	 * already has, and Z passes to the page unchanged.
	 */
	private void addGraphic(Transform m, GraphicObject obj, int Z, boolean current_page) {
		if (!current_page || obj == null) return;
		if (m != null) obj.setTransform(m);
		_page.add(obj, Z);
	}

	public void addObject(Transform m, AbstractImageInvocation ii, int Z, boolean current_page) {
		addGraphic(m, ii, Z, current_page);
	}

	public void addObject(Transform m, PDFRect r, int Z, boolean current_page) {
		addGraphic(m, r, Z, current_page);
	}

	public void addObject(Transform m, PDFClippingRectPush clipping_rect_push, int Z, boolean current_page) {
		addGraphic(m, clipping_rect_push, Z, current_page);
	}

	public void addObject(Transform m, PDFBlockContainerClippingRectPush clipping_rect_push_bc, int Z, boolean current_page) {
		addGraphic(m, clipping_rect_push_bc, Z, current_page);
	}

	/**
	 * A pop has no position of its own, so it goes through with a null transform and keeps
	 * whatever it holds.
	 */
	public void addObject(PDFClippingRectPop rect_pop, int Z, boolean current_page) {
		addGraphic(null, rect_pop, Z, current_page);
	}

	public void addObject(Transform m, PDFPath path, int Z, boolean current_page) {
		addGraphic(m, path, Z, current_page);
	}

	public void addObject(Transform m, StraightLine line, int Z, boolean current_page) {
		addGraphic(m, line, Z, current_page);
	}

	/**
	 * A run keeps a start transform it already has, and m is used only when none is set, so adding
	 * the same run again does not move it.
	 */
	public void addObject(Transform m, Run run, int Z, boolean current_page) {
		if (!current_page || run == null) return;
		if (run.getTransformToStartOfRun() == null) run.setTransformToStartOfRun(m);
		_page.add(run, Z);
	}

	/**
	 * Deferred lines ignore current_page and always go in at Z 0.
	 */
	public void addDeferredLine(PDFDeferredLine dl) {
		_page.addDeferredLine(dl, 0);
	}

	/**
	 * Always true: this adapter asks for physical font objects.
	 */
	public boolean getCreatePhysicalFontObject() {
		return true;
	}
}
