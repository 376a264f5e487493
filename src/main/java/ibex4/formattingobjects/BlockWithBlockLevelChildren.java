/*
 * Lays out a vertical stack of block-level children. positionChildElementsImpl walks the children
 * in order: it resolves the spacing between siblings, places each child at the running
 * block-progression offset and recurses into that child's own children, then sums their heights
 * into this node's size. The single m_children list serves layout, splitting (the node returns
 * itself as the enumerable of children), auto table width calculation, visitors and cloning. After
 * layout, performPostLayoutExpansionAndAlignment runs top-down, handling this node before its
 * children. Subclasses that are reference areas also get float clearing and vertical alignment.
 */
package ibex4.formattingobjects;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.destinations.pdf.writers.PDFBlockWithBlockLevelChildrenWriter;
import ibex4.interfaces.AReferenceArea;
import ibex4.interfaces.IContainBlocks;
import ibex4.interfaces.IHasVerticalChildren;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.interfaces.IVisitor;
import ibex4.interfaces.MinContent;
import ibex4.layout.ChildPlacer;
import ibex4.layout.LayoutManager;
import ibex4.layout.Spacing;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.VerticalAlignmentHelperForBlockWithBlockLevelChildren;
import ibex4.utils.columnwidthcalcs.AutoData;
import ibex4.utils.TypeHelper;

import java.util.Iterator;

import system.IEnumerable;

/**
 * A FO which can contain BlockLevelNode
 */
public abstract class BlockWithBlockLevelChildren
    extends BlockLevelNode
    implements IContainBlocks, IPDFWritable,  IHasVerticalChildren, IEnumerable
  {
  /**
   * Children in document order; positioning casts every entry to BlockLevelNode, so storing
   * anything else fails there with ClassCastException.
   */
  protected BlockLevelNodeList m_children = new BlockLevelNodeList();

  public BlockWithBlockLevelChildren(RenderingContext rc)
  { super(rc);
  }

  /**
   * Returns false when layout stopped early because the running offset went past what the region
   * allows for limit, and true when every child was visited. Each child is placed at
   * cumulative_block_progression_dimension. That offset grows by the child's allocation plus its
   * space before and after, so a child of 100 with 6 before and 4 after moves the next child down
   * by 110.
   */
  public boolean positionChildElementsImpl(RenderingContext rc, AreaStack stack, int limit,

      boolean discard, Spacing spacing, int current_column_number_zerobased) 
      
  {	if(this instanceof AReferenceArea)
      clearFloatsContainedInThisReferenceArea();

    BlockLevelNodeList candidates;
    candidates = m_children;

    boolean fully_formatted = true;    
    
    // Taken once before the loop; adding the running total to it gives the region-relative point
    // that is tested for stopping.
    int this_getCumulativeOffsetFromRegionV =getCumulativeOffsetFromRegionV(stack);
   
    BlockLevelNode prev = null;

        
    for (int pos = 0; pos < m_children.size(); ++pos)
    { BlockOrInlineLevelNode child = (BlockOrInlineLevelNode)
        m_children.getAt(pos);
    
     // Traits are recalculated on every pass, so a repeated layout works from fresh values.
     child.calcTraits();
     
     
     BlockLevelNode block_child = (BlockLevelNode) child;
     // Encroachment and the indent caches are reset so values left by an earlier layout pass do
     // not carry over.
     block_child.start_encroachment=0;
     block_child.invalidateIndentCaches();

      // Resolves the space between prev and this child; the third argument marks the first child,
      // for which prev is null.
      spacing.update(prev,block_child,prev==null);
      block_child.space_before = spacing.getResolvedSpace();

      ObjectWithAttributes referenceAreaForChildBlock = stack.getReferenceArea();
      if (this instanceof AReferenceArea)  /* reference area? */
        referenceAreaForChildBlock = this;

        block_child.calcBackgroundTraits();

      // Places the child at the running offset within the current column before its own children
      // are laid out.
      LayoutManager.position_child_block(rc, stack, 
          block_child, 
          cumulative_block_progression_dimension,
          current_column_number_zerobased);
      
      // The child gets its own spacing context and is laid out with its own limit and overflow
      // setting rather than this node's.
      Spacing spacing_child = spacing.spawnChild(block_child);
      
      int block_limit = block_child.getBlockProgressionDimensionLimit();
      boolean discard_child = block_child.getDiscardOverflow(rc);
      
      block_child.positionChildBlocks(rc, stack,block_limit, discard_child,
          spacing_child, current_column_number_zerobased);
      
      // Space after taken from the child's last descendant is folded back into this level's
      // spacing before the next sibling is resolved.
      spacing.absorbSpaceAfterFromLastChild(rc,spacing_child,block_child);
      
// Absolutely positioned children take no room in the flow and are never recorded as prev, so the
// next sibling's spacing is resolved against the last in-flow child.
if(block_child.getIsAbsolutelyPositioned())
	continue;	


      int height=block_child.allocation_block_progression_dimension
        +block_child.space_before
        +block_child.space_after;
      
      cumulative_block_progression_dimension +=height;
      
  	  // Stops as soon as the bottom of the content placed so far lies past what the region can
  	  // hold; the remaining children stay unpositioned and fully_formatted becomes false.
  	  if (ChildPlacer.getCanStopFormattingBecausePointIsOffRegion(stack, limit, 
  			this, 
  			this_getCumulativeOffsetFromRegionV+
      cumulative_block_progression_dimension) )
      { fully_formatted=false;
    	break;
      }

      prev = block_child;
    }
    
    // Runs on both the complete path and the early-exit path, once every placed child has its
    // final height.
    recalculateOwnBlockProgressionDimension(rc);
    
    return fully_formatted;	
    
    
  }




  /**
   * Appends to the end of the stack, the same as push_back.
   */
  public void add(BlockLevelNode child)
  { m_children.push_back(child);
  }

  /**
   * Content size is the sum, over in-flow children, of allocation plus space before and after. For
   * example, children of 100+6+4 and 50+0+0 give 160, and with 10 of borders and padding the
   * allocation becomes 170. Absolutely positioned children add nothing.
   */
  public void recalcOwnBPDAfterLockCheck(RenderingContext rc)
  { 
    boolean set_alloc_bpd = true;
    content_block_progression_dimension = 0;
    /*
     * Note that this calculation ignores anything done by keep between children.
    */
    if (!GenericList.empty(m_children)){
    
      Iterator childitr = m_children.iterator();
      while (childitr.hasNext())
      {
        BlockLevelNode child = (BlockLevelNode) childitr.next();
        
        if(child.getIsAbsolutelyPositioned())
        	continue;
        content_block_progression_dimension
        	+= child.allocation_block_progression_dimension
        	+child.space_before
        	+child.space_after;
        
        
      }
    }
    
    setBlockProgressionDimensionIfSpecified(false);
    
    // The allocation is updated only for rotations of 0 or 180; at any other rotation it keeps its
    // previous value, although the content size is still recomputed.
    if (set_alloc_bpd)
    { if (content_rotation_ccw_degrees == 0||
        content_rotation_ccw_degrees == 180)
        allocation_block_progression_dimension = content_block_progression_dimension
            + getBordersAndPaddingBlockProgressionDimension();
    }
   
    

  }


  /**
   * Returns the shared writer instance rather than a new writer for each node.
   */
  public IPDFWriter getWriter()
  { return PDFBlockWithBlockLevelChildrenWriter.getInstance();
  }
  
  public void performPostLayoutExpansionAndAlignment(RenderingContext rc
      )
  { 

    // Vertical alignment applies only to reference areas, and only when the rendering context
    // supplies a helper for this node.
    if (this instanceof AReferenceArea)
    { VerticalAlignmentHelperForBlockWithBlockLevelChildren 
        verticalHelper = rc.getVerticalAlignmentHelper(this);
     
      if (verticalHelper != null)
        verticalHelper.align(this);
    }
    // This node is aligned and relatively positioned before its children, so the walk is top-down.
    applyAnyRelativePositioning();
    this.performPostLayoutExpansionAndAlignmentOfChildren(rc);
  }

  protected void performPostLayoutExpansionAndAlignmentOfChildren(RenderingContext rc)
  { 
    Iterator aitr = m_children.iterator();
    
    while (aitr.hasNext())
    { BlockLevelNode child = (BlockLevelNode) aitr.next();
      BlockLevelNode block = (BlockLevelNode) child;
      block.performPostLayoutExpansionAndAlignment(rc);
    }
  }

  /**
   * A vertical stack has no side-by-side children, so null is returned.
   */
  public Object getHorizontalChildrenWhichWouldNeedToSplitForThisToSplit()
  {
    return null;
  }

  /**
   * The node itself is the enumerable; its iterator yields m_children in order.
   */
  protected final IEnumerable getChildrenDownPageForSplitting()
  {
    return this;
  }

 
  /**
   * Each block child adds its own longest line into mc; an empty node contributes nothing.
   */
  public void getLengthOfLongestLineForTableAutoFormat(MinContent mc)
  {
    if (empty())
      return ;


    Iterator childitr = m_children.iterator();

    while (childitr.hasNext())
    {
      BlockLevelNode  child = (BlockLevelNode)childitr.next();
      child.getLengthOfLongestLineForTableAutoFormat(mc);
    }
    return ;	
  }

  public boolean getCanContainBlockLevelChildren()
  {
    return true;
  }

  /**
   * Overwrites the last child's space after and then recomputes this node's size so its allocation
   * reflects the change; does nothing when there are no children.
   */
  public void setSpaceAfterOnLastChild(RenderingContext rc, int requestedSpaceAfter)
  {
    if (this.empty())
      return ;
    ObjectWithAttributes last = (ObjectWithAttributes)m_children.last();
    last.space_after = requestedSpaceAfter;
    recalculateOwnBlockProgressionDimension(rc);

  }

  /**
   * When specified widths settle the result, it is returned unchanged. Otherwise each value is the
   * maximum over block-level children, and other children are skipped. Only longest_word_mps gains
   * this node's inline borders and padding: a child word of 3000 with 2000 of border and padding
   * becomes 5000.
   */
  public AutoData getCalculateAutoDataImpl(RenderingContext rc, int depth)
  {

    AutoData result = new AutoData();
    if (checkForSpecifiedWidths(result))
      return result;


    Iterator childitr = m_children.iterator();

    while (childitr.hasNext())
    {
      BlockOrInlineLevelNode child = (BlockOrInlineLevelNode) childitr.next();
      if (!(child instanceof BlockLevelNode))
        continue;

      child.calcTraits();
      AutoData child_data = child.getCalculateAutoDataImpl(rc, depth);
      if (child_data != null)
      {
          int border_and_padding = getBorderAndPaddingInline();
          child_data.longest_word_mps += border_and_padding;     
      }

      if (child_data != null)
      {
        result.all_words_mps = Math.max(result.all_words_mps,
            child_data.all_words_mps);
        result.longest_word_mps = Math.max(result.longest_word_mps,
            child_data.longest_word_mps);
        result.maximum_width_specified = Math.max(
            result.maximum_width_specified,
            child_data.maximum_width_specified);
        result.minimum_width_specified = Math.max(
            result.minimum_width_specified,
            child_data.minimum_width_specified);
      }
    }

    return result;
  }

  public ObjectWithAttributes first()
  {

    if (GenericList.empty(m_children))
      return null;
    return (ObjectWithAttributes) this.m_children.first();

  }

  public void push_back(BlockLevelNode child)
  {

    this.m_children.push_back(child);
  }

  /**
   * pop always follows push, even when the visitor has finished, so the visitor's stack stays
   * balanced; children are visited only while the visitor is not finished.
   */
  public void accept(IVisitor visitor)
  {
    visitor.push(this);
    visitor.visit(this);
    if (!visitor.getFinished())
      if (!GenericList.empty(m_children))
        this.m_children.accept(visitor);

    visitor.pop();
  }

  public int getCountOfChildren()
  {
	  return GenericList.size(m_children);
  }

  /**
   * Same as first(): null when there are no children.
   */
  public ObjectWithAttributes getFirstChild()
  { 
    if (GenericList.empty(this.m_children))
      return null;
    return (ObjectWithAttributes) this.m_children.first();
  }

  public int getCountOfVerticalChildren()
  { 

      return GenericList.size(this.m_children);    
  }

  public ObjectWithAttributes getLastChild()
  { 
    if (GenericList.empty(this.m_children))
      return null;
    return (ObjectWithAttributes) this.m_children.last();
  }


  public boolean empty()
  {	
    return GenericList.empty(this.m_children);
  }

  /*
   * Copies the child list and makes the clone the parent of the copied children.
   */
  public Object clone()
  { 
    BlockWithBlockLevelChildren clone = (BlockWithBlockLevelChildren) super.clone();
    if (m_children != null)
    { clone.m_children = (BlockLevelNodeList) m_children.clone();
      FormattingHelper.setParentOfAllChildrenInCollection(clone, clone.m_children);
    }
    return clone;
  }

  /**
   * Returns null instead of throwing when the list is null or empty.
   */
  public Object remove_first()
  { 

    if (m_children != null && !m_children.empty())
    { return m_children.remove_first();
    }

    return null;

  }

  public void remove_last()
  { 

    if (m_children != null)
    { m_children.remove_last();
    }

  }
 
  /**
   * A null list yields an iterator over a new empty list, so callers need no null check.
   */
  public Iterator iterator()
  { 
    if (m_children == null)
      return new GenericList().iterator();
    return m_children.iterator();
  }

  /**
   * Throws IndexOutOfBoundsException for an index at or beyond the child count, or when the list
   * is null.
   */
  public BlockLevelNode getAt(int index)
  { 

    if (m_children != null && m_children.size() > index)
    { return (BlockLevelNode) m_children.getAt(index);
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * True only once the node is completely loaded and child is the very same object as the last
   * child, compared by reference.
   */
  public boolean getShouldBreakAfterOnThisObjectBePromoted(
      ObjectWithAttributes child)
  { 
    return this.getCompletelyLoaded() && m_children != null
        && TypeHelper.ReferenceEquals(child, this.getLastChild());
  }
}
