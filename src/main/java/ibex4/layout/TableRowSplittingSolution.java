package ibex4.layout;

import ibex4.logical.ObjectWithAttributes;

/**
 * Split of a table row; its cells sit side by side and split together.
 */
public class TableRowSplittingSolution extends HorizontalChildrenSolution
{
   public TableRowSplittingSolution(ObjectWithAttributes splitee)
   {
      super(splitee);
   }
}
