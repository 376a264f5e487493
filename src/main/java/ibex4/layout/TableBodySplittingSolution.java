package ibex4.layout;

import ibex4.logical.ObjectWithAttributes;

/**
 * Split of a table body; its rows are stacked vertically.
 */
public class TableBodySplittingSolution extends VerticalChildrenSolution
{
   public TableBodySplittingSolution(ObjectWithAttributes splitee)
   {
      super(splitee);
   }
}
