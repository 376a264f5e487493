package ibex4.formattingobjects;

import ibex4.layout.BlockSplittingSolution;
import ibex4.layout.Solution;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

/**
 * Adapts an FOMarginaliaBody (marginalia body); child traversal is inherited from the block-level-children adaptor.
 */
public class SolutionHelperAdaptor_FOMarginaliaBody extends SolutionHelperAdaptor_BlockWithBlockLevelChildren
{
   private FOMarginaliaBody _marginaliabody;

   public SolutionHelperAdaptor_FOMarginaliaBody( FOMarginaliaBody block )
   {
      super( block );
      _marginaliabody = block;
   }

   public BlockLevelNode createObjectOfSameClass( RenderingContext rc )
   {
      // The new object has no children; children are added through addChildElementToHeadElement.
      return new FOMarginaliaBody( rc );
   }

   public void addChildElementToHeadElement( BlockLevelNode head, ObjectWithAttributes child )
   {
      // Only block-level children are appended to the head; others are ignored.
      if (!(head instanceof FOMarginaliaBody)) return;
      if (!(child instanceof BlockLevelNode)) return;
      FOMarginaliaBody block = (FOMarginaliaBody)head;
      block.push_back( (BlockLevelNode)child );
   }

   public Solution getClassSpecificSolution()
   {
      return new BlockSplittingSolution( _marginaliabody );
   }
}
