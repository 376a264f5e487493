package ibex4.layout;

import ibex4.logical.ObjectWithAttributes;

/**
 * Split of a list-item-body; its children are stacked vertically.
 */
public class ListItemBodySplittingSolution extends VerticalChildrenSolution
{
   public ListItemBodySplittingSolution(ObjectWithAttributes splitee)
   {
      super(splitee);
   }
}
