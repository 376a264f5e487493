/*
 * Writes an inline container by handing its block-level aspect to WriterFactory after collecting
 * ids. The aspect is pushed on both the area stack and the transform stack, placed at the
 * container's allocation offsets, and both stacks are popped afterwards. Null and any object that
 * is not an FOInlineContainer are ignored, and a container without an aspect writes only its ids.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.Transform;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.formattingobjects.BlockLevelAspect;
import ibex4.formattingobjects.inline.FOInlineContainer;
import ibex4.interfaces.IPDFWriter;

public class PDFFOInlineContainerWriter extends WordWithBorderWriter implements IPDFWriter {
	public PDFFOInlineContainerWriter() {
	}
	public void write(WriterAdapter adapter, AreaStack stack, TransformationStack tstack, Object obj, boolean add_objects, int pass_type) {
		if (!(obj instanceof FOInlineContainer)) return;
		FOInlineContainer inline_container = (FOInlineContainer) obj;
		collectIdsAndIndexKeys(adapter, stack, tstack, inline_container, add_objects);
		BlockLevelAspect aspect = inline_container.getBlockLevelAspect();
		if (aspect != null) {
			// The move is built against the caller's frame using the container's offsets, so the
			// aspect is drawn at the container's allocation corner.
			Transform mover = TransformationHelper.makeTransform(tstack, aspect, inline_container.allocation_offset_left_edge, inline_container.allocation_offset_top_edge);
			tstack.push(mover);
			stack.push(aspect);
			WriterFactory.write(adapter, stack, tstack, aspect, add_objects, pass_type);
			stack.pop();
			tstack.pop();
		}
	}
}
