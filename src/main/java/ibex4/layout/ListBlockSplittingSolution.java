package ibex4.layout;

import ibex4.logical.ObjectWithAttributes;

/**
 * Split of a list-block; its list items are stacked vertically.
 */
public class ListBlockSplittingSolution extends VerticalChildrenSolution
{
   public ListBlockSplittingSolution(ObjectWithAttributes splitee)
   {
      super(splitee);
   }
}
