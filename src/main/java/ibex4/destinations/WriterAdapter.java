/*
 * Abstract base for output writers: subclasses receive drawable objects (text runs, images,
 * rectangles, paths, lines, clipping pushes and pops) through the addObject overloads, most of
 * them with a Transform, a Z value and a current-page flag. The rendering context is fixed by the
 * constructor and exposed through getRC. Backgrounds, borders and horizontal lines are not drawn
 * here; those three methods pass this adapter, with the area and transformation stacks, to
 * CommonBorderWriterImpl.
 */
package ibex4.destinations;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.pdf.AbstractImageInvocation;
import ibex4.destinations.pdf.ForwardReferenceObject;
import ibex4.destinations.pdf.PDFBlockContainerClippingRectPush;
import ibex4.destinations.pdf.PDFClippingRectPop;
import ibex4.destinations.pdf.PDFClippingRectPush;
import ibex4.destinations.pdf.PDFDeferredLine;
import ibex4.destinations.pdf.PDFPath;
import ibex4.destinations.pdf.PDFRect;
import ibex4.destinations.pdf.Run;
import ibex4.destinations.pdf.StraightLine;
import ibex4.destinations.pdf.Transform;
import ibex4.destinations.pdf.primitives.PrimitiveDictionary;
import ibex4.destinations.pdf.writers.CommonBorderWriterImpl;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public abstract class WriterAdapter {
		
	/**
	 * Assigned only by the constructor; subclasses read it directly.
	 */
	protected RenderingContext _rc;
	
	protected WriterAdapter(RenderingContext rc)
	{
		_rc = rc;
	}
	
	public abstract PrimitiveDictionary getXObjectDictionary();	
	public RenderingContext getRC() {return _rc;}
			
	public abstract boolean getEmptyTextObjectExistsForId(String id);
	
	public abstract void addEmptyTextObject(Transform m, String id, Run r, int Z, boolean current_page);	
	public abstract void addObject(Transform m, ForwardReferenceObject fro, int Z, boolean current_page);
	public abstract void addObject(Transform m, AbstractImageInvocation ii, int Z, boolean current_page);
	public abstract void addObject(Transform m, PDFRect r, int Z, boolean current_page);

	public abstract void addObject(Transform m, PDFClippingRectPush clipping_rect_push, int Z, boolean current_page);
	public abstract void addObject(Transform m, PDFBlockContainerClippingRectPush clipping_rect_push_bc, int Z, boolean current_page); 
	
	
	/**
	 * Unlike the other addObject overloads, a clipping pop takes no Transform.
	 */
	public abstract void addObject(PDFClippingRectPop rect_pop, int Z, boolean current_page);
	
	public abstract void addObject(Transform m, PDFPath path, int Z, boolean current_page);
	public abstract void addObject(Transform m, StraightLine line, int Z, boolean current_page);	
	public abstract void addObject(Transform m, Run run, int Z, boolean current_page);
	/**
	 * Takes only the line itself, with no transform, Z value or page flag.
	 */
	public abstract void addDeferredLine(PDFDeferredLine dl);

	public abstract boolean getCreatePhysicalFontObject();

	//Borders and backgrounds
	public void writeBackground(AreaStack stack, TransformationStack tstack, Object obj, boolean clip_background_images, boolean add_objects)
	{
		// Delegates with this adapter as the first argument, so the shared implementation works
		// against whichever subclass is in use.
		CommonBorderWriterImpl.writeBackground(this, stack, tstack, obj, clip_background_images, add_objects);
	}	
	/**
	 * Same delegation as writeBackground, minus the background-image clipping flag.
	 */
	public void writeBorders(AreaStack stack, TransformationStack tstack, Object obj, boolean add_objects)
	{
		CommonBorderWriterImpl.writeBorders(this, stack, tstack, obj, add_objects);
	}
	
	/**
	 * Narrower than the other two: the object must be an ObjectWithAttributes rather than any
	 * Object.
	 */
	public void writeHorizontalLine(AreaStack stack, TransformationStack tstack, ObjectWithAttributes obj, boolean add_objects)
	{
		CommonBorderWriterImpl.writeHorizontalLine(this, stack, tstack, obj, add_objects);
	}
}
