/*
 * Tracks, for one change bar, the objects lying between its begin and end, and turns their
 * positions into a single vertical extent held in the inherited allocation fields. addBlock
 * collects objects as they are met, updateDimensions measures those inside one flow reference
 * area, and getShouldBeRendered reports whether any were found there.
 */
package ibex4.renderer;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.FOLine;
import ibex4.interfaces.AnObjectWithBorders;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.NormalFlowReferenceArea;
import ibex4.utils.TypeHelper;

import java.util.Iterator;

/** Collects the objects between a change-bar begin and end and computes the area they span. */
public class ChangeBar extends ObjectWithAttributes implements AnObjectWithBorders {
	/**
	 * Objects in the order they were added; cleared per page with clearBlocksList.
	 */
	private GenericList _objects_inside_change_bar ;
	private boolean _should_be_rendered;
	public ChangeBar(RenderingContext rc  ) {
		super(rc);
		_objects_inside_change_bar = new GenericList();
	}
	public boolean getShouldBeRendered() {
		return _should_be_rendered;	
	}

	public void clearBlocksList() {
		_objects_inside_change_bar.clear();
	}
	public void addBlock(ObjectWithAttributes block) {
		_objects_inside_change_bar.push_back(block);
	}
	/**
	 * Takes the union of the vertical extents of the collected objects in the given flow area;
	 * objects elsewhere are ignored. For example, top 1000 with height 500, then top 800 with
	 * height 300, gives top 800 and height 1500 - 800 = 700. If none match, the bar is not
	 * rendered.
	 */
	public void updateDimensions(NormalFlowReferenceArea containing_nfra ) {
		_should_be_rendered = false;
		if (GenericList.empty(_objects_inside_change_bar)) {
			return;
		}
		boolean is_top_set = false;
		Iterator insideritr = _objects_inside_change_bar.iterator();
		while (insideritr.hasNext()) {
			ObjectWithAttributes insider=  (ObjectWithAttributes) insideritr.next();
			if (! TypeHelper.ReferenceEquals(insider.getContainingNFRA(), containing_nfra)) {
				continue;
			}
			int top_offset = insider.getCumulativeOffsetFromNFRA_V(null);
			insider.getContainingReferenceArea();
			FOLine line = insider.getContainingLine();
			if (line != null) {
				// A deferred line has not been placed yet, so its cached top offset is added to
				// reach the object's true position.
				if (line.getIsDeferred()) {
					top_offset += line.cached_top_offset;
				}
			}
			if (! is_top_set) {
				allocation_offset_top_edge= top_offset;
				allocation_block_progression_dimension = insider.allocation_block_progression_dimension;
				_should_be_rendered = true;
				is_top_set = true;
			} else {
				int block_bottom_offset = top_offset + insider.allocation_block_progression_dimension;
				int current_bottom_offset = (allocation_offset_top_edge + allocation_block_progression_dimension);
				allocation_offset_top_edge = Math.min(allocation_offset_top_edge ,top_offset);
				allocation_block_progression_dimension = Math.max(block_bottom_offset, current_bottom_offset) - allocation_offset_top_edge;
			}
		}
	}

}
