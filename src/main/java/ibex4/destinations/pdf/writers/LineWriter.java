package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.PDFDeferredLine;
import ibex4.destinations.pdf.Run;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.formattingobjects.inline.PCDATA;
import ibex4.interfaces.AnObjectNeedingNumberFormats;
import ibex4.interfaces.IPDFWriter;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

/**
 * Writes a line.  If the line does not need deferring, its words are
 * written directly, after drawing a baseline if requested.  Otherwise
 * the line is handed on as a deferred line.
 * <br>
 */
public class LineWriter
	    extends IDCollector
	    implements IPDFWriter {

	/**
	 * singleton
	 */
	private static LineWriter _instance = new LineWriter();

	/**
	 * use instance()
	 */
	private LineWriter() {
		super();
	}

	public static LineWriter instance() {
		return _instance;
	}

	/**
	 * A line is deferred if deferred lines are not being rendered
	 * and the line contains deferring words.
	 * @param rc
	 * @param line
	 * @return
	 */
	private boolean getDeferThisLine(RenderingContext rc, FOLine line) {
		// While deferred lines are being rendered, no line is deferred again.
		if (!rc.getRenderDeferredLines() && line.getContainsDeferringWords()) {
			return true;
		}
		return false;
	}

	/**
	 * Write the line as a deferred line, then detach it and its words.
	 * @param adapter
	 * @param tstack
	 * @param line
	 * @param add_objects
	 */
	private void writeDeferredLineInvocation(
		WriterAdapter adapter,
		TransformationStack tstack,
		FOLine line,
		boolean add_objects) {

		RenderingContext rc = adapter.getRC();

		// The width comes from the parent's allocation; if there is no parent or that width is 0,
		// it is recalculated from the line.
		int container_width = 0;
		ObjectWithAttributes line_parent = line.getParent();
		if (line_parent != null) {
			container_width = line_parent.allocation_ipd;
		}
		if (container_width == 0) {
			container_width = line.recalculateWidth();
		}

		PDFDeferredLine pdf_deferred_line =
			new PDFDeferredLine(
				line,
				tstack.peek(),
				rc.getPageNumberLogical(),
				container_width);

		line.setContainingReferenceAreaOffsetForLeaders(line.getContainingReferenceArea());
		

		pdf_deferred_line.setIsLastLineInPara(line.getIsLastLineInPara());
		// Each deferred line takes the next object number from the rendering context.
		pdf_deferred_line.setObjectNumber(adapter.getRC().getNext());
		PDFDeferredLineWriter writer = new PDFDeferredLineWriter();
		writer.write(adapter, tstack, pdf_deferred_line, add_objects);
		//add runs and hyperlinks for words inside basic links
		for (Iterator worditr = line.iterator(); worditr.hasNext();) {
			InlineLevelNode word = (InlineLevelNode) worditr.next();
			if (word.getInsideABasicLink()) {
				Run run = new Run(12, rc.getFallbackFontHandle(), 0);
				run.uid = word.get((short) 217).getString(word);
				run.setTransformToStartOfRun(tstack.peek());
				// A zero width is replaced by (int) 10e4, which is 100000.
				if (word.allocation_ipd == 0) {
					word.allocation_ipd = (int) 10e4;
				}
				// A zero block progression dimension is borrowed from the parent, which must still
				// be attached at this point.
				if ((word.allocation_block_progression_dimension == 0) && (word.getParent() != null)) {
					word.allocation_block_progression_dimension =
						word
							.getParent()
							.allocation_block_progression_dimension;
				}

				run.setAllocationStartEdge(word.allocation_offset_left_edge);

				if (word instanceof PCDATA) {
					PCDATA pcdata = (PCDATA) word;
					pcdata.addTextObjectIfKeeping(run);
				}
				PDFFOWordWriter.writeHyperLink(adapter, word);
			}

			if (word instanceof AnObjectNeedingNumberFormats) {
				word.appendPageSequenceAttributes(adapter.getRC());
			}
		}

		// Detaching is a separate pass after the loop above, so every word still has its parent
		// while it is processed there.
		for (Iterator disconnectItr = line.iterator(); disconnectItr.hasNext();) {
			InlineLevelNode word = (InlineLevelNode) disconnectItr.next();
			word.disconnectFromParent();
		}
		line.disconnectFromParent();
		line.setParent(null);
	}

	/**
	 * @see ibex4.interfaces.IPDFWriter#write(WriterAdapter, AreaStack,
	 *      TransformationStack, Object, boolean, int)
	 */
	public void write(
		final WriterAdapter adapter,
		final AreaStack stack,
		final TransformationStack tstack,
		final Object obj,
		final boolean add_objects,
		final int pass_type) {

		if (!(obj instanceof FOLine))
			return;

		RenderingContext rc = adapter.getRC();
		FOLine line = (FOLine) obj;
		// Edges are promoted before the allocation transform is built from them.
		line.promoteEdges();

		boolean defer = false;

		defer = getDeferThisLine(rc, line);

		// Pushed for both branches and popped before the deferred invocation, so the deferred line
		// records the enclosing transform, not the line's own.
		tstack.push(TransformationHelper.makeAllocationTransform(tstack, line));

		if (defer) {
			// A deferred line's words are walked with add_objects false, so nothing is added to
			// the output now.
			WriterFactory.writeEnumerable(adapter, stack, tstack, line, false, pass_type);
		} else {
			if (rc.Settings.DrawBaseline) {
				// Baseline drawn 500 below the dominant baseline offset; its transform is pushed
				// and popped only around the drawing.
				tstack.push(
					TransformationHelper.makeTransform(
						tstack,
						line,
						0,
						line.baseline_dominant_relative_to_line + 500));
				adapter.writeHorizontalLine(stack, tstack, line, true);
				tstack.pop();
			}
			WriterFactory.writeEnumerable(adapter, stack, tstack, line, add_objects, pass_type);
		}
		tstack.pop();

		if (defer) {
			writeDeferredLineInvocation(adapter, tstack, line, add_objects);
		}
	}

}
