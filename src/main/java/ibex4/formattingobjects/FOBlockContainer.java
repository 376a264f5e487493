/*
 * Block container that acts as a reference area for its stacked children. It hands partial
 * solutions and splitting to a SolutionHelper through an adaptor, places itself as absolute, fixed
 * or rotated, and checks for overflow after layout. When getRotationDegrees(90, 270) holds, its
 * own size is not recomputed from its children. At 180 degrees the content origin moves down by
 * the content size.
 */
package ibex4.formattingobjects;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.Selectors;
import ibex4.destinations.pdf.writers.PDFBlockContainerWriter;
import ibex4.interfaces.AReferenceArea;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.interfaces.IReadOnlyList;
import ibex4.interfaces.SupportsOverflowReporting;
import ibex4.interfaces.SupportsPartialSolutions;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelper;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;
import ibex4.utils.absolute.AbstractPositioner;

public class FOBlockContainer extends BlockWithBlockLevelChildren 
implements AReferenceArea, Cloneable,SupportsPartialSolutions, SupportsOverflowReporting 
,IPDFWritable
{
  public FOBlockContainer(RenderingContext rc){
    super(rc);
  }

  public Object clone()
  { FOBlockContainer clone = (FOBlockContainer) super.clone();
    return clone;
  }

  public void getPartialSolutionsImpl(RenderingContext rc,AreaStack stack, Solution sol
      , GetAreaContext context,int  current_column_number )
  {
    // Each call builds a fresh adaptor and helper, so no layout state is kept on the container
    // between calls.
    SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOBlockContainer(this);
    SolutionHelper helper = new SolutionHelper();
    helper.createPartialSolutionsForVerticalLayout(rc, stack, sol, context, ad, current_column_number);

    return ;
  }

  public BlockLevelNode splitImpl(RenderingContext rc,AreaStack stack, FORegion region, Solution best
      ,GenericList regionUnpositionedBlocks   
      ,int  current_column_number )
  { SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOBlockContainer(this);
    SolutionHelper helper = new SolutionHelper();
    return helper.splitForVerticalLayout(rc, stack, region, best, ad,regionUnpositionedBlocks
        ,current_column_number);
  }

  public void recalcOwnBPDAfterLockCheck(RenderingContext rc)
  {
    if (this.getRotationDegrees(90, 270))
      return;

    super.recalcOwnBPDAfterLockCheck(rc);

  }
  
  public IPDFWriter getWriter()
  {
	  // Each call makes a new writer, unlike the shared instance used by the base class.
	  return new PDFBlockContainerWriter();
  }

  public boolean getBDPCanBeRecalculated()
  {
    // Recalculation is refused only when getAbsolutelyPositioned returns 2, the same value that
    // sends placement to positionAbsolutely.
    if (this.getAbsolutelyPositioned()!=2)
    	return true;
    return false;
  }

  private void positionAbsolutely(RenderingContext rc, AreaStack stack)
  {
    // The specified value of this property chooses the mode: "absolute" and "fixed" use different
    // positioners, and any other value leaves the container where it is.
    String absolute = this.get((short) 3).getSpecifiedWithUnits();
    
    if("absolute".equals(absolute))
    	AbstractPositioner.positionAbsolute(stack, this,false,true);
    else if("fixed".equals(absolute))
    	AbstractPositioner.positionFixed(rc, stack, this);
  }

  /**
   * Places an absolutely positioned block container.
   * @param rc
   * @param stack
   */
  public void placeBlockPositionedByUser(RenderingContext rc, AreaStack stack)
  {
    if (!this.getIsAbsolutelyPositioned())
      return;

    // Only the value 2 triggers placement; every other value does nothing here.
    switch (this.getAbsolutelyPositioned())
    {
          case 2:
          {
        	  positionAbsolutely(rc,stack);
        	  break;
          }

      default:
        break;
    }
  }

  public void placeBlockNotPositionedByUserButRotated(RenderingContext rc, AreaStack stack)
  {
	// When this property is present with any value other than "0", the container is placed through
	// the absolute positioner even though the user gave no position.
	if(this.getHasProperty((short) 141))
	{
		String value = this.get((short) 141).getSpecifiedWithUnits();
		if(!"0".equals(value))
			AbstractPositioner.positionAbsolute(stack, this,false,false);
	}

  }

  public void checkOverflowAndReport()
  {
    // No check is made when the limit is Integer.MAX_VALUE, when there are no children, or when
    // the selector leaves no children.
    int limit = getBlockProgressionDimensionLimit();   
    if(limit == Integer.MAX_VALUE)
    	return;
    
    if(GenericList.empty(m_children))
      return;
    	
    IReadOnlyList children_in_normal_flow
     = this.m_children.subset(Selectors
    	.selectorExcludingAbsolultelyPositionBlockContainers);
    
    if(children_in_normal_flow==null||children_in_normal_flow.empty())
   	 return;
    
    ObjectWithAttributes last = (ObjectWithAttributes) children_in_normal_flow.last_untyped();
    
    // Overflow is judged by the last in-flow child's bottom edge, its top offset plus its
    // allocation, against this container's allocation.
    int ending = last.allocation_offset_top_edge + last.allocation_block_progression_dimension;
    if(ending>this.allocation_block_progression_dimension)
    {
    	String overflow = this.get((short) 140).getSpecifiedWithUnits();
    	
    	// The gap between allocation and content is kept across the resize. With allocation 500,
    	// content 480 and limit 400 the gap is 20, so error-if-overflow gives allocation 400 and
    	// content 380.
    	int area_larger_than_content_by = allocation_block_progression_dimension-content_block_progression_dimension;
    	
    	if("hidden".equals(overflow))
    	{
    	}
    	else if ("error-if-overflow".equals(overflow))
    	{
    		allocation_block_progression_dimension = limit;
    		content_block_progression_dimension = allocation_block_progression_dimension-area_larger_than_content_by;
        	Logger.getLogger().info("block-container at line "+this.getXMLLocation() +" content has overflowed");
    	}
    	
    	
    } 
    
    return;
    
  }
  
  public void postBPDCalculation()
  {
	// Absolutely positioned containers are left unchanged here.
	if(this.getIsAbsolutelyPositioned())
		return;

    int degrees = getRotationDegreesChecked();

    // don't do anything if not rotated
    if (degrees == 0)
      return ;

    // Only a 180-degree rotation moves the content origin, by the full content size; other
    // non-zero angles change nothing here.
    if (degrees == 180)
    { content_origin_offset_y = content_block_progression_dimension;     	
      return;
    }
  }

  public boolean getHeightPropertyAppliesToThisElement(){
	  return true;
  }
  
  
}
