package ibex4.formatters;

import ibex4.formattingobjects.BlockLevelNode;
import ibex4.regions.NormalFlowReferenceArea;
import ibex4.regions.SpanReferenceArea;

/**
 * A block positioned on the page together with the areas that hold it, and the keeps that tie
 * it to its neighbours.
 */
public class LinkStructure {
	public BlockLevelNode block;
	public NormalFlowReferenceArea nra;
	public SpanReferenceArea sra;
	public boolean keep_with_next = false;
	public boolean keep_with_prev = false;
}
