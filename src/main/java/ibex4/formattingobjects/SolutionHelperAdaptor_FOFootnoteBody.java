package ibex4.formattingobjects;

import ibex4.layout.BlockSplittingSolution;
import ibex4.layout.Solution;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

/**
 * Adapts an FOFootnoteBody (fo:footnote-body); child traversal is inherited from the block-level-children adaptor.
 */
public class SolutionHelperAdaptor_FOFootnoteBody extends SolutionHelperAdaptor_BlockWithBlockLevelChildren
{
   private FOFootnoteBody _footnotebody;

   public SolutionHelperAdaptor_FOFootnoteBody( FOFootnoteBody block )
   {
      super( block );
      _footnotebody = block;
   }

   public BlockLevelNode createObjectOfSameClass( RenderingContext rc )
   {
      // The new object has no children; children are added through addChildElementToHeadElement.
      return new FOFootnoteBody( rc );
   }

   public void addChildElementToHeadElement( BlockLevelNode head, ObjectWithAttributes child )
   {
      // Only block-level children are appended to the head; others are ignored.
      if (!(head instanceof FOFootnoteBody)) return;
      if (!(child instanceof BlockLevelNode)) return;
      FOFootnoteBody block = (FOFootnoteBody)head;
      block.push_back( (BlockLevelNode)child );
   }

   public Solution getClassSpecificSolution()
   {
      return new BlockSplittingSolution( _footnotebody );
   }
}
