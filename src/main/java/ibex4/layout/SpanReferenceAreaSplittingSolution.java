package ibex4.layout;

import ibex4.logical.ObjectWithAttributes;

/**
 * Split of a span reference area; its sub-solutions are those of its normal-flow reference areas.
 */
public class SpanReferenceAreaSplittingSolution extends VerticalChildrenSolution
{
   public SpanReferenceAreaSplittingSolution(ObjectWithAttributes splitee)
   {
      super(splitee);
   }
}
