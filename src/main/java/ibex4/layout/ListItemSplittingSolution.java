package ibex4.layout;

import ibex4.logical.ObjectWithAttributes;

/**
 * Split of a list-item; its label and body sit side by side and split together.
 */
public class ListItemSplittingSolution extends HorizontalChildrenSolution
{
   public ListItemSplittingSolution(ObjectWithAttributes splitee)
   {
      super(splitee);
   }
}
