/*
 * A word writer variant whose helpers shift to the word's own left and top offsets before painting
 * only the background or only the borders. This lets the two layers be painted in separate calls.
 * Each helper pops its transform before returning.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.formattingobjects.inline.InlineLevelNode;

public class WordWithBorderWriter extends PDFFOWordWriter {

	/* Apply the word's offset transform, then write only the background or only the borders. */
	protected void writeTransformedBackground(WriterAdapter adapter,
			AreaStack stack, TransformationStack tstack,
			InlineLevelNode word, boolean add_objects) {
		tstack.push(TransformationHelper.makeTransform(tstack, word, 
				word.allocation_offset_left_edge, 
				word.allocation_offset_top_edge));
		writeBackgroundOnly(adapter,stack,tstack,word,add_objects);
		tstack.pop();
	}

	protected void writeTransformedBorders(WriterAdapter adapter,
			AreaStack stack, TransformationStack tstack,
			InlineLevelNode word, boolean add_objects) {
		// Uses the same offsets as the background helper, so the borders line up with the
		// background box.
		tstack.push(TransformationHelper.makeTransform(tstack, word, 
				word.allocation_offset_left_edge, 
				word.allocation_offset_top_edge));
		writeBordersOnly(adapter,stack,tstack,word,add_objects);
		tstack.pop();
	}

}
