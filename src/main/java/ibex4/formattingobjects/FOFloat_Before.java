/*
 * Before-float built with style 3; its splitImpl returns null for every input, so it never yields
 * a split-off part.
 */
package ibex4.formattingobjects;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.layout.Solution;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;

public class FOFloat_Before extends FOFloatBase
{
  public FOFloat_Before(RenderingContext rc, String specified_style){
    super(rc, 3, specified_style);
  }
  
  public BlockLevelNode splitImpl(RenderingContext rc,AreaStack stack, FORegion region, Solution best
		,GenericList regionUnpositionedBlocks  
        ,int  current_column_number )
  { return null;
  }
}
