package ibex4.layout;

import ibex4.logical.ObjectWithAttributes;

/**
 * Split of a table-and-caption, whose caption and table each get a sub-solution.
 */
public class TableAndCaptionSplittingSolution extends VerticalChildrenSolution
{
   public TableAndCaptionSplittingSolution(ObjectWithAttributes splitee)
   {
      super(splitee);
   }
}
