/*
 * Placer for inline elements. Placement lays out the node's children through positionChildren and
 * hands back no overflow word.
 */
package ibex4.layout;

import ibex4.collections.AreaStack;
import ibex4.formattingobjects.BlockOrInlineLevelNode;
import ibex4.formattingobjects.inline.FOInline;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.properties.Property;
import ibex4.properties.generated.SpaceEndProperty;
import ibex4.properties.generated.SpaceStartProperty;
import ibex4.renderer.RenderingContext;

@SuppressWarnings("deprecation")
public class InlinePlacer extends AbstractInlinePlacer {

	/**
	 * Uses the inline behaviour.
	 */
	public InlinePlacer() {
		super(Behaviours.inline);
	}

	/**
	 * Lets a caller pair this placement with another behaviour.
	 */
	public InlinePlacer(PlacerBehaviour child) {
		super(child);
	}
	
	public InlineLevelNode placeNormally(RenderingContext rc, AreaStack stack,
			Spacing spacing, BlockOrInlineLevelNode prevAreaForSpacing,
			BlockOrInlineLevelNode node, int current_column_number_zerobased)
	{
		positionChildren(rc, stack, spacing, node, current_column_number_zerobased);
		// Returns null whatever the children produce, so the caller gets no overflow word from
		// here.
		return null;
	}
	

	private void applySpaceStart(InlineLevelNode start_marker,
			int space_start, FOInline inline)
	{
		start_marker.inline_raw_space_start = space_start;
		SpaceStartProperty ssp = (SpaceStartProperty)inline.get((short) 90);
		Property retain_prop = ssp.get((short) 288);
		if ("retain".equals(retain_prop.getSpecifiedWithUnits())) {
			start_marker.inline_retain_space_start = true;
		}
		Property precedence_prop = ssp.get((short) 189);
		if ("force".equals(precedence_prop.getSpecifiedWithUnits())) {
			start_marker.inline_retain_space_start = true;
		}
	}

	private void applySpaceEnd(InlineLevelNode end_marker,
			int space_end,
			FOInline inline
			)
	{
		end_marker.inline_raw_space_end = space_end;
		SpaceEndProperty ssp = (SpaceEndProperty)inline.get((short) 89);
		Property retain_prop = ssp.get((short) 288);
		if ("retain".equals(retain_prop.getSpecifiedWithUnits())) {
			end_marker.inline_retain_space_end = true;
		}
		Property precedence_prop = ssp.get((short) 189);
		if ("force".equals(precedence_prop.getSpecifiedWithUnits())) {
			end_marker.inline_retain_space_end = true;
		}
	}
}
