package ibex4.formattingobjects;

import ibex4.layout.BlockSplittingSolution;
import ibex4.layout.Solution;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

/**
 * Adapts an FOMarginalia (marginalia); child traversal is inherited from the block-level-children adaptor.
 */
public class SolutionHelperAdaptor_FOMarginalia extends SolutionHelperAdaptor_BlockWithBlockLevelChildren
{
   private FOMarginalia _marginalia;

   public SolutionHelperAdaptor_FOMarginalia( FOMarginalia block )
   {
      super( block );
      _marginalia = block;
   }

   public BlockLevelNode createObjectOfSameClass( RenderingContext rc )
   {
      // The new object has no children; children are added through addChildElementToHeadElement.
      return new FOMarginalia( rc );
   }

   public void addChildElementToHeadElement( BlockLevelNode head, ObjectWithAttributes child )
   {
      // Only block-level children are appended to the head; others are ignored.
      if (!(head instanceof FOMarginalia)) return;
      if (!(child instanceof BlockLevelNode)) return;
      FOMarginalia block = (FOMarginalia)head;
      block.push_back( (BlockLevelNode)child );
   }

   public Solution getClassSpecificSolution()
   {
      return new BlockSplittingSolution( _marginalia );
   }
}
