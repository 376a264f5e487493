/*
 * Block-level anchor that holds a float and a placed flag, each set and read by plain accessors.
 * It refuses text and both inline and block children, so it stays empty in the tree.
 */
package ibex4.formattingobjects.inline;

import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOFloatBase;
import ibex4.interfaces.IFloatAnchor;
import ibex4.renderer.RenderingContext;

/**
 * The Block-Level equivalent of FOFloatAnchor_InlineLevel.
 */
public class FOFloatAnchor_BlockLevel extends FOBlock implements IFloatAnchor 
{	
	private FOFloatBase _float;
	private boolean _isPlaced;
	
	public FOFloatAnchor_BlockLevel(RenderingContext rc)
	{
		super(rc);
	}
	
	 /**
	  * Returns a fresh anchor that has no float and is not yet placed, rather than a copy of this
	  * one's state.
	  */
	 public FOBlock createObjectOfSameClass(RenderingContext rc) 
     {
		return new FOFloatAnchor_BlockLevel(rc);
		
     }
	 public boolean getIsPlaced()
	 {
		return _isPlaced;
	 }
	
	 public void setIsPlaced(boolean placed)
	 {
		_isPlaced = placed;
	 }
	

    public void setFloat(FOFloatBase flot)
    {
        _float = flot;
    }

    public FOFloatBase getFloat()
    {
        return _float;
    }

	
	@Override
    public boolean getAllowsText() 
                {return false;}

	@Override
	public boolean getCanContainInlineLevelChildren()
	{
		return false;
	}
	
	@Override
	public boolean getCanContainBlockLevelChildren() 
	{
		return false;
	}
	
	
}
