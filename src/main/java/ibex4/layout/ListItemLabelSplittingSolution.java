package ibex4.layout;

import ibex4.logical.ObjectWithAttributes;

/**
 * Split of a list-item-label; its children are stacked vertically.
 */
public class ListItemLabelSplittingSolution extends VerticalChildrenSolution
{
   public ListItemLabelSplittingSolution(ObjectWithAttributes splitee)
   {
      super(splitee);
   }
}
