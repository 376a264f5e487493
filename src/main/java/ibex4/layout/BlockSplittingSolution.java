package ibex4.layout;

import ibex4.logical.ObjectWithAttributes;

/**
 * Split of a block; its children are stacked vertically.
 */
public class BlockSplittingSolution extends VerticalChildrenSolution
{
   public BlockSplittingSolution(ObjectWithAttributes splitee)
   {
      super(splitee);
   }
}
