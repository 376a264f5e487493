/*
 * Emits clipping-rectangle push and pop objects around an object's content when its overflow
 * property asks for clipping. startClipping and stopClipping apply the same test, so calls made in
 * pairs on an unchanged object stay balanced.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.PDFBlockContainerClippingRectPush;
import ibex4.destinations.pdf.PDFClippingRectPop;
import ibex4.destinations.pdf.Transform;
import ibex4.logical.ObjectWithAttributes;

public abstract class  ClippingHelper  {
   /**
    * Only the values hidden and error-if-overflow cause clipping; an absent property or any other
    * value, such as visible, does not.
    */
   public static boolean getContentNeedsClipping(ObjectWithAttributes writee) {
      // property 140 is the overflow property
      if ( !writee.getHasProperty( (short) 140) ) {
	  return false;
      }
      String overflow = writee.get((short) 140).getSpecifiedWithUnits();
      if ( "hidden".equals(overflow) ) {
	  return true;
      }
      if ( "error-if-overflow".equals(overflow) ){
	  return true;
      }
      return false;
   }

   public static void startClipping(WriterAdapter adapter, TransformationStack tstack, ObjectWithAttributes writee,
						       boolean add_objects) {
       if ( ClippingHelper.getContentNeedsClipping(writee) ) {
	   Transform after_content_pushed = tstack.peek();
	   int eff_offset_start_edge = 0;
	   int eff_offset_before_edge = 0;

	   // The rectangle starts at 0,0 in the transform on top of the stack and spans the content's
	   // inline and block dimensions.
	   PDFBlockContainerClippingRectPush push = new PDFBlockContainerClippingRectPush(eff_offset_start_edge,eff_offset_before_edge,writee.content_inline_progression_dimension,writee.content_block_progression_dimension);
	   adapter.addObject(after_content_pushed, push, writee.z_index, add_objects);
       }
   }

   public static void stopClipping(WriterAdapter adapter, TransformationStack tstack, ObjectWithAttributes writee, boolean add_objects){
       if ( ClippingHelper.getContentNeedsClipping(writee) ) {
	   // The pop is added without a transform, at the same z-index as the push.
	   PDFClippingRectPop pop = new PDFClippingRectPop();
	   adapter.addObject(pop, writee.z_index, add_objects);
       }
   }
}
