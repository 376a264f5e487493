/*
 * Writes a leader: a background and borders sized to the leader's thickness, plus a pattern chosen
 * by its style. The leader's two block-progression dimensions are overwritten with the thickness
 * twice and restored each time, so they hold the thickness only while background and borders are
 * drawn. Space and dot styles yield PCDATA words written one by one. Rule and dash styles yield a
 * segment list written under the rule transform.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.Transform;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.destinations.pdf.leaderwriters.DashFactory;
import ibex4.destinations.pdf.leaderwriters.DotFactory;
import ibex4.destinations.pdf.leaderwriters.RuleFactory;
import ibex4.destinations.pdf.leaderwriters.SpaceFactory;
import ibex4.formattingobjects.inline.FOLeader;
import ibex4.formattingobjects.inline.PCDATA;
import ibex4.logical.LogicalPage;
import ibex4.logical.XY;
import ibex4.renderer.RenderingContext;
import ibex4.utils.SegmentListWrapper;

import java.util.Iterator;

public class PDFFOLeaderWordWriter extends WordWithBorderWriter {
	public PDFFOLeaderWordWriter() {
	}
	public void write(WriterAdapter adapter, AreaStack stack, TransformationStack tstack, Object obj, boolean add_objects, int pass_type) {
		// Returns without drawing if the object is not a leader, or if the adapter, its rendering
		// context or the logical page is missing.
		if (obj == null || adapter == null || !(obj instanceof FOLeader)) return;
		RenderingContext rc = adapter.getRC();
		if (rc == null) return;
		LogicalPage logical_page = rc.getLogicalPage();
		if (logical_page == null) return;
		FOLeader leader = (FOLeader)obj;
		XY start = leader.getStart();
		// The thickness is read in mps from the property with code 148.
		int thickness = leader.get((short) 148).getMps(leader);
		// Both dimensions are saved because the background and border helpers take their height
		// from them.
		int saveAllocationBlockProgressionDimension = leader.allocation_block_progression_dimension;
		int contentAllocationBlockProgressionDimension = leader.content_block_progression_dimension;
		leader.allocation_block_progression_dimension = thickness;
		leader.content_block_progression_dimension = leader.allocation_block_progression_dimension;
		
		// Rules, background and borders are centred on the line half the thickness above the
		// leader's baseline, so that the rule sits on the baseline; dots are words placed by
		// their own offsets.
		Transform rule_transform = TransformationHelper.makeTransform(tstack, leader, 0, leader.allocation_offset_top_edge + leader.ascender - thickness / 2);
		tstack.push(rule_transform);
		// The offset transform is built while the rule transform is on the stack, so it is
		// relative to it; with start.ay 500 and thickness 1000 it shifts by -1000, and an odd
		// thickness such as 1001 halves to 500 by integer division.
		Transform offset_transform = TransformationHelper.makeTransform(tstack, leader, 0, -(start.ay + thickness / 2));
		tstack.pop();
		tstack.push(offset_transform); 
		writeBackgroundOnly(adapter, stack, tstack, leader, add_objects);
		tstack.pop();
		
		leader.allocation_block_progression_dimension = saveAllocationBlockProgressionDimension;
		leader.content_block_progression_dimension = contentAllocationBlockProgressionDimension;
		
		int style = leader.getStyle();
		
		SegmentListWrapper segment_list = null;
		GenericList dots = null;
		// Style 1 uses SpaceFactory, 3 uses DotFactory, 4 uses DashFactory, 5 uses RuleFactory
		// with true, and any other value uses RuleFactory with false.
		switch (style) {
		case 1: // Enumerable; use enumerable.
			dots = new SpaceFactory().getWritableGraphics(stack, tstack, leader, rc, logical_page);
			Iterator dot_worditr = dots.iterator();
			while (dot_worditr.hasNext()) {
				PCDATA dot_word = (PCDATA)dot_worditr.next();
				// Each word is written with pass 0 whatever pass_type is, under the current
				// transform rather than the rule transform, since words carry their own offsets.
				WriterFactory.write(adapter, stack, tstack, dot_word, add_objects, 0);
			}
			break;
		case 3: // Enumerable; use enumerable.
			dots = new DotFactory().getWritableGraphics(stack, tstack, leader, rc, logical_page);
			Iterator witr = dots.iterator();
			while (witr.hasNext()) {
				PCDATA w = (PCDATA)witr.next();
				WriterFactory.write(adapter, stack, tstack, w, add_objects, 0);
			}
			break;
		case 5:
			segment_list = RuleFactory.getWritableGraphics(leader, rc, true);
			if (segment_list != null) {
				// Pushing the rule transform again is valid because tstack is back to the state it
				// was built against.
				tstack.push(rule_transform);
				WriterFactory.write(adapter, stack, tstack, segment_list, add_objects, 0);
				tstack.pop();
			}
			break;
		case 4:
			segment_list = DashFactory.getWritableGraphics(leader, rc);
			if (segment_list != null) {
				tstack.push(rule_transform);
				WriterFactory.write(adapter, stack, tstack, segment_list, add_objects, 0);
				tstack.pop();
			}
			break;
		default:
			segment_list = RuleFactory.getWritableGraphics(leader, rc, false);
			if (segment_list != null) {
				tstack.push(rule_transform);
				WriterFactory.write(adapter, stack, tstack, segment_list, add_objects, 0);
				tstack.pop();
			}
			break;
		}
		
		// Adjust for the border only cases.

		leader.allocation_block_progression_dimension = thickness;
		leader.content_block_progression_dimension = leader.allocation_block_progression_dimension;
		tstack.push(offset_transform); 
		writeTransformedBorders(adapter, stack, tstack, leader, add_objects);
		tstack.pop();
		
		// The restore keeps later layout or passes from seeing the thickness in place of the real
		// dimensions.
		leader.allocation_block_progression_dimension = saveAllocationBlockProgressionDimension;
		leader.content_block_progression_dimension = contentAllocationBlockProgressionDimension;
	}

}
