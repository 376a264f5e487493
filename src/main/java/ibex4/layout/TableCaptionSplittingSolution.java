package ibex4.layout;

import ibex4.logical.ObjectWithAttributes;

/**
 * Split of a table caption; its children are stacked vertically.
 */
public class TableCaptionSplittingSolution extends VerticalChildrenSolution
{
   public TableCaptionSplittingSolution(ObjectWithAttributes splitee)
   {
      super(splitee);
   }
}
