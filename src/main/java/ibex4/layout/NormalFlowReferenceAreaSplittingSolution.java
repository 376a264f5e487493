package ibex4.layout;

import ibex4.logical.ObjectWithAttributes;

/**
 * Split of a normal-flow reference area (one column); its blocks are stacked vertically.
 */
public class NormalFlowReferenceAreaSplittingSolution extends VerticalChildrenSolution
{
   public NormalFlowReferenceAreaSplittingSolution(ObjectWithAttributes splitee)
   {
      super(splitee);
   }
}
