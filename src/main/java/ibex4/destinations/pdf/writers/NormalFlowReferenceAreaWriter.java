/*
 * Draws a normal flow reference area. It pushes the area's allocation and content transforms,
 * writes the area's children and then the floats descending from it. When the document uses change
 * bars, it also collects and draws those bars before popping both transforms. A visitor gathers
 * the bars into a list, each bar is sized against the area, and the bars are painted as background
 * rectangles placed to the left or right of the area.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.TransformationStack;
import ibex4.color.ColorFactory;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.interfaces.IPDFWriter;
import ibex4.regions.NormalFlowReferenceArea;
import ibex4.renderer.ChangeBar;
import ibex4.renderer.RenderingContext;
import ibex4.visitors.SetBlocksForChangeBarVisitor;

import java.util.Iterator;

public class NormalFlowReferenceAreaWriter extends IDCollector implements IPDFWriter {

	public void write(
		final WriterAdapter adapter,
		final AreaStack stack,
		final TransformationStack tstack,
		final Object obj,
		final boolean add_objects,
		final int pass_type) {

		NormalFlowReferenceArea nfra = (NormalFlowReferenceArea) obj;
		tstack.push(TransformationHelper.makeAllocationTransform(tstack, nfra));
		tstack.push(TransformationHelper.makeContentTransform(tstack, nfra));
		// Floats are written after the flow children, so they come later in the page output.
		WriterFactory.writeEnumerable(adapter, stack, tstack, nfra, add_objects, pass_type);
		
		WriterFactory.writeGenericList(
			adapter,
			stack,
			tstack,
			nfra.getFloatsDescendantFromThisRefArea(),
			add_objects,
			pass_type);
		RenderingContext rc = adapter.getRC();
		// Change bars are drawn while both transforms are still pushed, so their offsets are
		// relative to the area's content rectangle.
		if (rc != null && rc.getChangeBarsUsedInThisDocument()) {
			renderChangeBars(adapter, stack, tstack, nfra, add_objects);
		}
		tstack.pop();
		tstack.pop();
	}

	/**
	 * Render the change bars, if requested.
	 * @param adapter, adapter
	 * @param stack, AreaStack
	 * trained to just the area it wants
	 * to render, plus.
	 * @param tstack, Transformation Stack
	 * @param nfra, the NFRA
	 * @param add_objects, whether to add
	 * objects to the PDFPage
	 */
	private void renderChangeBars(
		WriterAdapter adapter,
		AreaStack stack,
		TransformationStack tstack,
		NormalFlowReferenceArea nfra,
		boolean add_objects) {

		RenderingContext rc = adapter.getRC();
		if (rc == null)
			return;
		// The block lists are cleared both before and after, so change-bar state cannot carry over
		// from one area into the visitor pass for the next.
		rc.clearChangeBarBlockLists();
		GenericList change_bars_appearing_on_page = new GenericList();
		//the visitor here is only used for collecting change bars
		SetBlocksForChangeBarVisitor visitor =
			new SetBlocksForChangeBarVisitor(rc, change_bars_appearing_on_page);
		nfra.accept(visitor);
		// Every bar is sized against the area in a first pass before any is drawn; only bars whose
		// getShouldBeRendered returns true are then painted.
		if (change_bars_appearing_on_page.empty () == false) {
			for (Iterator baritr =
				((GenericList) change_bars_appearing_on_page).iterator();
				baritr.hasNext();
				) {
				ChangeBar bar = (ChangeBar) baritr.next();
				bar.updateDimensions(nfra);
			}
			for (Iterator renderItr =
				((GenericList) change_bars_appearing_on_page).iterator();
				renderItr.hasNext();
				) {
				ChangeBar bar = (ChangeBar) renderItr.next();
				if (bar.getShouldBeRendered()) {
					renderChangeBar(adapter, stack, tstack, nfra, bar, add_objects);
				}
			}
		}
		rc.clearChangeBarBlockLists();
	}
	
	private void renderChangeBar(
		WriterAdapter adapter,
		AreaStack stack,
		TransformationStack tstack,
		NormalFlowReferenceArea nfra,
		ChangeBar bar,
		boolean add_objects) {
			
			int width = bar.get((short) 323).getMps(bar);
			// A zero width means there is nothing to draw, so the bar is skipped before any of its
			// fields are changed.
			if (width == 0) return;
			String clr = bar.get((short) 319).getSpecifiedWithUnits();
			bar.background_color = ColorFactory.make(clr);
			
			int offset = bar.get((short) 320).getMps(bar);
			
			bar.content_inline_progression_dimension = width;
			bar.allocation_ipd = width;
			
			String placement = bar.get((short) 321).getSpecifiedWithUnits();
			// Any placement value not matched below keeps this default of left.
			String resolved_placement = "left";
			boolean left_to_right = true;
			// Page parity decides the inside and outside placements; any writing mode other than
			// lr-tb makes start and end swap sides.
			boolean even_page = ! adapter.getRC().getLogicalPageNumberIsOdd();
			String writing_mode = bar.get((short) 215).getSpecifiedWithUnits();
			if (!writing_mode.equals("lr-tb")) left_to_right = false;
			//compute resolved_placement
			if ("left".equals(placement)){
				resolved_placement = "left";
			} else
			if ("right".equals(placement)){
				resolved_placement = "right";
			} else
			if ("start".equals(placement)){
				if (left_to_right) {
					resolved_placement = "left";
				} else
				{
					resolved_placement = "right";
				}
			} else
			if ("end".equals(placement)){
				if (left_to_right) {
					resolved_placement = "right";
				} else
				{
					resolved_placement = "left";
				}
			} else
			if ("inside".equals(placement)){
				if (even_page){
					resolved_placement = "right";
				} else {
					resolved_placement = "left";
				}
			} else
			if ("outside".equals(placement)){
				if (even_page){
					resolved_placement = "left";
				} else {
					resolved_placement = "right";
				}
			} 
			// The bar is centred on a line set off from the chosen edge. For example, with an area
			// 400000 wide, an offset of 6000 and a width of 2000, a right bar starts at 400000 +
			// 6000 - 1000 = 405000 and a left bar at -6000 - 1000 = -7000.
			if ("right".equals(resolved_placement)){
				bar.allocation_offset_left_edge = nfra.allocation_ipd + offset - width / 2;
			} else {
				bar.allocation_offset_left_edge = - offset - width / 2;
			}
			String style = bar.get((short) 322).getSpecifiedWithUnits();
			style = "solid";
			// This is set before the allocation transform is built from the bar; that transform is
			// pushed only around the background call.
			bar.transform_basis = 3;
			tstack.push(TransformationHelper.makeAllocationTransform(tstack, bar));
			adapter.writeBackground(stack, tstack, bar, true, add_objects);
			tstack.pop();
			
		}
}
