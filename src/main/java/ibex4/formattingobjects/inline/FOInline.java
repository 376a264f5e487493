/*
 * Models an inline that can hold text, inline children and block-level children. It takes its
 * whitespace, linefeed and collapse settings from its nearest containing block-level node. Each of
 * those three getters looks up that node and returns its value when it implements
 * ITextDestination, otherwise a fixed constant. Every instance gets a numeric id from a static
 * counter shared by all instances. A flag records whether a first child has been assigned. Width
 * calculation and bidi type collection do nothing here.
 */
package ibex4.formattingobjects.inline;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.interfaces.ITextDestination;
import ibex4.interfaces.ITextGoesInParentBlock;
import ibex4.interfaces.ITreatAsWrapper;
import ibex4.renderer.RenderingContext;

public class FOInline extends InlineLevelNode implements Cloneable, ITreatAsWrapper, ITextGoesInParentBlock 
{		
	private boolean _first_child_assigned;
	private long _id;
	/**
	 * Shared by every instance: the first FOInline built gets id 101, the next 102, and so on.
	 */
	private static long __idseed = 101;
		
	public FOInline(RenderingContext rc) {
		super(rc);		
		
		// Once the seed passes Integer.MAX_VALUE it restarts at 0. Ids therefore stay within int
		// range even though they are stored as long, and after the wrap they can repeat.
		if (__idseed > Integer.MAX_VALUE)
			__idseed = 0;
		
		_id = __idseed++;
	}
	
	public long getInlineId() {return _id;}

	public int getWhitespaceTreatment()
	{
	    // Only an ITextDestination ancestor can supply the value; a block-level node of any other
	    // type gets the same fallback as having no ancestor at all.
	    BlockLevelNode containing_block_level_fo = getContainingBlockLevelNode();
	    if (containing_block_level_fo != null && containing_block_level_fo instanceof ITextDestination)
	        return ((ITextDestination) containing_block_level_fo).getWhitespaceTreatment();
	    return 5; // fallback when there is no containing text destination
	}

	public int getLinefeedTreatment()
	{
	    BlockLevelNode containing_block_level_fo = getContainingBlockLevelNode();
	    if (containing_block_level_fo != null && containing_block_level_fo instanceof ITextDestination)
	        return ((ITextDestination) containing_block_level_fo).getLinefeedTreatment();
	    return 3; // fallback when there is no containing text destination
	    
	}
	
	public void calculateWidth(RenderingContext rc, InlineLevelNode previousOnLine) {
		
	}
	
    public int getWhitespaceCollapse()
    {
        BlockLevelNode containing_block_level_fo = getContainingBlockLevelNode();
        if (containing_block_level_fo != null && containing_block_level_fo instanceof ITextDestination)
            return ((ITextDestination) containing_block_level_fo).getWhitespaceCollapse();
        return 3; // fallback when there is no containing text destination
    }	
	
	@Override public void appendBidiTypes(RenderingContext rc, GenericList types, GenericList chars) {
	}	
	
	public boolean getCanContainCharacterData() {return true;}
	public boolean getAllowsText() {return true;}	    
	public String getDescriptionForErrorMessages() { return "inline";};
	
	public boolean getCanContainBlockLevelChildren() 
	{
		return true;
	}

	public boolean getCanContainInlineLevelChildren() 
	{
		return true;
	}

	public boolean getHeightPropertyAppliesToThisElement() 
	{
		return true;
	}	
	
	public boolean getFirstChildHasBeenAssigned() {return _first_child_assigned;}
	public void setFirstChildHasBeenAssigned(boolean value) {_first_child_assigned = value;}

}
