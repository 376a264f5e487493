package ibex4.layout;

import ibex4.logical.ObjectWithAttributes;

/**
 * Root solution for a region, or for an element split on its own (such as a table cell); it may have no block of its own.
 */
public class RegionSplittingSolution extends VerticalChildrenSolution
{
   public RegionSplittingSolution(ObjectWithAttributes splitee)
   {
      super(splitee);
   }
}
