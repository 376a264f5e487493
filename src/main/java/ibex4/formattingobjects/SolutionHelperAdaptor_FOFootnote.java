package ibex4.formattingobjects;

import ibex4.layout.BlockSplittingSolution;
import ibex4.layout.Solution;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

/**
 * Adapts an FOFootnote (fo:footnote); child traversal is inherited from the block-level-children adaptor.
 */
public class SolutionHelperAdaptor_FOFootnote extends SolutionHelperAdaptor_BlockWithBlockLevelChildren
{
   private FOFootnote _footnote;

   public SolutionHelperAdaptor_FOFootnote( FOFootnote block )
   {
      super( block );
      _footnote = block;
   }

   public BlockLevelNode createObjectOfSameClass( RenderingContext rc )
   {
      // The new object has no children; children are added through addChildElementToHeadElement.
      return new FOFootnote( rc );
   }

   public void addChildElementToHeadElement( BlockLevelNode head, ObjectWithAttributes child )
   {
      // Only block-level children are appended to the head; others are ignored.
      if (!(head instanceof FOFootnote)) return;
      if (!(child instanceof BlockLevelNode)) return;
      FOFootnote block = (FOFootnote)head;
      block.push_back( (BlockLevelNode)child );
   }

   public Solution getClassSpecificSolution()
   {
      return new BlockSplittingSolution( _footnote );
   }
}
