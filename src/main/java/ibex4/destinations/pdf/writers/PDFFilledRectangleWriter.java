/*
 * Turns a filled rectangle segment into a PDF rectangle at its allocation offsets and sizes,
 * filled with its background colour, and passes it to the adapter under the current transform and
 * the segment's z-index.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.color.FOColour;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.PDFRect;
import ibex4.logical.FilledRectangle;

/**
 * The Class PDFFilledRectangleWriter.
 */
public class PDFFilledRectangleWriter extends PDFSegmentListHolderWriter {

    public void write(WriterAdapter adapter, AreaStack stack, TransformationStack tstack, Object obj, boolean add_objects, final int pass_type) {

        // Casting null succeeds, so the null check below still returns early for a missing
        // segment.
        FilledRectangle segment = (FilledRectangle) obj;

        if (segment == null) {
            return;
        }

        FOColour fillColor = segment.background_color;

        PDFRect sl = new PDFRect(segment.allocation_offset_left_edge, segment.allocation_offset_top_edge, segment.allocation_ipd, segment.allocation_block_progression_dimension, fillColor);

        // The transform stack is only peeked, so its depth stays unchanged for the caller.
        adapter.addObject(tstack.peek(), sl, segment.z_index, add_objects);

    }

}
