/*
 * Represents an inline-container, an inline-level node that holds no text itself. It lays out its
 * contents through a BlockLevelAspect created in the constructor. Visiting, block-progression
 * sizing and auto-width data are forwarded to that aspect, and the computed heights are copied
 * back onto this node. Baseline handling searches the aspect's formatted elements depth-first for
 * the first FOLine and measures how far that line lies below the aspect's top. Each call to
 * getWriter returns a new dedicated PDF writer.
 */
package ibex4.formattingobjects.inline;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.writers.PDFFOInlineContainerWriter;
import ibex4.formattingobjects.BlockLevelAspect;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.FormattedElementList;
import ibex4.interfaces.AReferenceArea;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.interfaces.IVisitor;
import ibex4.renderer.RenderingContext;
import ibex4.utils.columnwidthcalcs.AutoData;

import java.util.Iterator;

public class FOInlineContainer extends InlineLevelNodeWithChildren implements AReferenceArea, IPDFWritable {

	private BlockLevelAspect m_blockLevelAspect;  // Forwarding object that handles our block-level children

	// //////////////////////////////////////////////////////////////////////////
	// Construction
	public FOInlineContainer(RenderingContext rc) {
		super(rc);

		m_blockLevelAspect = new BlockLevelAspect(rc);
		m_blockLevelAspect.setParent(this); // set the parent link back to the real thing from the abstracted subtree - DO NOT REMOVE THIS
	}

	public Object clone() {
		return super.clone();
	}

	public boolean getCanContainCharacterData() {return false;}
	public boolean getAllowsText() {return false;}

	public String getDescriptionForErrorMessages() {
		return "inline-container";
	}

	public boolean getCanContainBlockLevelChildren() {
		return true;
	}

	public BlockLevelAspect getBlockLevelAspect() {
		return m_blockLevelAspect;
	}

	public int recalculateWidth() {
		return allocation_ipd;
	}
	
	public void calculateWidth(RenderingContext rc, InlineLevelNode previousOnLine){
	}	

	/**
	 * The visitor holds this node as pushed context while it walks the aspect's subtree.
	 * Block-level content is therefore reached through the aspect, not through this node's own
	 * children list.
	 */
	public void accept(IVisitor visitor) {
		visitor.push(this);
		m_blockLevelAspect.accept(visitor);
		visitor.pop();
	}	

	public IPDFWriter getWriter() {
		return new PDFFOInlineContainerWriter();
	}	
	
	@Override public void OnRepositioned(int oldAllocationOffsetStartEdge, int oldAllocationOffsetBeforeEdge)
	{
        int delta_allocation_offset_start_edge = allocation_offset_left_edge - oldAllocationOffsetStartEdge;
        int delta_allocation_offset_before_edge = allocation_offset_top_edge - oldAllocationOffsetBeforeEdge;
        if (delta_allocation_offset_start_edge == 0 && delta_allocation_offset_before_edge == 0)
            return;
	}
	
	@Override public int recalculateBlockProgressionDimension()
	{
	    // The aspect must be recalculated first. Its content and allocation values are then
	    // copied, so this node reports the same block-progression size as its contents.
	    m_blockLevelAspect.recalculateOwnBlockProgressionDimension(m_blockLevelAspect.getRC());
	    content_block_progression_dimension = m_blockLevelAspect.content_block_progression_dimension;
	    allocation_block_progression_dimension = m_blockLevelAspect.allocation_block_progression_dimension;
	    return allocation_block_progression_dimension;
	}
	
	public int getHeightSource()
	{
	    return 2;
	}
	
	public boolean getHeightPropertyAppliesToThisElement() 
	{
		return true;
	}	

	public AutoData getCalculateAutoDataImpl(RenderingContext rc, int depth) {
		// Returns null when there is no aspect; otherwise returns the aspect's auto data for the
		// given depth.
		if (m_blockLevelAspect == null) return null;
		return m_blockLevelAspect.getCalculateAutoData(rc, depth);
	}
	
	public int getCountOfVerticalChildren()
	{
		// Counts this node's own children list, not the aspect's formatted elements.
		return GenericList.size(m_children);
	}
	
    /**
     * Searches depth-first in list order. A direct FOLine is returned at once. An FOBlock is
     * searched recursively and its first line is returned if it has one; otherwise the search
     * moves on to the next element. Returns null when no line exists at any depth.
     */
    private FOLine findFOLine(FormattedElementList foel)
    {
        Iterator objitr = foel.iterator();
        while (objitr.hasNext())
        {
            Object obj = objitr.next();
            if (obj instanceof FOLine)
            {
                return (FOLine) obj;
            }
            if (obj instanceof FOBlock)
            {
                FOBlock block = (FOBlock) obj;
                FOLine first = findFOLine(block.m_formatted_elements);
                if (first != null)
                    return first;
            }
        }
        return null;
    }	

    /**
     *  return the height from the outside edge above the inline container to the point where the
     *  baseline falls on the first line.
     */
    public int getHeightAboveFirstBaseline()
    {
        FOLine first = findFOLine(m_blockLevelAspect.m_formatted_elements);
        // With no line anywhere inside, the container reports its own ascender instead.
        if (first == null)
            return ascender;
        // Both offsets are measured from the same nearest reference area, so their difference is
        // the distance from the aspect's top down to the first line. For example, offsets 120 and
        // 150 give 30, and a line baseline of 10 then returns 40.
        int t1 = m_blockLevelAspect.getCumulativeOffsetFromNFRA_V(null);
        int t2 = first.getCumulativeOffsetFromNFRA_V(null);
        int padding = t2 - t1;
        return padding + first.baseline_dominant_relative_to_line;
    }
    
    /**
     *  position this inline container so the baseline of its first line lines up
     *  with the baseline of the containing line.
     */
    private void alignAuto(FOBlock containing_block, FOLine containing_line)
    {
        FOLine first = findFOLine(m_blockLevelAspect.m_formatted_elements);
        if (first == null)
            return;
        int t1 = m_blockLevelAspect.getCumulativeOffsetFromNFRA_V(null);
        int t2 = first.getCumulativeOffsetFromNFRA_V(null);
        int padding = t2 - t1;        
        // Subtracting the first line's baseline and the padding from the containing baseline puts
        // the two baselines level. For example, containing baseline 14, own baseline 10 and
        // padding 30 give -26, which raises the container above the line top.
        allocation_offset_top_edge = 
            containing_line.baseline_dominant_relative_to_line -
            first.baseline_dominant_relative_to_line -
            padding;
    }    
	
}
