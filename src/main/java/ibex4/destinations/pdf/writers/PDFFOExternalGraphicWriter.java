/*
 * Writes an external graphic into the PDF page. It first collects ids and index keys, then paints
 * the background in the allocation frame and records where the link goes. Next it places the image
 * at its offsets inside the content frame, and it draws the borders last so they lie over the
 * image. Each transform pushed on tstack is popped in reverse order, so the caller's stack is left
 * as it was. Vector images and other images each get their own method. Each method builds an
 * invocation with the scaled size and an optional clip, then hands it to
 * AbstactImageInvocationWriter.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.BitmapInvocation;
import ibex4.destinations.pdf.PDFTransparencyGroupXObject;
import ibex4.destinations.pdf.Transform;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.destinations.pdf.VectorImageInvocation;
import ibex4.destinations.pdf.primitives.Name;
import ibex4.formattingobjects.inline.FOExternalGraphic;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.imageloaders.VectorImage;
import ibex4.logical.LogicalImage;
import ibex4.renderer.RenderingContext;
import ibex4.utils.ClipRect;

public class PDFFOExternalGraphicWriter extends WordWithBorderWriter {

	/**
	 * Draws only the borders, with the origin moved from the content edge to the allocation edge
	 * offsets; the single push and pop leave tstack unchanged.
	 */
	protected void writeTransformedBorders(WriterAdapter adapter, AreaStack stack, TransformationStack tstack, InlineLevelNode word, boolean add_objects) {
		// Translate to allocation_edge instead of content_edge.
		tstack.push(TransformationHelper.makeTransform(tstack, word, word.allocation_offset_left_edge, word.allocation_offset_top_edge));
		writeBordersOnly(adapter, stack, tstack, word, add_objects);
		tstack.pop();
	}

	/**
	 * A null obj returns at once, and any other type than FOExternalGraphic fails at the cast; the
	 * three transforms pushed below nest as allocation, then content, then image corner.
	 */
	public void write(WriterAdapter adapter, AreaStack stack, TransformationStack tstack, Object obj, boolean add_objects, int pass_type) {
		if (obj == null) return;
		FOExternalGraphic word = (FOExternalGraphic)obj;
		
		RenderingContext rc = adapter.getRC();
		
		// Ids are collected before any transform is pushed, so they see the caller's frame.
		collectIdsAndIndexKeys(adapter, stack, tstack, word, add_objects);
		
		// The allocation transform stays on the stack until the final pop, so both background and
		// borders are drawn relative to the allocation rectangle.
		tstack.push(TransformationHelper.makeAllocationTransform(tstack, word));

		// Fill in the background color.
		
		writeBackgroundOnlyNoTransforms(adapter, stack, tstack, word, add_objects);
		
		// The link covers the allocation area (see generatePlacementRecords), so it is placed at
		// the allocation rectangle's top left corner.
		Transform start_of_text_object_transform = new Transform(tstack.peek());

		word.setLinkPlacementTransform(start_of_text_object_transform);

		// The content transform is popped again before the borders are written.
		tstack.push(TransformationHelper.makeContentTransform(tstack, word));

		appendToHyperlink(adapter, word);

		// Moves to the image's lower left corner, placed in the content by its alignment offsets;
		// popped right after the image is written.
		tstack.push(TransformationHelper.makeTransform(tstack, word, word.image_offset_start_edge, word.image_offset_before_edge + word.getImageHeightScaled()));
		// With no image nothing is drawn here, but the push above is still matched by the pop
		// below.
		LogicalImage logical_image = word.getImage();
		if (logical_image != null) {
			if (logical_image instanceof VectorImage) {
				writeVectorImage(adapter, stack, tstack, word, (VectorImage)logical_image, add_objects);
			} else {
				writeBitmapImage(adapter, stack, tstack, word, logical_image, add_objects);
			}
		}
		tstack.pop();

		// Only the allocation transform is left after this pop, which the border call relies on.
		tstack.pop(); // restore position

		writeBordersOnly(adapter, stack, tstack, word, add_objects);

		// Restore transformation to what is was before.
		tstack.pop();
	}

	private void writeVectorImage(WriterAdapter adapter, AreaStack stack, TransformationStack tstack, FOExternalGraphic word, VectorImage vector_image, boolean add_objects) {
		// An image with zero width or height in mps is skipped, so no XObject or invocation is
		// created for it.
		if (vector_image.getWidthMps() == 0 || vector_image.getHeightMps() == 0) return;
		RenderingContext rc = adapter.getRC();
		ClipRect clip = null;
		// When the property read by code 140 is "hidden", the image is clipped to the content
		// rectangle.
		if ("hidden".equals(word.get((short) 140).getString(word))) {
			clip = new ClipRect();
			clip.inline_progression_dimension = word.content_inline_progression_dimension;
			clip.block_progression_dimension = word.content_block_progression_dimension;
			// The clip is given relative to the image corner pushed in write, so it undoes that
			// offset: with a start offset of 2000, a before offset of 1000 and a scaled height of
			// 5000, left is -2000 and top is 6000, which is the content edge.
			clip.left = -word.image_offset_start_edge;
			clip.top = word.image_offset_before_edge + word.getImageHeightScaled();
		}
		PDFTransparencyGroupXObject group = AbstactImageInvocationWriter.createXObjectAndMaybeTransparencyGroup(rc, vector_image);
		Name image_name_pointer = AbstactImageInvocationWriter.getImageNamePointer(vector_image, group);
		VectorImageInvocation invocation = new VectorImageInvocation(vector_image, image_name_pointer, group, word.z_index, false);
		// The ratios stay 0 when a raw dimension is 0, which avoids a division by zero; a scaled
		// width of 200 over a raw width of 100 gives 2.0.
		float ratio_width = 0f;
		float ratio_height = 0f;
		int scaled_width = word.getImageWidthScaled();
		int scaled_height = word.getImageHeightScaled();
		int raw_width = word.getImageWidthUnscaled();
		int raw_height = word.getImageHeightUnscaled();
		if (raw_width != 0) ratio_width = ((float)scaled_width) / raw_width;
		if (raw_height != 0) {
			ratio_height = ((float)scaled_height) / raw_height;
		}
		invocation
		.setRawToScaledRatioWidth(ratio_width)
		.setRawToScaledRatioHeight(ratio_height)
		.setScaledWidth(scaled_width)
		.setScaledHeight(scaled_height);
		invocation.setClippingArea(clip);
		AbstactImageInvocationWriter.addImageWithTransform(adapter, tstack, invocation, word, add_objects);
	}

	/**
	 * Uses the same zero-size skip and clip rule as the vector path, but passes only the scaled
	 * size and no raw-to-scaled ratios.
	 */
	private void writeBitmapImage(WriterAdapter adapter, AreaStack stack, TransformationStack tstack, FOExternalGraphic word, LogicalImage logical_image, boolean add_objects) {
		if (logical_image.getWidthMps() == 0 || logical_image.getHeightMps() == 0) return;
		RenderingContext rc = adapter.getRC();
		ClipRect clip = null;
		if ("hidden".equals(word.get((short) 140).getString(word))) {
			clip = new ClipRect();
			clip.inline_progression_dimension = word.content_inline_progression_dimension;
			clip.block_progression_dimension = word.content_block_progression_dimension;
			clip.left = -word.image_offset_start_edge;
			clip.top = word.image_offset_before_edge + word.getImageHeightScaled();
		}
		PDFTransparencyGroupXObject group = AbstactImageInvocationWriter.createXObjectAndMaybeTransparencyGroup(rc, logical_image);
		Name image_name_pointer = AbstactImageInvocationWriter.getImageNamePointer(logical_image, group);
		BitmapInvocation invocation = new BitmapInvocation(logical_image, image_name_pointer, group, word.z_index, false);
		invocation
		.setScaledWidth(word.getImageWidthScaled())
		.setScaledHeight(word.getImageHeightScaled());
		invocation.setClippingArea(clip);
		AbstactImageInvocationWriter.addImageWithTransform(adapter, tstack, invocation, word, add_objects);
	}
}
