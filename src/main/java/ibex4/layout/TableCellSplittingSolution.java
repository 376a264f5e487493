package ibex4.layout;

import ibex4.logical.ObjectWithAttributes;

/**
 * Split of a table cell (or caption); its children are stacked vertically.
 */
public class TableCellSplittingSolution extends VerticalChildrenSolution
{
   public TableCellSplittingSolution(ObjectWithAttributes splitee)
   {
      super(splitee);
   }
}
