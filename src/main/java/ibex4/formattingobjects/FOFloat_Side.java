/*
 * Side float whose side number becomes its style. As a reference area its layout clears the floats
 * it contains and may be vertically aligned, and splitImpl always returns null.
 */
package ibex4.formattingobjects;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.interfaces.AReferenceArea;
import ibex4.layout.Solution;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;

public class FOFloat_Side extends FOFloatBase implements AReferenceArea
{
  public FOFloat_Side(RenderingContext rc, int side, String specified_style){
    super(rc, side, specified_style);
  }
  
  public BlockLevelNode splitImpl(RenderingContext rc,AreaStack stack, FORegion region, Solution best
		,GenericList regionUnpositionedBlocks    
        ,int  current_column_number )
  {	return null;
  }  
}
