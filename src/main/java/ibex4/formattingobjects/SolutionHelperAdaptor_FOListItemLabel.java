/*
 * Adapts an FOListItemLabel for splitting: the layout code can make an empty label of the same
 * class, move block-level children into it one by one, and get a ListItemLabelSplittingSolution
 * for the wrapped label.
 */
package ibex4.formattingobjects;

import ibex4.layout.ListItemLabelSplittingSolution;
import ibex4.layout.Solution;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

/**
 * Adapts an FOListItemLabel (fo:list-item-label); child traversal is inherited from the block-level-children adaptor.
 */
public class SolutionHelperAdaptor_FOListItemLabel extends SolutionHelperAdaptor_BlockWithBlockLevelChildren
{
   private FOListItemLabel _listitemlabel;

   public SolutionHelperAdaptor_FOListItemLabel( FOListItemLabel block )
   {
      super( block );
      _listitemlabel = block;
   }

   public BlockLevelNode createObjectOfSameClass( RenderingContext rc )
   {
      // The new object has no children; children are added through addChildElementToHeadElement.
      return new FOListItemLabel( rc );
   }

   public void addChildElementToHeadElement( BlockLevelNode head, ObjectWithAttributes child )
   {
      // A head of another class, or a child that is not block-level, is ignored and nothing is
      // added.
      if (!(head instanceof FOListItemLabel)) return;
      if (!(child instanceof BlockLevelNode)) return;
      FOListItemLabel block = (FOListItemLabel)head;
      block.push_back( (BlockLevelNode)child );
   }

   public Solution getClassSpecificSolution()
   {
      // Uses the typed field kept by the constructor, so no cast of the wrapped block is needed.
      return new ListItemLabelSplittingSolution( _listitemlabel );
   }
}
