/*
 * Adapts an FOBlockContainer for splitting. It takes its handling of block-level children from
 * SolutionHelperAdaptor_BlockWithBlockLevelChildren and replaces three things: how an empty head
 * is built, how a child is appended to it, and the strategy, which is a
 * BlockContainerSplittingSolution.
 */
package ibex4.formattingobjects;

import ibex4.layout.BlockContainerSplittingSolution;
import ibex4.layout.Solution;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class SolutionHelperAdaptor_FOBlockContainer extends SolutionHelperAdaptor_BlockWithBlockLevelChildren
{
   private FOBlockContainer _bc;
    
   public SolutionHelperAdaptor_FOBlockContainer( FOBlockContainer cell )
   {
      super( cell );
      _bc = cell;
   }
   
   public void preprocess()
   {
      _bc.getReferenceOrientation();   
   }
   
   public BlockLevelNode createObjectOfSameClass( RenderingContext rc )
   {
      // Builds a fresh container from the rendering context rather than asking the original
      // container to copy itself.
      return new FOBlockContainer( rc );
   }
   
   public void addChildElementToHeadElement( BlockLevelNode head, ObjectWithAttributes child )
   {
      // Heads that are not containers and children that are not block-level nodes are dropped
      // without error.
      if (!(head instanceof FOBlockContainer)) return;
      if (!(child instanceof BlockLevelNode)) return;
      FOBlockContainer block = (FOBlockContainer)head;
      block.push_back( (BlockLevelNode)child );
   }
   
   public Solution getClassSpecificSolution()
   {
      return new BlockContainerSplittingSolution( _bc );
   }
}
