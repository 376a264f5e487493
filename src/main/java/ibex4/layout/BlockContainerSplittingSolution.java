package ibex4.layout;

import ibex4.logical.ObjectWithAttributes;

/**
 * Split of a block-container; its children are stacked vertically.
 */
public class BlockContainerSplittingSolution extends VerticalChildrenSolution
{
   public BlockContainerSplittingSolution(ObjectWithAttributes splitee)
   {
      super(splitee);
   }
}
