package ibex4.formattingobjects;

import ibex4.layout.ListItemBodySplittingSolution;
import ibex4.layout.Solution;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

/**
 * Adapts an FOListItemBody (fo:list-item-body); child traversal is inherited from the block-level-children adaptor.
 */
public class SolutionHelperAdaptor_FOListItemBody extends SolutionHelperAdaptor_BlockWithBlockLevelChildren
{
   private FOListItemBody _listitembody;

   public SolutionHelperAdaptor_FOListItemBody( FOListItemBody block )
   {
      super( block );
      _listitembody = block;
   }

   public BlockLevelNode createObjectOfSameClass( RenderingContext rc )
   {
      // The new object has no children; children are added through addChildElementToHeadElement.
      return new FOListItemBody( rc );
   }

   public void addChildElementToHeadElement( BlockLevelNode head, ObjectWithAttributes child )
   {
      // Only block-level children are appended to the head; others are ignored.
      if (!(head instanceof FOListItemBody)) return;
      if (!(child instanceof BlockLevelNode)) return;
      FOListItemBody block = (FOListItemBody)head;
      block.push_back( (BlockLevelNode)child );
   }

   public Solution getClassSpecificSolution()
   {
      return new ListItemBodySplittingSolution( _listitembody );
   }
}
