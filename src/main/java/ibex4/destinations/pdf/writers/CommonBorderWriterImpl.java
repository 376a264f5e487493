/*
 * Turns an object's borders, a horizontal line, or its backgrounds and background images into
 * drawable segments and passes them on to WriterFactory. Each method fills containers obtained
 * from the rendering context's cleared-container getters. It then copies the owner's z-index onto
 * every segment that is an ObjectWithAttributes, so the segments sort with their owner, and writes
 * them.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.TransformationStack;
import ibex4.color.FOColour;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.AbstractImageInvocation;
import ibex4.destinations.pdf.PDFClippingRectPop;
import ibex4.destinations.pdf.PDFClippingRectPush;
import ibex4.destinations.pdf.Transform;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.interfaces.AnObjectWithBorders;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.Corners;
import ibex4.utils.SegmentListWrapper;
import ibex4.utils.creators.BorderCreator_HorizontalLine;

import java.util.Iterator;

public class CommonBorderWriterImpl {

   private CommonBorderWriterImpl() {}



   /**
    * Does nothing unless obj implements AnObjectWithBorders. The object adds its border segments
    * to the container, and nothing is written when it produces none.
    */
   public static void writeBorders(WriterAdapter adapter, AreaStack stack, TransformationStack tstack , Object obj , boolean add_objects)
   {
      if( obj!=null && obj instanceof AnObjectWithBorders){
	  AnObjectWithBorders object_with_borders = (AnObjectWithBorders) obj;
	  RenderingContext rc = adapter.getRC();
	  SegmentListWrapper block_to_hold_borders = rc.getBlockToHoldBordersCleared();
	  object_with_borders.getBordersOnly(rc, stack, block_to_hold_borders);
	  if ( !SegmentListWrapper.empty(block_to_hold_borders) ) {
	      if ( obj instanceof ObjectWithAttributes ) {
		  ObjectWithAttributes source = (ObjectWithAttributes)obj;
		  Iterator segmentitr = block_to_hold_borders.getSegments().iterator();
		  while (segmentitr.hasNext()) {
		      Object segment = segmentitr.next();
		      if ( (segment instanceof ObjectWithAttributes) ) {
			  ObjectWithAttributes filled = (ObjectWithAttributes) segment;
			  // Copying the owner's z-index keeps each border segment in the same layer as the
			  // object it surrounds.
			  filled.z_index=source.z_index;

		      }
		  }
	      }

	      WriterFactory.write(adapter,stack,tstack, block_to_hold_borders, add_objects,0);
	  }
      }
   }

   /**
    * Draws a horizontal line across the object's allocated inline width, from 0 to allocation_ipd
    * at vertical position 0, in the fixed colour #FF0000.
    */
   public static void writeHorizontalLine(WriterAdapter adapter, AreaStack stack, TransformationStack tstack , ObjectWithAttributes obj , boolean add_objects)
   {

	  RenderingContext rc = adapter.getRC();
	  SegmentListWrapper block_to_hold_borders = rc.getBlockToHoldBordersCleared();
	  BorderCreator_HorizontalLine bc = new BorderCreator_HorizontalLine(rc,null, block_to_hold_borders);
	  Corners corners = new Corners();
	  corners.outer_left=0;
	  corners.outer_right=obj.allocation_ipd;
	  corners.outer_top= 0;
	  // The inner corners copy the outer ones, so the corners describe a band of zero height at
	  // the top edge.
	  corners.outer_bottom=0;
	  corners.inner_top =   corners.outer_top;
	  corners.inner_bottom=   corners.outer_bottom;
	  corners.inner_left=   corners.outer_left;
	  corners.inner_right=   corners.outer_right;
	  bc.drawLine( rc, corners , new FOColour("#FF0000", false) , 0 );

	  if ( !SegmentListWrapper.empty(block_to_hold_borders) ) {
	      if ( obj instanceof ObjectWithAttributes ) {
		  ObjectWithAttributes source = obj;
		  Iterator segmentitr = block_to_hold_borders.getSegments().iterator();
		  while (segmentitr.hasNext()) {
		      Object segment = segmentitr.next();
		      if ( (segment instanceof ObjectWithAttributes) ) {
			  ObjectWithAttributes filled = (ObjectWithAttributes) segment;
			  filled.z_index=source.z_index;

		      }
		  }
	      }

	      WriterFactory.write(adapter,stack,tstack, block_to_hold_borders, add_objects,0);
	  }
   }


    /**
     * Writes backgrounds first and background images second. Background segments are drawn under a
     * transform to the border rectangle, which is pushed and popped around the write. Images are
     * added under their own transforms, optionally between a clipping push and a clipping pop.
     * Nothing happens unless the object implements AnObjectWithBorders, and the clipping branch
     * casts the object to ObjectWithAttributes.
     */
    public static void writeBackground(WriterAdapter adapter, AreaStack stack, TransformationStack tstack , Object object_to_write , boolean clip_background_images , boolean add_objects)
    {
	if( object_to_write!=null && object_to_write instanceof AnObjectWithBorders){
	    AnObjectWithBorders object_with_borders = (AnObjectWithBorders) object_to_write;
	    RenderingContext rc = adapter.getRC();

	    GenericList image_list = rc.getImageListCleared();
	    SegmentListWrapper block_to_hold_backgrounds = rc.getBlockToHoldBackgroundsCleared();
	    object_with_borders.getBackgroundOnly(rc, tstack, block_to_hold_backgrounds , image_list);

	    Transform border_rectangle_transform = TransformationHelper.makeBorderTransform(
										tstack
										, (ObjectWithAttributes) object_to_write
										, object_with_borders.getBorderStartWidth()
										, object_with_borders.getBorderBeforeWidth()
					);
	    border_rectangle_transform.transformed_object=(ObjectWithAttributes) object_with_borders;


	    if ( !SegmentListWrapper.empty( block_to_hold_backgrounds) ) {
		if ( object_to_write instanceof ObjectWithAttributes ) {
		    ObjectWithAttributes source = (ObjectWithAttributes)object_to_write;
		    Iterator segmentitr = block_to_hold_backgrounds.getSegments().iterator();
		    while (segmentitr.hasNext()) {
			Object segment = segmentitr.next();
			if ( (segment instanceof ObjectWithAttributes) ) {
			    ObjectWithAttributes filled = (ObjectWithAttributes) segment;
			    filled.z_index=source.z_index;
			}
		    }
		} 
		// The transform is pushed only around this write, so the images below see the stack as it
		// was on entry.
		tstack.push(border_rectangle_transform);
		WriterFactory.write(adapter,stack,tstack, block_to_hold_backgrounds,add_objects,0);
		tstack.pop();
	    }
	    if ( !GenericList.empty(image_list) ) {
		if (clip_background_images) {
		    ObjectWithAttributes block = (ObjectWithAttributes)object_to_write;
		    // the images are placed and clipped in the padding rectangle, inside the borders
		    int left = object_with_borders.getBorderStartWidth();
		    int top = object_with_borders.getBorderBeforeWidth();
		    // With allocation_ipd 10000, a start border of 500 and an end border of 300, the clip
		    // starts at left 500 and is 9200 wide. The block dimension subtracts the before and
		    // after borders in the same way.
		    int ipd = block.allocation_ipd - left - block.getBorderWidthEnd();
		    int bpd = block.allocation_block_progression_dimension - top - block.getBorderAfterWidth();
		    PDFClippingRectPush push = new PDFClippingRectPush(left,top,ipd,bpd,false);
		    // The push is placed under the current transform, not the border transform, at the
		    // block's z-index.
		    adapter.addObject(tstack.peek(), push, block.z_index, add_objects);
		}
		
		if ( object_to_write instanceof ObjectWithAttributes ) {
		    ObjectWithAttributes source = (ObjectWithAttributes)object_to_write;
		    Iterator segmentitr = image_list.iterator();
		    while (segmentitr.hasNext()) {
			Object segment = segmentitr.next();
			if ( (segment instanceof ObjectWithAttributes) ) {
			    ObjectWithAttributes filled = (ObjectWithAttributes) segment;
			    filled.z_index=source.z_index;
			}
		    }
		}

		Iterator segmentitr = image_list.iterator();
		while (segmentitr.hasNext()) {
		    Object segment = segmentitr.next();
		    if ( (segment instanceof AbstractImageInvocation) ) {
			AbstractImageInvocation vii = (AbstractImageInvocation)segment;
			// Each image is placed under its own transform and z-index, which the loop above has
			// just set from the owner.
			adapter.addObject(vii.getTransform(),vii, vii.getZIndex(), add_objects);
		    }
		}

		if (clip_background_images) {
		    // The pop takes its z-index from the top of the area stack.
		    ObjectWithAttributes block = stack.peek();
		    PDFClippingRectPop pop = new PDFClippingRectPop();
		    adapter.addObject(pop, block.z_index, add_objects);
		}

	    }
	}
    }
}
