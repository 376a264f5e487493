/*
 * Provides static helpers for placing image invocations. One adds an invocation to the writer
 * adapter under the right transform, one chooses whether an image is drawn by its own XObject or
 * by a transparency group, and one finds the resource name of whichever draws it. The group
 * returned by the second helper is meant to be passed to the third.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.AbstractImageInvocation;
import ibex4.destinations.pdf.PDFTransparencyGroupXObject;
import ibex4.destinations.pdf.Transform;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.destinations.pdf.XObject;
import ibex4.destinations.pdf.primitives.Name;
import ibex4.logical.LogicalImage;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public abstract class AbstactImageInvocationWriter {

    public static void addImageWithTransform(WriterAdapter adapter, TransformationStack tstack, AbstractImageInvocation invocation, ObjectWithAttributes transformee, boolean add_objects){
	// Background images are offset by the transformee's allocation offsets, and the pushed
	// transform is popped after the add, so the stack ends as it began.
	if ( invocation.getIsBackgroundImage()  ) {
	    Transform new_trans = TransformationHelper.makeTransform(tstack, transformee, transformee.allocation_offset_left_edge, transformee.allocation_offset_top_edge);
	    tstack.push(new_trans);
	}
	adapter.addObject(tstack.peek(), invocation, invocation.getZIndex(),add_objects);
	if ( invocation.getIsBackgroundImage() ) {
	    tstack.pop();
	}

    }

    public static PDFTransparencyGroupXObject createXObjectAndMaybeTransparencyGroup(RenderingContext rc, LogicalImage image) {
	PDFTransparencyGroupXObject group = null;
	RenderingContext pdfrc = rc;
	pdfrc.createImageXObjectIfNeeded(image);
	// When no transparency group is used, the image's own XObject is mapped and null is returned.
	if ( image.getUseTransparencyGroup() ) {
	    //the trans group draws the image
	    group = pdfrc.getTransparencyGroupForImage(image);
	    pdfrc.setImageToXObjectMapping(image, group);
	} else {
	    //the image's own XObject draws the image
	    pdfrc.setImageToXObjectMapping(image, image.getXObject());
	}
	return group;
    }


    public static Name getImageNamePointer(LogicalImage image, PDFTransparencyGroupXObject group) {
	Name image_name_pointer = null;
	// A null group means the image draws itself, so its XObject's name is returned, or null if the
	// image or its XObject is missing.
	if (group==null) {
	    if (image != null) {
		XObject image_xobject = image.getXObject();
		if (image_xobject != null) {
		    image_name_pointer =  image_xobject.getName();
		}
	    }
	} else {
	    image_name_pointer = group.getName();
	}
	return image_name_pointer;
    }
}
