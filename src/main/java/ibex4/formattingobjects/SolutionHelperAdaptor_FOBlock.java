/*
 * Adapts an FOBlock to the generic splitting interface of SolutionHelperAdaptor. It exposes the
 * block's formatted lines and child blocks as a child sequence that can be read by index or taken
 * from the front. It decides whether widow and orphan limits forbid a split, and it builds an
 * empty block of the same class as the head part. It fills that head with children and footnotes
 * moved from the original. The splitting strategy itself is a BlockSplittingSolution over the same
 * block.
 */
package ibex4.formattingobjects;

import ibex4.layout.PositionAndSplitHelper;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.logical.ObjectWithAttributes;

public class SolutionHelperAdaptor_FOBlock extends SolutionHelperAdaptor
{
   private ibex4.renderer.RenderingContext m_rc;
   private FOBlock m_block; 
         
   public SolutionHelperAdaptor_FOBlock( ibex4.renderer.RenderingContext rc, FOBlock block )
   {
      super( block );
      m_block = block;
      m_rc = rc;
   }
   
   /**
    * Only the orphans count is copied into the child context; its widows value is left as it was.
    */
   public void populateWidowOrphanValues( ibex4.utils.GetAreaContext childContext )
   {
      childContext.orphans = m_block.getOrphans(); 
   }
   
   public boolean getWidowsOrphansPreventSplit(boolean clipping)
   {
      int widows = m_block.getWidows();
      int orphans = m_block.getOrphans(); 
      // With clipping, both limits drop to zero, so the block's check runs as if no widow or
      // orphan constraint applied.
      if (clipping == true) { widows = 0; orphans = 0; }
      
      if (m_block.getWidowsAndOrphansPreventSplit( widows, orphans ) == true)
      {
         // These flags are primitives passed by value, so the call below cannot change them and
         // they stay false here.
         boolean at_top_of_page = false;
         boolean at_top_of_col = false;
         // Even when widows or orphans would forbid the split, a child with a forced page or
         // column break overrides that and the split is allowed.
         int breaking_type = PositionAndSplitHelper.containsChildrenWithPageOrColumnBreaks( m_rc, m_block, at_top_of_page, at_top_of_col );
         // a non-zero result means a child forces a page or column break
         if (breaking_type != 0 ) return false;   
         return true;
      }   
      return false;
   }
   
   public boolean empty() { return m_block.empty(); }
   /**
    * Returns null for an empty block instead of asking it for a first line or block.
    */
   public ObjectWithAttributes first() { if (m_block.empty()) { return null; } return m_block.firstLineOrBlock(); }
   public ObjectWithAttributes getChildElementAt(int index) { return m_block.getFormattedElementAt( index ); } 
   public int getChildElementsSize() { return m_block.getFormattedLinesAndBlocksCount(); }
   /**
    * Returns null both when no block is held and when the block has no lines or blocks left.
    */
   public ObjectWithAttributes remove_first() { if ((m_block == null) || (m_block.empty() == true)) return null; return m_block.removeFirstLineOrBlockAndRemoveElementsFromFOTree(); }
   
   /**
    * Floats and lines count as atomic; any other object is reported as splittable.
    */
   public boolean getTypeCannotBeSplit(ObjectWithAttributes obj) 
   {
      if ( !( (obj instanceof ibex4.formattingobjects.FOFloatBase) ||
              (obj instanceof ibex4.formattingobjects.FOLine) 
            ) 
         )
      {
         return false;
      }
      return true;
   }
   public BlockLevelNode createObjectOfSameClass( ibex4.renderer.RenderingContext rc )
   {
      FOBlock created = m_block.createObjectOfSameClass( rc );
      return created;
   }
   public void moveFootnotes( BlockLevelNode head )
   {
      // The head is cast to FOBlock, so passing any other BlockLevelNode throws
      // ClassCastException.
      m_block.fixFootnotesOnSplit( (FOBlock)head );   
   }
   public void addChildElementToHeadElement( BlockLevelNode head, ObjectWithAttributes child )
   {
      // Heads that are not FOBlocks, and children that are neither lines nor block-level nodes,
      // are silently ignored.
      if (!(head instanceof ibex4.formattingobjects.FOBlock)) return;
      if (!( (child instanceof ibex4.formattingobjects.FOLine) || (child instanceof BlockLevelNode) ) ) return; 
      FOBlock block = (FOBlock)head;
      
      if (child instanceof ibex4.formattingobjects.FOLine) block.push_back_formatted_element( (ibex4.formattingobjects.FOLine)child );
      else if (child instanceof ibex4.formattingobjects.BlockLevelNode) block.push_back_formatted_element( (BlockLevelNode)child );
   }
   
   public Solution getClassSpecificSolution()
   {
      return new ibex4.layout.BlockSplittingSolution( m_block );
   }
   
   public boolean getRemainingLinesAreNotEnoughForWidows(int accepted)
   {
      boolean result = m_block.getRemainingLinesAreNotEnoughForWidows(accepted);
	   return result;
   }
}
